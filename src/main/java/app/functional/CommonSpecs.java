/*
 * Two shared Spec constants, LEFT and RIGHT, built from 0 and 1.
 */
package app.functional;

public interface CommonSpecs {
    Spec LEFT  = new Spec(0);
    Spec RIGHT = new Spec(1);
}
