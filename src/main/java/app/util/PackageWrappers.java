package app.util;

import android.content.Context;

/** Wraps the context whose PackageManager is asked about a package. */
public final class PackageWrappers
{
   public final Context context;

   private PackageWrappers(Context context)
   {
      this.context = context;
   }

   public static PackageWrappers of(Context context)
   {
      return new PackageWrappers(context);
   }
}
