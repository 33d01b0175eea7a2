/*
 * Supplies, on each get call, a new InjectorFactoryEight built from the app and activity component
 * fields of the held activity component; nothing is cached.
 */
package app.di;

import provision.InstanceProvider;

public final class ObjectProviderEight implements InstanceProvider<Object> {
  public final ActivityComponent parentComponent;

  public ObjectProviderEight(ActivityComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    ActivityComponent component = parentComponent;
    return new InjectorFactoryEight(component.appComponent, component.activityComponent);
  }
}
