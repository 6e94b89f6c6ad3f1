/*
 * Holds one value of any type, fixed at construction, as a SecondPart.
 */
package app.functional;

import app.pair.SecondPart;

public final class SecondPartValue implements SecondPart
{
   public final Object value;

   public SecondPartValue(Object value)
   {
      this.value = value;
   }
}
