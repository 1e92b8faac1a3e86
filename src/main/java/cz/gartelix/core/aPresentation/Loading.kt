/*
 * Shared object that marks work still running, for any result type.
 */
package cz.gartelix.core.aPresentation

object Loading: WorkState<Nothing>()
