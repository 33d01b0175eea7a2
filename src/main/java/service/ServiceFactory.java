package service;

import ct.x;

import auth.AuthRepository;

public final class ServiceFactory implements qp.b_2 {
    public final up.a_2<String> stringProvider;
    public final up.a_2<x> xProvider;
    public final up.a_2<AuthRepository> clientProvider;

    public ServiceFactory(up.a_2<String> stringProvider, up.a_2<x> xProvider, up.a_2<AuthRepository> clientProvider) {
        this.stringProvider = stringProvider;
        this.xProvider = xProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {

        return new ApiService(stringProvider.get(),xProvider.get(),clientProvider.get());
    }

}
