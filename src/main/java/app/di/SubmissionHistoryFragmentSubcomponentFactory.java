/*
 * Builds a SubmissionHistoryFragmentSubcomponent for each SubmissionHistoryFragment from the app
 * and activity components held since construction, with no module argument.
 */
package app.di;

import com.branelor.app.submit_assignment.SubmissionHistoryFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Each fragment gets a new subcomponent.
 */
public final class SubmissionHistoryFragmentSubcomponentFactory
		implements
			AndroidInjector.Factory<SubmissionHistoryFragment> {

	/**
	 * The components are stored unchanged and reused by every create call.
	 */
	public SubmissionHistoryFragmentSubcomponentFactory(final AppComponent appComponent,
			final ActivityComponent moduleComponent) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
	}

	@Override
	public AndroidInjector<SubmissionHistoryFragment> create(
			final SubmissionHistoryFragment fragment) {
		// A null fragment throws NullPointerException here, before the subcomponent is created.
		checkBuilderRequirements(fragment);
		// The fragment is not passed on; the new subcomponent's constructor also builds a
		// ViewAssignmentSubcomponent to take its assignment view model provider.
		return new SubmissionHistoryFragmentSubcomponent(appComponent,
				moduleComponent);
	}

	private void checkBuilderRequirements(
			final SubmissionHistoryFragment fragment) {
		Objects.requireNonNull(fragment);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;
}
