/*
 * Base fragment that holds an injected presenter, repository manager and error handler. It exposes
 * a BehaviorSubject of lifecycle events and a per-fragment cache built lazily, and leaves view
 * creation to initView. Two helpers send user operations through the repository's API service,
 * filter the replies and pass the accepted ones to a callback. Both helpers read the injected
 * fields, so they work only between injection and onDestroy. The top-bar, scroll and event hooks
 * are empty or minimal defaults for subclasses.
 */
package com.cydebex.forum.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydebex.forum.app.interfaces.OnUserInfoResultHandler;
import com.cydebex.forum.app.interfaces.OnUserResultHandler;
import com.cydebex.forum.base.delegate.IFragment;
import com.cydebex.forum.integration.IRepositoryManager;
import com.cydebex.forum.integration.cache.Cache;
import com.cydebex.forum.integration.cache.CacheType;
import com.cydebex.forum.integration.lifecycle.FragmentLifecycleable;
import com.cydebex.forum.mvp.IPresenter;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.model.entity.event.NullEvent;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.scrollablelayout.ScrollableHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 基类的fragment
 * 添加事件
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements IFragment, FragmentLifecycleable, ScrollableHelper.ScrollableContainer {
    protected final String TAG = getClass().getSimpleName();
    /**
     * A BehaviorSubject hands its latest event to each new subscriber, so a late subscriber still
     * learns the current lifecycle state. This class never emits into it itself; events arrive
     * through provideLifecycleSubject.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();
    private Cache<String, Object> mCache;

    @Inject
    protected @Nullable
    P mPresenter;
    @Inject
    public IRepositoryManager repositoryManager;
    @Inject
    public RxErrorHandler rxErrorHandler;

    @NonNull
    @Override
    public synchronized Cache<String, Object> provideCache() {
        // Built on the first call from the hosting activity's app component, so the fragment must
        // be attached at that point. synchronized stops two threads from building two caches.
        if (mCache == null)
            mCache = ArmsUtils.obtainAppComponentFromContext(getActivity()).cacheFactory().build(CacheType.FRAGMENT_CACHE);
        return mCache;
    }

    @NonNull
    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Override
    public boolean useEventBus() {
        // Defaults to true, so each subclass is treated as an event bus user unless it overrides
        // this.
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses supply the view through initView; returning null means the fragment has no
        // view.
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the presenter, repository and error handler are all null. operUser and
        // operUserForUserInfo must not be called after onDestroy.
        if (mPresenter != null)
            mPresenter.onDestroy();
        if (repositoryManager != null)
            repositoryManager = null;
        if (rxErrorHandler != null)
            rxErrorHandler = null;
        this.mPresenter = null;
    }

    @Override
    public View getScrollableView() {
        // 子类重写以返回可滚动的View,默认返回null
        return null;
    }

    public void scroll2Top() {
    }

    public void clickTopBarLeft() {
        // Finishes the hosting activity. Calling it while the fragment is detached fails, because
        // getActivity returns null then.
        getActivity().finish();
    }

    public void clickTopBarTitle() {
    }

    public void clickTopBarRight() {
    }

    public void onEvent(NullEvent nullEvent) {
    }

    @SuppressWarnings("unchecked")
    public void operUser(HashMap<String, String> body, OnUserResultHandler onUserResultHandler) {
        repositoryManager
                .obtainRetrofitService(E0575APIService.class)
                .operUser(body)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        // Replies that E0575Util.isValidResult rejects are dropped without calling
                        // the handler. Errors go to rxErrorHandler through ErrorHandleSubscriber
                        // instead.
                        if (E0575Util.isValidResult(result))
                            onUserResultHandler.onHandle(result);
                    }
                });
    }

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
                        // A null user, or a user whose id is null or empty, is dropped, so the
                        // handler only sees users that have an id.
                        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) return;
                        onUserResultHandler.onHandle(userInfo);
                    }
                });
    }
}
