/*
 * Contract for one check that reports whether a whole list is valid.
 */
package app.functional;

import java.util.List;

public interface ListValidator {
    public abstract boolean isValid(List list);
}
