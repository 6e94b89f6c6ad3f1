/*
 * Adds a style sheet field, null until assigned, to every SVG object extending it.
 */
package app.svg.render;

public abstract class SvgElementBase extends SvgObject
{
   public SvgStyle styleSheet = null;
}
