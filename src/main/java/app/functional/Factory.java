/*
 * Contract for objects that create a value and test whether a value is accepted.
 */
package app.functional;

public interface Factory {
    public abstract Object create();

    public abstract boolean accept(Object value);
}
