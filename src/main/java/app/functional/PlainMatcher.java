/*
 * An empty final class that holds nothing and declares no methods.
 */
package app.functional;

public final class PlainMatcher
{
}
