/*
 * Each get makes a new SubmissionHistoryFragmentSubcomponentFactory, returned as Object, from the
 * held component's appComponent and activityComponent fields.
 */
package app.di;

import javax.inject.Provider;

public final class SubmissionHistoryFactoryProvider implements Provider<Object> {

	public SubmissionHistoryFactoryProvider(final ActivityComponent moduleComponent) {
		this.moduleComponent = moduleComponent;
	}

	@Override
	public Object get() {
		return new SubmissionHistoryFragmentSubcomponentFactory(moduleComponent.appComponent, moduleComponent.activityComponent);
	}

	private final ActivityComponent moduleComponent;
}
