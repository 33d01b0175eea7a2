package app.di;

import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;

import dagger.android.AndroidInjector;

/**
 * Binding provider of AssignmentMessageThreadWorker's injector factory. The worker has no injected
 * fields, so its injector does nothing.
 */
public final class LiveFeedViewModel implements javax.inject.Provider<AndroidInjector.Factory<?>> {
    public final AppComponent appComponent;

    public LiveFeedViewModel(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector.Factory<?> get() {
        return (AndroidInjector.Factory<AssignmentMessageThreadWorker>) worker -> instance -> { };
    }
}
