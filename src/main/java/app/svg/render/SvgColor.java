/*
 * Paint holding a single 32-bit ARGB color, with shared black and transparent constants.
 */
package app.svg.render;

public final class SvgColor extends SvgPaint
{
   public static final SvgColor BLACK       = new SvgColor(0xff000000);
   public static final SvgColor TRANSPARENT = new SvgColor(0x00000000);
   
   public final int             value;
   
   public SvgColor(int v)
   {
      this.value = v;
   }
   
   @Override
   public final String toString()
   {
      // Formats as # plus eight lowercase hex digits; for example, 0xff000000 prints #ff000000.
      return String.format("#%08x", value);
   }
}
