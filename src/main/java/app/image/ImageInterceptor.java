/*
 * Coil-style interceptor whose chain exposes the target size and request, using Kotlin's
 * continuation-passing suspend convention.
 */
package app.image;

import coil.request.ImageRequest;
import coil.request.ImageResult;
import coil.size.Size;

import kotlin.coroutines.Continuation;

public interface ImageInterceptor {

    Object intercept(Chain chain, Continuation<? super ImageResult> continuation);

    public interface Chain {
        Size getSize();

        ImageRequest getRequest();
    }
}
