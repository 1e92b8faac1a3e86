/*
 * Work state that carries the successful result value.
 */
package app.result

import cz.gartelix.core.aPresentation.WorkState

data class Success<T>(val value: T) : WorkState<T>()
