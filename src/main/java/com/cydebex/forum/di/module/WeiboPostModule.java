/*
 * Activity-scoped Dagger module supplying the constructor's View, an empty ResultImage list, a
 * progress dialog builder, and a WeiboPostModel as WeiboPostContract.Model.
 */
package com.cydebex.forum.di.module;

import com.cydebex.forum.R;
import com.cydebex.forum.di.scope.ActivityScope;
import com.cydebex.forum.mvp.contract.WeiboPostContract;
import com.cydebex.forum.mvp.model.WeiboPostModel;
import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.widget.cbdialog.CBDialogBuilder;

import dagger.Provides;

import java.util.ArrayList;

@dagger.Module
public class WeiboPostModule {
    private WeiboPostContract.View view;

    /**
     * 构建WeiboPostModule时将View的实现类传进来,这样就可以提供View的实现类给{@link Presenter}
     *
     * @param view
     */
    public WeiboPostModule(WeiboPostContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public WeiboPostContract.View provideView() {
        return view;
    }


    @ActivityScope
    @Provides
    ArrayList<ResultImage> provideImages() {
        // Starts empty; with @ActivityScope every injection in one component instance shares this
        // list.
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    CBDialogBuilder provideCBDialogBuilder() {
        // Needs a non-null View with a usable context when first requested; the builder uses the
        // dialog_progress layout, the bottom slide animation and the posting message.
        return new CBDialogBuilder(view.getContext(), R.layout.dialog_progress)
                .setDialogAnimation(R.style.DialogAnimationSlidBottom)
                .setMessage(view.getContext().getString(R.string.posting));

    }

    @ActivityScope
    @Provides
    public WeiboPostContract.Model provideModel(WeiboPostModel model) {
        return model;
    }


}
