package cz.gartelix.core.aPresentation

/**
 * Subclassed in other packages too (app.result.Success); covariant, so Loading and Failure fit any T.
 */
abstract class WorkState<out T>
