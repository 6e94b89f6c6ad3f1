/*
 * Group whose element name is defs and which carries the SvgNotRendered marker.
 */
package app.svg.render;

public final class SvgDefs extends SvgGroup implements SvgNotRendered
{
   @Override
   public final String getElementName()
   {
      return "defs";
   }
}
