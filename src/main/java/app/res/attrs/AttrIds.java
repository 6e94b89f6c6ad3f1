/*
 * Constant arrays of attribute resource ids, mixing platform attributes with the app's own ids
 * written as literals. Sizes are ThemeAttrs 4, ColorAttrs 7, ShapeAttrs 2, TextAttrs 2 and
 * ViewAttrs 27. The arrays are public and mutable, so a write by any holder changes them for every
 * reader.
 */
package app.res.attrs;

/**
 * Groups of attribute resource ids, each in fixed order; ThemeAttrs and TextAttrs both begin with
 * android.R.attr.gravity.
 */
public abstract class AttrIds
{
   public static final int[] ThemeAttrs = new int[] {android.R.attr.gravity, 2130903104, 2130903105, 2130903674};
   public static final int[] ColorAttrs = new int[] {2130904208, 2130904210, 2130904221, 2130904222, 2130904233, 2130904234, 2130904240};
   public static final int[] ShapeAttrs = new int[] {2130903497, 2130903498};
   public static final int[] TextAttrs = new int[] {android.R.attr.gravity, android.R.attr.columnCount};
   public static final int[] ViewAttrs = new int[] {
      2130904207, 2130904209, 2130904211, 2130904212, 2130904213, 2130904214, 2130904215, 2130904216, 2130904217, 2130904218,
      2130904219, 2130904220, 2130904223, 2130904224, 2130904225, 2130904226, 2130904227, 2130904228, 2130904229, 2130904230,
      2130904231, 2130904232, 2130904236, 2130904237, 2130904239, 2130904241, 2130904242
   };
}
