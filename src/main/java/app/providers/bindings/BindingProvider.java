/*
 * Supplies a new BindingService on every get() call, with a shared instance kept in
 * InstanceHolder.
 */
package app.providers.bindings;

import dagger.internal.Factory;

public final class BindingProvider
implements Factory<Object> {
    @Override
    public final Object get() {
        return new BindingService();
    }

    public static final class InstanceHolder {
        public static final BindingProvider instance = new BindingProvider();
    }
}
