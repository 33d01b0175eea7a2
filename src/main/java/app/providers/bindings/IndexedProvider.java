package app.providers.bindings;

import app.attachments.mapper.AttachmentMapperKt;
import app.chat.messages.MessagesDependencies;
import app.chat.thread.MessagesThreadRepository;
import app.chat.usecase.CreateChatThreadUseCaseImpl;
import app.chat2.MessageMappers;
import app.newsarticles.NewsArticlesRepository;
import attachments.AttachmentsRepository;
import dispatchers.DispatchersProvider;
import factory.DependencyFactory;
import newsmapper.NewsArticlesMapper;
import newsusecase.NewsArticlesUseCase;
import provision.DependencySource;

/**
 * Builds one of four objects from two sources, chosen by index. Every get() call builds a new
 * instance.
 */
public final class IndexedProvider
implements DependencyFactory {
    public final int index;
    public final DependencySource first;
    public final DependencySource second;

    public IndexedProvider(DependencySource first, DependencySource second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        int index = this.index;
        DependencySource second = this.second;
        DependencySource first = this.first;
        // Index 0 leaves the switch and builds the attachments use case. Any index other than 0, 1
        // or 2 builds the news use case.
        switch (index) {
            default: {
                return new NewsArticlesUseCase((NewsArticlesRepository)first.get(), (NewsArticlesMapper)second.get());
            }
            case 2: {
                // Here first supplies the mappers and second the repository, the reverse of the
                // constructor's argument order. First is still read first.
                MessageMappers mappers = (MessageMappers)first.get();
                return new MessagesDependencies((MessagesThreadRepository)second.get(), mappers);
            }
            case 1: {
                return new CreateChatThreadUseCaseImpl((MessagesThreadRepository)first.get(), (DispatchersProvider)second.get());
            }
            case 0: 
        }
        return new AttachmentsUseCase((AttachmentsRepository)first.get(), (AttachmentMapperKt)second.get());
    }
}
