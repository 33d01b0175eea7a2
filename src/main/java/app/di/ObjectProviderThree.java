/*
 * Supplies, on each get call, a new InjectorFactoryThree built from the app and activity component
 * fields of the held activity component; nothing is cached.
 */
package app.di;

import provision.InstanceProvider;

public final class ObjectProviderThree implements InstanceProvider<Object> {
  public final ActivityComponent parentComponent;

  public ObjectProviderThree(ActivityComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    ActivityComponent component = parentComponent;
    return new InjectorFactoryThree(component.appComponent, component.activityComponent);
  }
}
