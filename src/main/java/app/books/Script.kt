/*
 * The two scripts, LOTIN and KIRILL, each carrying its label's string resource.
 */
package app.books

import uz.apps101.duolar_kitobi.R

enum class Script(val labelRes: Int) {
    LOTIN(R.string.lotin),
    KIRILL(R.string.kirill),
}
