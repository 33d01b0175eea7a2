/*
 * Returns a new BlackHatMessagingServiceSubcomponent for each service, holding only the app
 * component and no module instance.
 */
package app.di;

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class BlackHatMessagingServiceSubcomponentFactory
		implements
			AndroidInjector.Factory<BlackHatFirebaseMessagingService> {

	public BlackHatMessagingServiceSubcomponentFactory(final AppComponent appComponent) {
		this.appComponent = appComponent;
	}

	@Override
	public AndroidInjector<BlackHatFirebaseMessagingService> create(
			final BlackHatFirebaseMessagingService service) {
		// A null service throws NullPointerException here; a non-null one is checked but not
		// handed to the subcomponent.
		checkBuilderRequirements(service);
		return new BlackHatMessagingServiceSubcomponent(appComponent);
	}

	private void checkBuilderRequirements(
			final BlackHatFirebaseMessagingService service) {
		Objects.requireNonNull(service);
	}

	private final AppComponent appComponent;
}
