/*
 * Supplies a new CalendarViewBinding on every get() call, with a shared instance kept in
 * InstanceHolder.
 */
package app.chat3;

import factory.DependencyFactory;

public final class ServiceProvider
implements DependencyFactory {
    @Override
    public final Object get() {
        return new CalendarViewBinding();
    }

    public static final class InstanceHolder {
        public static final ServiceProvider instance = new ServiceProvider();
    }
}
