/*
 * Supplies, on each get call, a new InjectorFactorySeven built from the app and activity component
 * fields of the held activity component; nothing is cached.
 */
package app.di;

import provision.InstanceProvider;

public final class ObjectProviderSeven implements InstanceProvider<Object> {
  public final ActivityComponent parentComponent;

  public ObjectProviderSeven(ActivityComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    ActivityComponent component = parentComponent;
    return new InjectorFactorySeven(component.appComponent, component.activityComponent);
  }
}
