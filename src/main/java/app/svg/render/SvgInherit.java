/*
 * Stateless paint subtype with one shared INSTANCE.
 */
package app.svg.render;

public final class SvgInherit extends SvgPaint
{
   public static final SvgInherit INSTANCE = new SvgInherit();
}
