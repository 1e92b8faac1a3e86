/*
 * Declares an empty singleton object with no members or state.
 */
package cz.gartelix.octocaller.helpers

object OctoAnalytics
