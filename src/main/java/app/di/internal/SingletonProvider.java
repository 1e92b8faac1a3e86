/*
 * Wraps a Provider so its first result is stored and returned by later get calls, using
 * double-checked locking. The asLazy and asProvider factories avoid wrapping twice, and get passes
 * each new value through checkResult before storing it.
 */
package app.di.internal;

import com.google.android.datatransport.runtime.dagger.internal.MemoizedSentinel;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

import inject.Provider;
import lazy.Lazy;

/**
 * Provider that obtains the instance from its factory only once, using
 * double-checked locking on a volatile field, and then shares it.
 */
public final class SingletonProvider<T> implements Provider<T>, Lazy<T> {

    /**
     * This is a unique marker for no stored value, so a null returned by the factory still counts
     * as stored.
     */
    private static final Object UNINITIALIZED = new Object();

    /**
     * This is set to null once a value is stored, so the factory can be collected; it is read only
     * while instance is unset.
     */
    private volatile Provider<T> factory;

    private volatile Object instance = UNINITIALIZED;

    /**
     * Constructs instance of {@link SingletonProvider}.
     *
     * @param factory factory.
     */
    private SingletonProvider(Provider<T> factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Lazy<T> asLazy(P provider) {
        // An existing Lazy is returned as it is instead of being wrapped again.
        if (provider instanceof Lazy) {
            return (Lazy<T>) provider;
        }
        return new SingletonProvider<>(Preconditions.b(provider));
    }

    public static <P extends Provider<T>, T> Provider<T> asProvider(P provider) {
        Preconditions.b(provider);
        if (provider instanceof SingletonProvider) {
            return provider;
        }

        return new SingletonProvider<>(provider);
    }

    public static Object checkResult(Object currentInstance, Object newInstance) {
        // A stored value that differs from the new one means the factory re-entered get on the
        // same thread, through the reentrant lock, and stored first.
        if ((currentInstance != UNINITIALIZED &&
                !(currentInstance instanceof MemoizedSentinel)) && currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                                    + "different results: " + currentInstance + " & " + newInstance + ". "
                                                    + "This is likely due to a circular dependency.");
        }
        return newInstance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object local = instance;
        if (local == UNINITIALIZED) {
            synchronized (this) {
                // Read the value again under the lock, because another thread may have stored it
                // after the first check.
                local = instance;
                if (local == UNINITIALIZED) {
                    local = factory.get();
                    instance = checkResult(instance, local);
                    factory = null;
                }
            }
        }
        return (T) local;
    }
}
