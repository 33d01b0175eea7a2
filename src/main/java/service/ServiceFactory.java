/*
 * Creates a new ApiService on every get() call and reads all three providers at that moment, in
 * the order base string, HTTP client, auth repository. A call therefore gets whatever instances
 * the providers return then, rather than values captured at construction.
 */
package service;

import app.auth.AuthRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/** Builds an ApiService from the base URL, HTTP client and auth providers. */
public final class ServiceFactory implements Factory<ApiService> {
    public final Provider<String> stringProvider;
    public final Provider<OkHttpClient> xProvider;
    public final Provider<AuthRepository> clientProvider;

    public ServiceFactory(Provider<String> stringProvider, Provider<OkHttpClient> xProvider, Provider<AuthRepository> clientProvider) {
        this.stringProvider = stringProvider;
        this.xProvider = xProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final ApiService get() {

        return new ApiService(stringProvider.get(),xProvider.get(),clientProvider.get());
    }

}
