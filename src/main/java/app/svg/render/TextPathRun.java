/*
 * Draws text segments along a Path, with x as the distance along the path and a perpendicular
 * offset of zero.
 */
package app.svg.render;

import android.graphics.Path;

public final class TextPathRun extends TextRun
{
   public final Path           path;

   public TextPathRun(float x, Path path, SvgRenderer svgDocument)
   {
      super(svgDocument, x, 0.0F);
      this.path = path;
   }

   @Override
   public final void processText(String segment)
   {
      if (this.svgDocument.isVisible())
      {
         if (this.svgDocument.state.hasFill)
         {
            // drawTextOnPath takes x as the offset along the path and y as the offset
            // perpendicular to it.
            this.svgDocument.canvas.drawTextOnPath(segment, this.path, this.x, this.y, this.svgDocument.state.fillPaint);
         }

         if (this.svgDocument.state.hasStroke)
         {
            // Stroke is drawn after fill so that the outline sits on top.
            this.svgDocument.canvas.drawTextOnPath(segment, this.path, this.x, this.y, this.svgDocument.state.strokePaint);
         }
      }

      // The advance uses fillPaint even for stroke-only text and happens even when invisible, so
      // later segments keep their place on the path.
      this.x += this.svgDocument.state.fillPaint.measureText(segment);
   }
}
