/*
 * Removes every space character, then trims any other leading or trailing whitespace.
 */
package app.ui2

fun String.removeSpaces(): String {
    return replace(" ", "").trim()
}
