package app.svg.render;

/** A child of a text element; document is the group its references are looked up in. */
public class SvgTextChild extends SvgObject implements SvgChild
{
   public SvgGroup document;
}
