/*
 * Carries two int values, kind and flags, both fixed at construction.
 */
package app.shared

class SharedCompanion(val kind: Int, val flags: Int)
