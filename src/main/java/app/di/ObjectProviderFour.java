/*
 * Each get returns a fresh InjectorFactoryFour made from the held activity component's
 * appComponent and activityComponent fields, with no caching between calls.
 */
package app.di;

import provision.InstanceProvider;

public final class ObjectProviderFour implements InstanceProvider<Object> {
  public final ActivityComponent parentComponent;

  public ObjectProviderFour(ActivityComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    ActivityComponent component = parentComponent;
    return new InjectorFactoryFour(component.appComponent, component.activityComponent);
  }
}
