package app.di;

import com.branelor.chat.ui.worker.MessageThreadWorker;

import dagger.android.AndroidInjector;

/**
 * Injector factory of MessageThreadWorker. Stand-in until the worker and its
 * MessagesThreadRepository join the build: it cannot inject the worker yet and says so.
 */
public final class SyncSubcomponentFactory implements AndroidInjector.Factory<MessageThreadWorker> {
    public final AppComponent appComponent;

    public SyncSubcomponentFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<MessageThreadWorker> create(MessageThreadWorker instance) {
        throw new UnsupportedOperationException("The MessageThreadWorker subcomponent is not in the build yet");
    }
}
