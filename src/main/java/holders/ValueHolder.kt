/*
 * Pairs an int kind with any nullable value, both fixed at construction.
 */
package holders

class ValueHolder(val kind: Int, val value: Any?)
