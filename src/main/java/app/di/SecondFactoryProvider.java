/*
 * Each get returns a new SecondFragmentSubcomponentFactory as an Object, made from the held
 * component's appComponent and activityComponent fields.
 */
package app.di;

import javax.inject.Provider;

public final class SecondFactoryProvider implements Provider<Object> {

	public SecondFactoryProvider(final ActivityComponent moduleComponent) {
		this.moduleComponent = moduleComponent;
	}

	@Override
	public Object get() {
		return new SecondFragmentSubcomponentFactory(moduleComponent.appComponent, moduleComponent.activityComponent);
	}

	private final ActivityComponent moduleComponent;
}
