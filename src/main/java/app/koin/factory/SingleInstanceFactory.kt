/*
 * Caches one instance per factory. b runs a KoinPlatformTools call, given this factory and a
 * block, that creates the value through a only while none is stored. It then returns the stored
 * value.
 */
package app.koin.factory

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceFactory
import org.koin.mp.KoinPlatformTools

class SingleInstanceFactory<T>(
        beanDefinition: BeanDefinition<T>
) : InstanceFactory<T>(beanDefinition) {

    private var instance: T? = null

    private fun getInstance(): T = instance ?: error("Single instance created couldn't return value")
    /**
     * A stored value short-circuits creation, so the superclass a is reached only until the first
     * non-null result is cached.
     */
    override fun a(context: InstanceContext): T = instance ?: super.a(context)

    override fun b(context: InstanceContext): T {
        KoinPlatformTools.a.f(this) {
            if (!hasInstance(context)) {
                instance = a(context)
            }
        }
        // If a produced null, instance stays empty and this throws instead of returning.
        return getInstance()
    }

    /**
     * The context is ignored; the answer depends only on the cached field.
     */
    fun hasInstance(context: InstanceContext): Boolean {
        return instance != null
    }
}
