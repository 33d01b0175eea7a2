/*
 * Each get returns a fresh InjectorFactorySix made from the held activity component's appComponent
 * and activityComponent fields, with no caching between calls.
 */
package app.di;

import provision.InstanceProvider;

public final class ObjectProviderSix implements InstanceProvider<Object> {
  public final ActivityComponent parentComponent;

  public ObjectProviderSix(ActivityComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    ActivityComponent component = parentComponent;
    return new InjectorFactorySix(component.appComponent, component.activityComponent);
  }
}
