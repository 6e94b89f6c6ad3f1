package app.svg.render;

/** Base of every element of a document; an element with an id can be found by it. */
public abstract class SvgObject
{
   public String getId() { return null; }
}
