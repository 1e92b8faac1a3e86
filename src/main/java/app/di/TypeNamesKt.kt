package app.di

import kotlin.reflect.KClass

import org.koin.mp.KoinPlatformTools

private val typeNames: MutableMap<KClass<*>, String> = KoinPlatformTools.e()

/**
 * Klass name utils, names are cached per class
 */
fun KClass<*>.typeName(): String {
    // A cache miss computes the name and stores it for later calls.
    return typeNames[this] ?: computeTypeName()
}

fun KClass<*>.computeTypeName(): String = KoinPlatformTools.c(this)
        .also { typeNames[this] = it }
