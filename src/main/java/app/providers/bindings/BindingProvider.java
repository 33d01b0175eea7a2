package app.providers.bindings;

import factory.DependencyFactory;

public final class BindingProvider
implements DependencyFactory {
    @Override
    public final Object get() {
        return new BindingService();
    }

    /**
     * Single shared provider, created on first use of this holder. Each get() still builds a new
     * service.
     */
    public static final class InstanceHolder {
        public static final BindingProvider instance = new BindingProvider();
    }
}
