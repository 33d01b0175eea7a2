package app.di;

import com.branelor.chat.ui.worker.MessageThreadWorker;

import dagger.android.AndroidInjector;

/**
 * Injector factory of MessageThreadWorker: the worker gets the chat store's thread repository of
 * the activity on screen (ChatGraph.getLast()), which holds the message it sends again.
 */
public final class MessageThreadWorkerSubcomponentFactory implements AndroidInjector.Factory<MessageThreadWorker> {
    public final AppComponent appComponent;

    public MessageThreadWorkerSubcomponentFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<MessageThreadWorker> create(MessageThreadWorker instance) {
        return worker -> worker.messageThreadRepository = ChatGraph.getLast().getMessagesThreadRepository();
    }
}
