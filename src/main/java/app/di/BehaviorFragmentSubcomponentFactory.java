/*
 * Builds a new BehaviorFragmentSubcomponent for each BehaviorFragment, passing the held app and
 * activity components and a fresh BehaviorApiModule.
 */
package app.di;

import com.branelor.pbis.behavior.BehaviorFragment;

import java.util.Objects;

import behaviormodule.BehaviorApiModule;
import dagger.android.AndroidInjector;

public final class BehaviorFragmentSubcomponentFactory
		implements
			AndroidInjector.Factory<BehaviorFragment> {

	public BehaviorFragmentSubcomponentFactory(
			final AppComponent appComponent,
			final ActivityComponent moduleComponent) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
	}

	@Override
	public AndroidInjector<BehaviorFragment> create(
			final BehaviorFragment fragment) {
		// A null fragment throws NullPointerException before the module or subcomponent is made; a
		// non-null one is only checked, not passed on.
		checkBuilderRequirements(fragment);
		return new BehaviorFragmentSubcomponent(appComponent, moduleComponent,
				new BehaviorApiModule());
	}

	private void checkBuilderRequirements(
			final BehaviorFragment fragment) {
		Objects.requireNonNull(fragment);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;
}
