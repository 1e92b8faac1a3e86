/*
 * Lets a lifecycle owner observe LiveData through a plain lambda wrapped in an Observer.
 */
package app.android

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LifecycleOwner.observeData(data: LiveData<T>, observer: (T) -> Unit) {
    data.observe(this, Observer { observer(it) })
}
