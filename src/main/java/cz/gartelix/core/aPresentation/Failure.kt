/*
 * Shared object that marks failed work, for any result type.
 */
package cz.gartelix.core.aPresentation

object Failure: WorkState<Nothing>()
