/*
 * Each get returns a fresh ChildFragmentSubcomponentFactory, typed as Object, made from the held
 * component's appComponent and activityComponent fields.
 */
package app.di;

import javax.inject.Provider;

public final class ChildFactoryProvider implements Provider<Object> {

	public ChildFactoryProvider(final ActivityComponent moduleComponent) {
		this.moduleComponent = moduleComponent;
	}

	@Override
	public Object get() {
		return new ChildFragmentSubcomponentFactory(moduleComponent.appComponent, moduleComponent.activityComponent);
	}

	private final ActivityComponent moduleComponent;
}
