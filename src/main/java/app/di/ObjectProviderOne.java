/*
 * Each get returns a fresh InjectorFactoryOne made from the held activity component's appComponent
 * and activityComponent fields, with no caching between calls.
 */
package app.di;

import provision.InstanceProvider;

public final class ObjectProviderOne implements InstanceProvider<Object> {
  public final ActivityComponent parentComponent;

  public ObjectProviderOne(ActivityComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    ActivityComponent component = parentComponent;
    return new InjectorFactoryOne(component.appComponent, component.activityComponent);
  }
}
