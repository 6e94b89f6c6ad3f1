/*
 * Holds the Canvas being drawn on and one mutable State that tracks visibility and the fill and
 * stroke Paints; warn logs formatted messages.
 */
package app.svg.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

/** Draws on a Canvas with the fill and stroke Paints of its current state. */
public class SvgRenderer
{
   public static final class State
   {
      public boolean visible     = true;
      public boolean hasFill     = true;
      public boolean hasStroke   = false;
      public final Paint fillPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
      public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

      public State()
      {
         // Both Paints start with the default FILL style, so only the stroke Paint is switched to
         // STROKE to outline shapes.
         strokePaint.setStyle(Paint.Style.STROKE);
      }
   }

   public final Canvas canvas;
   public final State  state = new State();

   public SvgRenderer(Canvas canvas)
   {
      this.canvas = canvas;
   }

   public boolean isVisible()
   {
      return state.visible;
   }

   public static void warn(String format, Object... args)
   {
      // String.format throws when format and args do not match, before anything is logged.
      Log.w("SVGAndroidRenderer", String.format(format, args));
   }
}
