/*
 * Supplies a pair through two getters, a FirstPart and a SecondPart.
 */
package app.pair;

import app.part.FirstPart;

public interface PairSource
{
   FirstPart getFirst();

   SecondPart getSecond();
}
