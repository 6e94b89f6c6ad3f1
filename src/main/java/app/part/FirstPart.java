/*
 * A marker interface with no methods; FirstPartValue implements it with a value.
 */
package app.part;

public interface FirstPart
{
}
