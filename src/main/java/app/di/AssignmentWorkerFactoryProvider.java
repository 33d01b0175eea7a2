package app.di;

import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;

import dagger.android.AndroidInjector;

/**
 * Binding provider of AssignmentMessageThreadWorker's injector factory: the worker gets the chat
 * store's thread repository of the activity on screen (ChatGraph.getLast()), where the assignment's
 * question was sent.
 */
public final class AssignmentWorkerFactoryProvider implements javax.inject.Provider<AndroidInjector.Factory<?>> {
    public final AppComponent appComponent;

    public AssignmentWorkerFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector.Factory<?> get() {
        return (AndroidInjector.Factory<AssignmentMessageThreadWorker>) worker -> instance ->
                instance.messageThreadRepository = ChatGraph.getLast().getMessagesThreadRepository();
    }
}
