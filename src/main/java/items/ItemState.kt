/*
 * Wraps a single nullable value of any type, fixed at construction.
 */
package items

class ItemState(val value: Any?)
