/*
 * An empty final class; it declares no state and no methods.
 */
package app.functional;

public final class ListMatcher
{
}
