/*
 * An empty final class with no fields, constructors or methods declared.
 */
package app.functional;

public final class BasicMatcher
{
}
