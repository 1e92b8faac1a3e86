/*
 * A Disposable that holds a request's UUID together with its Target.
 */
package app.imaging

import app.target.Target
import java.util.UUID

class TargetRequestDisposable(private val requestId: UUID, private val target: Target<*>): Disposable
