/*
 * Hands each FormsFragment its own forms subcomponent, reusing the app and activity components
 * given at construction.
 */
package app.di;

import com.branelor.media.forms.ui.FormsFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Each create call builds a new FormsFragmentSubcomponent around a new MediaApiModule, one per
 * fragment.
 */
public final class FormsFragmentSubcomponentFactory
		implements
			AndroidInjector.Factory<FormsFragment> {

	/**
	 * Both components are stored as given and shared by every subcomponent this factory creates.
	 */
	public FormsFragmentSubcomponentFactory(final AppComponent appComponent,
			final ActivityComponent moduleComponent) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
	}

	@Override
	public AndroidInjector<FormsFragment> create(
			final FormsFragment fragment) {
		// A null fragment throws NullPointerException before the MediaApiModule or subcomponent is
		// created; a non-null one is only checked.
		checkBuilderRequirements(fragment);
		return new FormsFragmentSubcomponent(appComponent, moduleComponent,
				new mediaapi.MediaApiModule());
	}

	private void checkBuilderRequirements(
			final FormsFragment fragment) {
		Objects.requireNonNull(fragment);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;
}
