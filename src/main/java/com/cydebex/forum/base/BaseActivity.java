/*
 * Gives each screen its lifecycle plumbing: a per-screen cache built on first use, a lifecycle
 * subject for Rx binding, and the injected presenter that onDestroy tears down. It also makes two
 * user requests through the injected repository manager. Both requests are tied to the screen
 * through RxLifecycleUtils and report failures to rxErrorHandler. Only accepted results are passed
 * on to the caller's handler.
 */
package com.cydebex.forum.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.cydebex.forum.R;
import com.cydebex.forum.app.interfaces.OnUserInfoResultHandler;
import com.cydebex.forum.app.interfaces.OnUserResultHandler;
import com.cydebex.forum.base.delegate.IActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.integration.cache.Cache;
import com.cydebex.forum.integration.cache.CacheType;
import com.cydebex.forum.integration.lifecycle.ActivityLifecycleable;
import com.cydebex.forum.mvp.IPresenter;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.model.entity.event.NullEvent;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Base of every screen. super.onCreate lets ActivityLifecycle inject the screen; then the layout
 * of initView is set and bound, and initData runs.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements IActivity, ActivityLifecycleable {
    /**
     * Simple name of the concrete subclass, so a subclass named MainActivity logs under
     * "MainActivity".
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * A BehaviorSubject replays its latest event, so a late subscriber still learns the current
     * lifecycle state.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();
    private Cache<String, Object> mCache;
    private Unbinder mUnbinder;
    private BaseFragment mFragment;

    /**
     * Nullable: onDestroy checks it before calling onDestroy on it.
     */
    @Inject
    @Nullable
    protected P mPresenter;
    /**
     * Both must be injected before operUser or operUserForUserInfo is called, because each request
     * uses them.
     */
    @Inject
    public RxErrorHandler rxErrorHandler;
    @Inject
    public IRepositoryManager repositoryManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run first: the injection it triggers has to be done before initView and initData
        // use injected fields.
        super.onCreate(savedInstanceState);
        int layoutResID = initView(savedInstanceState);
        // A subclass that returns 0 sets its own content or none. Then no binding happens and
        // mUnbinder stays null, which onDestroy tolerates.
        if (layoutResID != 0) {
            setContentView(layoutResID);
            mUnbinder = ButterKnife.bind(this);
        }
        // Runs whether or not a layout was set.
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY has nothing bound, so it is skipped.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            mUnbinder.unbind();
        mUnbinder = null;
        // Cleared after destroying so the presenter cannot be reached again from this screen.
        if (mPresenter != null)
            mPresenter.onDestroy();
        mPresenter = null;
    }

    @NonNull
    @Override
    public synchronized Cache<String, Object> provideCache() {
        // Built on first use from the app component's cache factory. The method is synchronized so
        // two threads cannot build two caches.
        if (mCache == null)
            mCache = ArmsUtils.obtainAppComponentFromContext(this).cacheFactory().build(CacheType.ACTIVITY_CACHE);
        return mCache;
    }

    @NonNull
    @Override
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    /**
     * Both default to true; a subclass overrides them to return false.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    /** The bus accepts only subscribers with an onEvent method. */
    public void onEvent(NullEvent nullEvent) {
    }

    public void setFragment(BaseFragment fragment) {
        this.mFragment = fragment;
    }

    public BaseFragment getFragment() {
        return mFragment;
    }

    /** Shows the fragment given to setFragment in the layout's fl_container. */
    public void replaceFragment() {
        // setFragment must be called first, and the layout must contain fl_container. commit
        // throws once the activity state has been saved, so call this while the screen is active.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, mFragment).commit();
    }

    public void enterFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Same as BaseFragment.operUser: the handler gets only results that E0575Util.isValidResult accepts. */
    @SuppressWarnings("unchecked")
    public void operUser(HashMap body, OnUserResultHandler onUserResultHandler) {
        // Errors reach rxErrorHandler through ErrorHandleSubscriber and never the handler, so a
        // caller hears nothing on failure.
        repositoryManager
                .obtainRetrofitService(E0575APIService.class)
                .operUser(body)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        // A result the check rejects is dropped without a callback.
                        if (E0575Util.isValidResult(result))
                            onUserResultHandler.onHandle(result);
                    }
                });
    }

    /** Same as BaseFragment.operUserForUserInfo: a user without an id never reaches the handler. */
    @SuppressWarnings("unchecked")
    public void operUserForUserInfo(HashMap<String, String> body, OnUserInfoResultHandler onUserResultHandler) {
        repositoryManager
                .obtainRetrofitService(E0575APIService.class)
                .operUserForUserInfo(body)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<UserInfo>(rxErrorHandler) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        // A null user, or one with an empty id, is dropped without a callback.
                        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) return;
                        onUserResultHandler.onHandle(userInfo);
                    }
                });
    }
}
