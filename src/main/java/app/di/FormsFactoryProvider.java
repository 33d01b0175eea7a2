/*
 * Each get returns a new FormsFragmentSubcomponentFactory as an Object, constructed from the held
 * component's appComponent and activityComponent fields.
 */
package app.di;

import javax.inject.Provider;

public final class FormsFactoryProvider implements Provider<Object> {

	public FormsFactoryProvider(final ActivityComponent moduleComponent) {
		this.moduleComponent = moduleComponent;
	}

	@Override
	public Object get() {
		return new FormsFragmentSubcomponentFactory(moduleComponent.appComponent, moduleComponent.activityComponent);
	}

	private final ActivityComponent moduleComponent;
}
