/*
 * An empty final class with no declared fields or methods at all.
 */
package app.functional;

public final class SimpleMatcher
{
}
