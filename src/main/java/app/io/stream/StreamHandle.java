/*
 * Declares a stream handle that exposes a t_2 sink and can be cancelled.
 */
package app.io.stream;

import okio.t_2;

public interface StreamHandle {
   t_2 getSink();
   void cancel();
}
