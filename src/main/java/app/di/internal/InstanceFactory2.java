package app.di.internal;

import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

import lazy.Lazy;

/**
 * Provider that always returns the same given instance.
 */
public final class InstanceFactory2<T> implements ScopedProvider<T>, Lazy<T> {

    private static final InstanceFactory2<Object> NULL_FACTORY = new InstanceFactory2<>(null);

    private final T instance;

    /**
     * Constructs instance of {@link InstanceFactory2}.
     *
     * @param instance instance.
     */
    private InstanceFactory2(T instance) {
        this.instance = instance;
    }

    /**
     * Null is rejected here, so of() never yields a provider holding null.
     */
    public static <T> ScopedProvider<T> of(T instance) {
        return new InstanceFactory2<>(Preconditions.checkNotNull(
                instance, "instance cannot be null"));
    }

    @Override
    public T get() {
        // No lazy work happens; the value was fixed at construction.
        return instance;
    }
}
