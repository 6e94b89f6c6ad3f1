/*
 * Draws each text segment along a straight baseline at x and y, using the renderer's current fill
 * and stroke paints, then moves x right by the segment's width. TextPathRun keeps this advance
 * rule but draws along a path instead.
 */
package app.svg.render;

import app.svg.text.TextProcessor;

public class TextRun extends TextProcessor
{
   public final SvgRenderer    svgDocument;
   /**
    * Advanced by each processText call; y is not changed here.
    */
   public float                x;
   public float                y;

   public TextRun(SvgRenderer svgDocument, float x, float y)
   {
      super(svgDocument);
      this.svgDocument = svgDocument;
      this.x = x;
      this.y = y;
   }

   @Override
   public void processText(String segment)
   {
      if (this.svgDocument.isVisible())
      {
         if (this.svgDocument.state.hasFill)
         {
            this.svgDocument.canvas.drawText(segment, this.x, this.y, this.svgDocument.state.fillPaint);
         }

         if (this.svgDocument.state.hasStroke)
         {
            // Stroke is drawn after fill so that the outline sits on top.
            this.svgDocument.canvas.drawText(segment, this.x, this.y, this.svgDocument.state.strokePaint);
         }
      }

      // Measures with fillPaint even for stroke-only text; advancing while invisible keeps later
      // visible segments in place.
      this.x += this.svgDocument.state.fillPaint.measureText(segment);
   }
}
