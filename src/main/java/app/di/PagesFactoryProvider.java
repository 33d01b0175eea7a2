/*
 * Each get builds a new PagesFragmentSubcomponentFactory, typed as Object, from the held
 * component's appComponent and activityComponent fields.
 */
package app.di;

import javax.inject.Provider;

public final class PagesFactoryProvider implements Provider<Object> {

	public PagesFactoryProvider(final ActivityComponent moduleComponent) {
		this.moduleComponent = moduleComponent;
	}

	@Override
	public Object get() {
		return new PagesFragmentSubcomponentFactory(moduleComponent.appComponent, moduleComponent.activityComponent);
	}

	private final ActivityComponent moduleComponent;
}
