package app.di;

import com.branelor.media.pages.ui.PagesFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Each create call builds a new PagesFragmentSubcomponent around its own MediaApiModule instance, separate
 * from the one the forms screen gets.
 */
public final class PagesFragmentSubcomponentFactory
		implements
			AndroidInjector.Factory<PagesFragment> {

	public PagesFragmentSubcomponentFactory(final AppComponent appComponent,
			final ActivityComponent moduleComponent) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
	}

	@Override
	public AndroidInjector<PagesFragment> create(
			final PagesFragment fragment) {
		// A null fragment throws NullPointerException before anything is built.
		checkBuilderRequirements(fragment);
		return new PagesFragmentSubcomponent(appComponent, moduleComponent,
				new mediaapi.MediaApiModule());
	}

	private void checkBuilderRequirements(
			final PagesFragment fragment) {
		Objects.requireNonNull(fragment);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;
}
