/*
 * Declares an empty singleton object with no members or state.
 */
package cz.gartelix.core.aPresentation.helpers

object MutualAnalytics
