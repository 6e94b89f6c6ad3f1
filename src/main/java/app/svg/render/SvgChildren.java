/*
 * Contract for SVG nodes that hold child elements; adding a child may fail with SvgParseException.
 */
package app.svg.render;

import java.util.List;

public interface SvgChildren
{
   public List            getChildren();
   public void            addChild(SvgChild elem) throws SvgParseException;
}
