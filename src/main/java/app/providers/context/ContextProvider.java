/*
 * Supplies a new ContextService on every get() call, with a shared instance kept in
 * InstanceHolder.
 */
package app.providers.context;

import dagger.internal.Factory;

public final class ContextProvider
implements Factory<Object> {
    @Override
    public final Object get() {
        return new ContextService();
    }

    public static final class InstanceHolder {
        public static final ContextProvider instance = new ContextProvider();
    }
}
