/*
 * Does its work when run is called, taking no arguments and returning nothing.
 */
package app.reader

interface Action {
    fun run()
}
