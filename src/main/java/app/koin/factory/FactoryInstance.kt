/*
 * Defines an InstanceFactory subclass that keeps no state, so each b call forwards its context to
 * the inherited a again.
 */
package app.koin.factory

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.InstanceFactory

class FactoryInstance<T>(
        beanDefinition: BeanDefinition<T>
) : InstanceFactory<T>(beanDefinition) {

    override fun b(context: InstanceContext): T {
        return a(context)
    }
}
