package app.svg.render;

import android.graphics.Path;

/** Turns a path definition (x, y pairs) into an android.graphics.Path. */
public final class PathConverter
{
   public final Path path = new Path();

   public PathConverter(SvgRenderer renderer, float[] definition)
   {
      for (int i = 0; i + 1 < definition.length; i += 2)
      {
         if (i == 0) path.moveTo(definition[0], definition[1]);
         else path.lineTo(definition[i], definition[i + 1]);
      }
   }
}
