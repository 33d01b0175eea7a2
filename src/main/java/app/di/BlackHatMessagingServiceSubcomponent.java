/*
 * Injects BlackHatFirebaseMessagingService by setting its messageSender and userRepository fields
 * from the app component's providers on each inject call.
 */
package app.di;

import com.branelor.app.application.AppLifecycleObserver;
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;

import dagger.android.AndroidInjector;

public final class BlackHatMessagingServiceSubcomponent
		implements
			AndroidInjector<BlackHatFirebaseMessagingService> {

	public BlackHatMessagingServiceSubcomponent(final AppComponent appComponent) {
		this.appComponent = appComponent;
	}

	@Override
	public void inject(final BlackHatFirebaseMessagingService instance) {
		injectBlackHatFirebaseMessagingService(instance);
	}

	private BlackHatFirebaseMessagingService injectBlackHatFirebaseMessagingService(
			final BlackHatFirebaseMessagingService instance) {
		// Fields are set from get calls made at injection time, so the service holds whatever
		// instances the app component's providers return then.
		instance.messageSender = appComponent.messageSenderProvider.get();
		instance.userRepository = appComponent.userRepositoryProvider.get();
		// The observer is created but not stored on the service
		new AppLifecycleObserver();
		return instance;
	}

	private final AppComponent appComponent;
}
