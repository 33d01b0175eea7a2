/*
 * Creates a FormsV2ListFragmentSubcomponent per fragment, passing the held app and activity
 * components and a new NetworkApiModule.
 */
package app.di;

import com.branelor.media.forms_v2.ui.FormsV2ListFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;
import networkmodule.NetworkApiModule;

public final class FormsV2ListFragmentSubcomponentFactory
		implements
			AndroidInjector.Factory<FormsV2ListFragment> {

	/**
	 * The two components are kept as given and reused by every create call.
	 */
	public FormsV2ListFragmentSubcomponentFactory(final AppComponent appComponent,
			final ActivityComponent moduleComponent) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
	}

	@Override
	public AndroidInjector<FormsV2ListFragment> create(
			final FormsV2ListFragment fragment) {
		// Throws NullPointerException for a null fragment before a module is made; the fragment is
		// not passed further.
		checkBuilderRequirements(fragment);
		return new FormsV2ListFragmentSubcomponent(appComponent, moduleComponent,
				new NetworkApiModule());
	}

	private void checkBuilderRequirements(
			final FormsV2ListFragment fragment) {
		Objects.requireNonNull(fragment);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;
}
