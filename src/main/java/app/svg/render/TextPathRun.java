package app.svg.render;

import android.graphics.Path;

public final class TextPathRun extends TextRun
{
   public final Path           path;
   /**
    * Refers to the same renderer as the inherited svgDocument.
    */
   public final SvgRenderer    svgDocument2;

   public TextPathRun(float x, Path path, SvgRenderer svgDocument)
   {
      // On a path, x is the distance along it and y the offset from it; y starts at 0.
      super(svgDocument, x, 0.0F);
      this.svgDocument2 = svgDocument;
      this.path = path;
   }

   @Override
   public final void processText(String segment)
   {
      if (this.svgDocument2.isVisible())
      {
         if (this.svgDocument2.state.hasFill)
         {
            this.svgDocument2.canvas.drawTextOnPath(segment, this.path, this.x, this.y, this.svgDocument2.state.fillPaint);
         }

         if (this.svgDocument2.state.hasStroke)
         {
            this.svgDocument2.canvas.drawTextOnPath(segment, this.path, this.x, this.y, this.svgDocument2.state.strokePaint);
         }
      }

      // Advances along the path by the fill paint's width, for both fill and stroke.
      this.x += this.svgDocument2.state.fillPaint.measureText(segment);
   }
}
