/*
 * A marker interface with no methods; SecondPartValue implements it with a value.
 */
package app.pair;

public interface SecondPart
{
}
