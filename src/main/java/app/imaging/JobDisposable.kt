/*
 * Wraps a coroutines Job so it can be returned as a Disposable.
 */
package app.imaging

import kotlinx.coroutines.Job

class JobDisposable(private val job: Job): Disposable
