package cz.gartelix.core.aPresentation

/**
 * Sealed, so all subclasses sit in this module and package, and when-checks can be exhaustive.
 */
sealed class WorkState<T>
