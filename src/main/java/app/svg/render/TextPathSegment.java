/*
 * Walks text without drawing it, building either an outline Path or a RectF of bounds, depending
 * on which constructor was used. Each processText call adds one segment at the current baseline
 * point and then advances x by the segment's measured width, so segments lay out left to right.
 * isClipAllowed returns false for textPath children in both modes: it warns when building
 * outlines, and merges in the referenced path's bounds when measuring. The result is read from
 * bounds, which must be cast to Path or RectF to match the mode.
 */
package app.svg.render;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import app.svg.text.TextProcessor;

// Mode 0 collects the text outlines into a Path; mode 1 accumulates the text bounds into a RectF.
public final class TextPathSegment extends TextProcessor
{
   public final int            mode;
   public final SvgRenderer    svgDocument;
   public float                x;
   public final float          y;
   /**
    * Holds the caller's Path in mode 0 and a new, empty RectF in mode 1; union on an empty RectF
    * adopts the first rectangle given.
    */
   public final Object         bounds;

   public TextPathSegment(float x, float y, Path path, SvgRenderer svgDocument)
   {
      super(svgDocument);
      // Mode 0 appends into the caller's path, so anything already in it stays.
      this.mode = 0;
      this.svgDocument = svgDocument;
      this.x = x;
      // y is the baseline and x advances with the text.
      this.y = y;
      this.bounds = path;
   }

   public TextPathSegment(SvgRenderer svgDocument, float xpos, float ypos)
   {
      super(svgDocument);
      this.mode = 1;
      this.svgDocument = svgDocument;
      this.bounds = new RectF();
      this.x = xpos;
      this.y = ypos;
   }

   @Override
   public final boolean isClipAllowed(SvgTextChild clipTarget)
   {
      // Every child that is not a textPath returns true in both modes.
      switch (this.mode)
      {
         case 0 :
         {
            if (clipTarget instanceof SvgTextPath)
            {
               Log.w("SVGAndroidRenderer", String.format("Using <textPath> elements in a clip path is not supported."));
               return false;
            }
            break;
         }

         case 1 :
         {
            if (clipTarget instanceof SvgTextPath)
            {
               SvgTextPath textPath = (SvgTextPath) clipTarget;
               // Looks up the referenced path by its href in the owning document; a missing id is
               // reported and false returned.
               SvgObject ref = clipTarget.document.getElementById(textPath.href);

               if (ref == null)
               {
                  SvgRenderer.warn("TextPath path reference '%s' not found", textPath.href);
                  return false;
               }

               SvgPath pathElem = (SvgPath) ref;
               // Rebuilds the referenced path's geometry from its definition.
               Path path = new PathConverter(this.svgDocument, pathElem.definition).path;

               Matrix transform = pathElem.transform;
               if (transform != null)
               {
                  // Applying the element's own transform before measuring places its bounds where
                  // the path is actually drawn.
                  path.transform(transform);
               }

               RectF pathBounds = new RectF();
               path.computeBounds(pathBounds, true);
               ((RectF) this.bounds).union(pathBounds);
               return false;
            }
         }
      }

      return true;
   }

   @Override
   public final void processText(String segment)
   {
      switch (this.mode)
      {
         case 0 :
         {
            if (this.svgDocument.isVisible())
            {
               Path path = new Path();
               // getTextPath places the glyph outlines with the baseline at y, starting at x.
               this.svgDocument.state.fillPaint.getTextPath(segment, 0, segment.length(), this.x, this.y, path);
               ((Path) this.bounds).addPath(path);
            }

            // x advances even when invisible, so later text stays in place.
            this.x += this.svgDocument.state.fillPaint.measureText(segment);
            break;
         }

         case 1 :
         {
            if (this.svgDocument.isVisible())
            {
               Rect bbox = new Rect();
               // getTextBounds gives a box relative to the baseline start, so glyph tops above the
               // baseline are negative.
               this.svgDocument.state.fillPaint.getTextBounds(segment, 0, segment.length(), bbox);
               RectF segmentRect = new RectF(bbox);
               // Moving the box by x and y puts it where the text sits; for example, bbox (0, -12,
               // 30, 3) at x 10 and y 20 becomes (10, 8, 40, 23).
               segmentRect.offset(this.x, this.y);
               ((RectF) this.bounds).union(segmentRect);
            }

            // Same advance as mode 0, applied even when the segment is invisible.
            this.x += this.svgDocument.state.fillPaint.measureText(segment);
         }
      }
   }
}
