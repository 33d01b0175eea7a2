/*
 * Each get returns a fresh InjectorFactoryTwo made from the held activity component's appComponent
 * and activityComponent fields, with no caching between calls.
 */
package app.di;

import provision.InstanceProvider;

public final class ObjectProviderTwo implements InstanceProvider<Object> {
  public final ActivityComponent parentComponent;

  public ObjectProviderTwo(ActivityComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    ActivityComponent component = parentComponent;
    return new InjectorFactoryTwo(component.appComponent, component.activityComponent);
  }
}
