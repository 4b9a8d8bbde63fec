/*
 * Dagger module that hands the View passed to its constructor, and a PersonListModel as the Model,
 * to anything injected through a fragment-scoped component.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.di.scope.FragmentScope;
import com.cydebex.forum.mvp.contract.PersonListContract;
import com.cydebex.forum.mvp.model.PersonListModel;

import dagger.Provides;

@dagger.Module
public class PersonListFragModule {
    private PersonListContract.View view;

    /**
     * 构建PersonListFragModule时将View的实现类传进来,这样就可以提供View的实现类给{@link Presenter}
     *
     * @param view
     */
    public PersonListFragModule(PersonListContract.View view) {
        // Kept as given with no null check, and returned unchanged by every provideView call.
        this.view = view;
    }

    @FragmentScope
    @Provides
    public PersonListContract.View provideView() {
        return view;
    }


    @FragmentScope
    @Provides
    public PersonListContract.Model provideModel(PersonListModel model) {
        return model;
    }


}
