/*
 * Each get call builds a new MessagesSubcomponentFactory from the activity component's
 * appComponent and activityComponent fields and returns it as an Object.
 */
package app.di;

public final class MessagesFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent activityComponent;

    public MessagesFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new MessagesSubcomponentFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
