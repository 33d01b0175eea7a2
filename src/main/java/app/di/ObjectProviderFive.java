/*
 * Each get returns a fresh InjectorFactoryFive made from the held activity component's
 * appComponent and activityComponent fields, with no caching between calls.
 */
package app.di;

import provision.InstanceProvider;

public final class ObjectProviderFive implements InstanceProvider<Object> {
  public final ActivityComponent parentComponent;

  public ObjectProviderFive(ActivityComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    ActivityComponent component = parentComponent;
    return new InjectorFactoryFive(component.appComponent, component.activityComponent);
  }
}
