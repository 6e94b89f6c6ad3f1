/*
 * Holds one int index, fixed when the matcher is constructed.
 */
package app.match;

public final class IndexedMatcher
{
   public final int index;

   public IndexedMatcher(int index)
   {
      this.index = index;
   }
}
