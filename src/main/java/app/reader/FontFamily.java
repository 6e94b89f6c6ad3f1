/*
 * Lists the reader's selectable fonts, each with a display label and two font resources: a regular
 * face and a heavier face. Both resource ids are fixed per constant when the enum loads.
 */
package app.reader;

import app.shared.SharedCompanion;
import uz.apps101.duolar_kitobi.R;

public enum FontFamily {
   Roboto(R.font.roboto, "Roboto", R.font.roboto_medium),
   Inter(R.font.inter, "Inter", R.font.inter_medium),
   Montserrat(R.font.montserrat, "Montserrat", R.font.montserrat_medium),
   MontserratItalic(R.font.montserrat_italic, "Montserrat Italic", R.font.montserrat_medium_italic),
   TimesNewRoman(R.font.times_new_roman, "Times New Roman", R.font.times_new_roman_bold),
   PTSerif(R.font.pt_serif, "PT Serif Regular", R.font.pt_serif_bold);

   /**
    * Shared companion object, created once with the arguments 22 and 0.
    */
   public static final SharedCompanion companion = new SharedCompanion(22, 0);
   public final String label;
   public final int regularRes;
   /**
    * Medium weight for most families, medium italic for MontserratItalic, and bold for Times New
    * Roman and PT Serif.
    */
   public final int boldRes;

   /**
    * Arguments come as regular resource, label, then heavier resource, matching each constant
    * above.
    */
   private FontFamily(int regularRes, String label, int boldRes) {
      this.label = label;
      this.regularRes = regularRes;
      this.boldRes = boldRes;
   }
}
