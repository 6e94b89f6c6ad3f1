/*
 * Wraps a single int value that is set once at construction.
 */
package app.functional;

public final class Spec
{
   public final int value;

   public Spec(int value)
   {
      this.value = value;
   }
}
