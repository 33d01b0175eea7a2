/*
 * Each get call builds a new ViewAssignmentSubcomponentFactory from the activity component's
 * appComponent and activityComponent fields and returns it as a plain Object.
 */
package app.di;

public final class ViewAssignmentFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityComponent activityComponent;

    public ViewAssignmentFactoryProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final Object get() {
        return new ViewAssignmentSubcomponentFactory(activityComponent.appComponent, activityComponent.activityComponent);
    }
}
