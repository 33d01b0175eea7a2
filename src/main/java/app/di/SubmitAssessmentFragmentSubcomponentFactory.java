/*
 * Creates a SubmitAssessmentFragmentSubcomponent for each fragment from the held app and activity
 * components, with no module argument.
 */
package app.di;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class SubmitAssessmentFragmentSubcomponentFactory
		implements
			AndroidInjector.Factory<SubmitAssessmentFragment> {

	/**
	 * Both components are kept as given and shared by every subcomponent created.
	 */
	public SubmitAssessmentFragmentSubcomponentFactory(final AppComponent appComponent,
			final ActivityComponent moduleComponent) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
	}

	@Override
	public AndroidInjector<SubmitAssessmentFragment> create(
			final SubmitAssessmentFragment fragment) {
		// A null fragment throws NullPointerException before the subcomponent is built; a non-null
		// one is only checked, not passed.
		checkBuilderRequirements(fragment);
		return new SubmitAssessmentFragmentSubcomponent(appComponent,
				moduleComponent);
	}

	private void checkBuilderRequirements(
			final SubmitAssessmentFragment fragment) {
		Objects.requireNonNull(fragment);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;
}
