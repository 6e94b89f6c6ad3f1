package app.svg.render;

import android.graphics.Matrix;

/** A path element: definition holds x, y pairs of a polyline; transform may be null. */
public class SvgPath extends SvgObject implements SvgChild
{
   public String   id;
   public float[]  definition;
   public Matrix   transform;

   @Override
   public String getId() { return id; }
}
