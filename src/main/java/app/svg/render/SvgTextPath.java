package app.svg.render;

/** Text laid along the path that href names. */
public class SvgTextPath extends SvgTextChild
{
   public String href;
}
