/*
 * Each get returns a fresh ThirdFragmentSubcomponentFactory as Object, built from the held
 * component's appComponent and activityComponent fields.
 */
package app.di;

import javax.inject.Provider;

public final class ThirdFactoryProvider implements Provider<Object> {

	public ThirdFactoryProvider(final ActivityComponent moduleComponent) {
		this.moduleComponent = moduleComponent;
	}

	@Override
	public Object get() {
		return new ThirdFragmentSubcomponentFactory(moduleComponent.appComponent, moduleComponent.activityComponent);
	}

	private final ActivityComponent moduleComponent;
}
