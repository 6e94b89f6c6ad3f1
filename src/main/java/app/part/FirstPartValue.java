/*
 * Holds one value of any type, fixed at construction, as a FirstPart.
 */
package app.part;

public final class FirstPartValue implements FirstPart
{
   public final Object value;

   public FirstPartValue(Object value)
   {
      this.value = value;
   }
}
