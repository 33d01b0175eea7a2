/*
 * Builds one of four objects from two injected providers. The index fixed at construction chooses
 * which object is built. Each get() call asks both providers for a value, first then second, and
 * constructs a new instance, so nothing is cached here.
 */
package app.providers.bindings;

import app.attachments.mapper.AttachmentMapperKt;
import app.chat.messages.MessagesDependencies;
import app.chat.thread.MessagesThreadRepository;
import app.chat.usecase.CreateChatThreadUseCaseImpl;
import app.chat2.MessageMappers;
import app.newsarticles.NewsArticlesRepository;
import app.attachments.AttachmentsRepository;
import app.dispatchers.DispatchersProvider;
import dagger.internal.Factory;
import newsmapper.NewsCategoryMapper;
import newsusecase.NewsArticlesUseCase;
import javax.inject.Provider;

public final class IndexedProvider
implements Factory<Object> {
    /**
     * Chooses the product: 0 the attachments use case, 1 chat thread creation, 2 the messages
     * dependencies. Any other value, negative included, gives the news articles use case.
     */
    public final int index;
    public final Provider<?> first;
    public final Provider<?> second;

    public IndexedProvider(Provider<?> first, Provider<?> second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        int index = this.index;
        Provider<?> second = this.second;
        Provider<?> first = this.first;
        switch (index) {
            default: {
                return new NewsArticlesUseCase((NewsArticlesRepository)first.get(), (NewsCategoryMapper)second.get());
            }
            case 2: {
                // Here the first provider supplies the mappers and the second the repository,
                // though the constructor takes the repository first; a value of the wrong type
                // fails the cast.
                MessageMappers mappers = (MessageMappers)first.get();
                return new MessagesDependencies((MessagesThreadRepository)second.get(), mappers);
            }
            case 1: {
                return new CreateChatThreadUseCaseImpl((MessagesThreadRepository)first.get(), (DispatchersProvider)second.get());
            }
            // Index 0 leaves the switch and builds the attachments use case below.
            case 0: 
        }
        return new AttachmentsUseCase((AttachmentsRepository)first.get(), (AttachmentMapperKt)second.get());
    }
}
