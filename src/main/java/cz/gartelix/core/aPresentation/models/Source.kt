/*
 * Origin of a number: the call log, carrying the call's date, or contacts.
 */
package cz.gartelix.core.aPresentation.models

import org.joda.time.LocalDate

sealed class Source {
    data class CallLog(val date: LocalDate) : Source()
    object Contact : Source()
}
