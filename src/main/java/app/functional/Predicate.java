/*
 * Generic single-method test reporting whether a value of type T matches.
 */
package app.functional;

public interface Predicate<T> {
    public abstract boolean test(T value);
}
