/*
 * Supplies a new BehaviorFragmentSubcomponentFactory on every get call, built from the app and
 * activity components read off the held component.
 */
package app.di;

import javax.inject.Provider;

public final class BehaviorFactoryProvider implements Provider<Object> {

	public BehaviorFactoryProvider(final ActivityComponent moduleComponent) {
		this.moduleComponent = moduleComponent;
	}

	@Override
	public Object get() {
		return new BehaviorFragmentSubcomponentFactory(moduleComponent.appComponent, moduleComponent.activityComponent);
	}

	private final ActivityComponent moduleComponent;
}
