/*
 * Copies the presenter, repository manager and error handler into a PersonListNewFragment. Each
 * injectMembers call asks all three providers for an instance and sets it through the base
 * fragment's static injection methods, so the fields are filled in the order presenter, repository
 * manager, then error handler. Whether the instances are shared or new depends on the providers
 * passed to create.
 */
package com.cydebex.forum.mvp.ui.fragment;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.mvp.presenter.PersonListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PersonListNewFragment_MembersInjector implements MembersInjector<PersonListNewFragment> {
    private final Provider<PersonListPresenter> mPresenterProvider;
    private final Provider<IRepositoryManager> repositoryManagerProvider;
    private final Provider<RxErrorHandler> rxErrorHandlerProvider;

    public PersonListNewFragment_MembersInjector(Provider<PersonListPresenter> mPresenterProvider, Provider<IRepositoryManager> repositoryManagerProvider, Provider<RxErrorHandler> rxErrorHandlerProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    }

    /**
     * A static factory with the same arguments as the constructor, used by the generated component
     * when it wires the fragment.
     */
    public static MembersInjector<PersonListNewFragment> create(Provider<PersonListPresenter> mPresenterProvider, Provider<IRepositoryManager> repositoryManagerProvider, Provider<RxErrorHandler> rxErrorHandlerProvider) {
        return new PersonListNewFragment_MembersInjector(mPresenterProvider, repositoryManagerProvider, rxErrorHandlerProvider);
    }

    @Override
    public void injectMembers(PersonListNewFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectRepositoryManager(instance, repositoryManagerProvider.get());
        BaseFragment_MembersInjector.injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    }
}
