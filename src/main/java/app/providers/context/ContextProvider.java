package app.providers.context;

import factory.DependencyFactory;

public final class ContextProvider
implements DependencyFactory {
    @Override
    public final Object get() {
        return new ContextService();
    }

    /**
     * Single shared provider, created on first use of this holder. Each get() still builds a new
     * service.
     */
    public static final class InstanceHolder {
        public static final ContextProvider instance = new ContextProvider();
    }
}
