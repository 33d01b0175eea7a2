/*
 * Creates a NotificationsFragmentSubcomponent for each fragment, with the held app and activity
 * components and a new NotificationsApiModule.
 */
package app.di;

import com.branelor.media.notifications.ui.NotificationsFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;
import notificationsmodule.NotificationsApiModule;

public final class NotificationsFragmentSubcomponentFactory
		implements
			AndroidInjector.Factory<NotificationsFragment> {

	/**
	 * Both components are stored unchanged and shared by all subcomponents this factory builds.
	 */
	public NotificationsFragmentSubcomponentFactory(final AppComponent appComponent,
			final ActivityComponent moduleComponent) {
		this.appComponent = appComponent;
		this.moduleComponent = moduleComponent;
	}

	@Override
	public AndroidInjector<NotificationsFragment> create(
			final NotificationsFragment fragment) {
		// A null fragment throws NullPointerException here, before the module exists; the fragment
		// is only checked.
		checkBuilderRequirements(fragment);
		return new NotificationsFragmentSubcomponent(appComponent,
				moduleComponent, new NotificationsApiModule());
	}

	private void checkBuilderRequirements(
			final NotificationsFragment fragment) {
		Objects.requireNonNull(fragment);
	}

	private final AppComponent appComponent;

	private final ActivityComponent moduleComponent;
}
