/*
 * Creates a ClassInfoFragmentSubcomponent per ClassInfoFragment, giving it the held app and
 * activity components and a new NetworkApiModule.
 */
package app.di;

import com.branelor.rooms.class_info.ui.ClassInfoFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;
import networkmodule.NetworkApiModule;

public final class ClassInfoFragmentSubcomponentFactory
		implements
			AndroidInjector.Factory<ClassInfoFragment> {

	public ClassInfoFragmentSubcomponentFactory(final AppComponent appComponent,
			final ActivityComponent moduleComponent) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
	}

	@Override
	public AndroidInjector<ClassInfoFragment> create(
			final ClassInfoFragment fragment) {
		// Fails with NullPointerException on a null fragment before anything is built; the
		// fragment itself is not passed to the subcomponent.
		checkBuilderRequirements(fragment);
		return new ClassInfoFragmentSubcomponent(appComponent, moduleComponent,
				new NetworkApiModule());
	}

	private void checkBuilderRequirements(
			final ClassInfoFragment fragment) {
		Objects.requireNonNull(fragment);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;
}
