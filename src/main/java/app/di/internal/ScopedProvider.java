package app.di.internal;

import inject.Provider;

/**
 * Marker interface extending {@link Provider}.
 */
public interface ScopedProvider<T> extends Provider<T> {

}
