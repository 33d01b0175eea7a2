package app.di;

import com.branelor.app.submit_assignment.SubmissionHistoryFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;
import historymodule.HistoryApiModule;
import submissionmodule.SubmissionApiModule;

/**
 * Each fragment gets a new subcomponent with fresh SubmissionApiModule and HistoryApiModule
 * instances. Their order must match the subcomponent constructor.
 */
public final class SubmissionHistoryFragmentSubcomponentFactory
		implements
			AndroidInjector.Factory<SubmissionHistoryFragment> {

	public SubmissionHistoryFragmentSubcomponentFactory(final AppComponent appComponent,
			final ActivityComponent moduleComponent) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
	}

	@Override
	public AndroidInjector<SubmissionHistoryFragment> create(
			final SubmissionHistoryFragment fragment) {
		// A null fragment throws NullPointerException here, before either module is created.
		checkBuilderRequirements(fragment);
		return new SubmissionHistoryFragmentSubcomponent(appComponent,
				moduleComponent, new SubmissionApiModule(), new HistoryApiModule());
	}

	private void checkBuilderRequirements(
			final SubmissionHistoryFragment fragment) {
		Objects.requireNonNull(fragment);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;
}
