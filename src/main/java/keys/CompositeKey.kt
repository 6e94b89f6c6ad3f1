/*
 * A key made of three strings, head, tag and tail, fixed at construction.
 */
package keys

class CompositeKey(val head: String, val tag: String, val tail: String)
