/*
 * Fills the dependency fields of a fixed set of fragment types from an AppComponent that is
 * supplied once through a Builder. Each public inject overload forwards to a private helper, which
 * writes into the fragment through BaseFragment_MembersInjector: a new NullPresenter as the
 * presenter, then the repository manager and the Rx error handler read from the AppComponent at
 * call time. Two fragment types also get extra fields through their own members injectors:
 * NewsFriendFragment and NewsSearchDefaultFragment. Nothing is cached here. The only state shared
 * across injections is the AppComponent reference, which build() guarantees is set before any
 * inject call can run.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.base.BaseFragment_MembersInjector;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.fragment.AdFragment;
import com.cydebex.forum.mvp.ui.fragment.DateEnrollDateListFragment;
import com.cydebex.forum.mvp.ui.fragment.DateEnrollListFragment;
import com.cydebex.forum.mvp.ui.fragment.FindFragment;
import com.cydebex.forum.mvp.ui.fragment.GetMoneyFragment;
import com.cydebex.forum.mvp.ui.fragment.GetOrSendGiftFragment;
import com.cydebex.forum.mvp.ui.fragment.GetYzmFragment;
import com.cydebex.forum.mvp.ui.fragment.MyDateListFragment;
import com.cydebex.forum.mvp.ui.fragment.MyFragment;
import com.cydebex.forum.mvp.ui.fragment.MyInfoFragment;
import com.cydebex.forum.mvp.ui.fragment.MyPhotoFragment;
import com.cydebex.forum.mvp.ui.fragment.NewMemberRecommendFragment;
import com.cydebex.forum.mvp.ui.fragment.NewsFragment;
import com.cydebex.forum.mvp.ui.fragment.NewsFriendFragment;
import com.cydebex.forum.mvp.ui.fragment.NewsFriendFragment_MembersInjector;
import com.cydebex.forum.mvp.ui.fragment.NewsGiftFragment;
import com.cydebex.forum.mvp.ui.fragment.NewsNearbyFragment;
import com.cydebex.forum.mvp.ui.fragment.NewsSearchDefaultFragment;
import com.cydebex.forum.mvp.ui.fragment.NewsSearchDefaultFragment_MembersInjector;
import com.cydebex.forum.mvp.ui.fragment.StarRankFragment;
import com.cydebex.forum.mvp.ui.fragment.WeiboGoldFragment;
import com.cydebex.forum.mvp.ui.fragment.WeiboTopicPickerListFragment;

import dagger.internal.Preconditions;

/**
 * Implements SimpleFragmentComponent with no module or provider of its own. Every dependency is
 * either a plain new NullPresenter or is delegated to the parent AppComponent, so changing where a
 * fragment gets its repository manager or error handler means changing AppComponent, not this
 * class.
 */
@SuppressWarnings("unchecked")
public final class DaggerSimpleFragmentComponent implements SimpleFragmentComponent {
  /**
   * Parent component that every injection queries. It is set once in initialize and never
   * reassigned, and it is never null, because Builder.build rejects a missing one and the Builder
   * setter rejects null.
   */
  private AppComponent appComponent;

  /**
   * Private so that instances come only from Builder.build, which has already checked the
   * AppComponent; call builder() to get a Builder.
   */
  private DaggerSimpleFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies only the parent component out of the builder and prepares nothing else, so each
   * injection reads its values from the AppComponent when it runs rather than at construction.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * Each overload only dispatches to the private helper for its exact type. Java picks the
   * overload at compile time from the static type of the argument.
   */
  @Override
  public void inject(AdFragment adFragment) {
    injectAdFragment(adFragment);
  }

  @Override
  public void inject(MyPhotoFragment my_photo) {
    injectMyPhotoFragment(my_photo);
  }

  @Override
  public void inject(NewsFriendFragment newsFriend) {
    injectNewsFriendFragment(newsFriend);
  }

  @Override
  public void inject(NewsGiftFragment newsGiftFragment) {
    injectNewsGiftFragment(newsGiftFragment);
  }

  @Override
  public void inject(FindFragment findFragment) {
    injectFindFragment(findFragment);
  }

  @Override
  public void inject(GetOrSendGiftFragment giftFragment) {
    injectGetOrSendGiftFragment(giftFragment);
  }

  @Override
  public void inject(GetMoneyFragment getMoneyFragment) {
    injectGetMoneyFragment(getMoneyFragment);
  }

  @Override
  public void inject(MyDateListFragment fragment) {
    injectMyDateListFragment(fragment);
  }

  @Override
  public void inject(DateEnrollListFragment dateEnrollListFragment) {
    injectDateEnrollListFragment(dateEnrollListFragment);
  }

  @Override
  public void inject(NewsNearbyFragment newsNearbyFragment) {
    injectNewsNearbyFragment(newsNearbyFragment);
  }

  @Override
  public void inject(GetYzmFragment getYzmFragment) {
    injectGetYzmFragment(getYzmFragment);
  }

  @Override
  public void inject(StarRankFragment fragment) {
    injectStarRankFragment(fragment);
  }

  @Override
  public void inject(MyFragment fragment) {
    injectMyFragment(fragment);
  }

  @Override
  public void inject(WeiboTopicPickerListFragment fragment) {
    injectWeiboTopicPickerListFragment(fragment);
  }

  @Override
  public void inject(DateEnrollDateListFragment fragment) {
    injectDateEnrollDateListFragment(fragment);
  }

  @Override
  public void inject(MyInfoFragment myInfoFragment) {
    injectMyInfoFragment(myInfoFragment);
  }

  @Override
  public void inject(NewsFragment newsFragment) {
    injectNewsFragment(newsFragment);
  }

  @Override
  public void inject(NewsSearchDefaultFragment newsSearchDefaultFragment) {
    injectNewsSearchDefaultFragment(newsSearchDefaultFragment);
  }

  @Override
  public void inject(NewMemberRecommendFragment fragment) {
    injectNewMemberRecommendFragment(fragment);
  }

  @Override
  public void inject(WeiboGoldFragment fragment) {
    injectWeiboGoldFragment(fragment);
  }

  /**
   * The three writes happen in this order, so if a later lookup throws, the earlier fields are
   * already set on the fragment when the exception leaves inject.
   */
  private AdFragment injectAdFragment(AdFragment instance) {
    // Each call builds a fresh NullPresenter, so two fragments, or the same fragment injected
    // twice, never share a presenter instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    // Preconditions.checkNotNull throws a NullPointerException with the given message if
    // AppComponent.repositoryManager() returns null. A misconfigured parent therefore fails here
    // at injection, not later when the fragment uses the field.
    BaseFragment_MembersInjector.injectRepositoryManager(instance, Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    // The same non-null rule applies to the Rx error handler. The value is fetched again on every
    // injection, so whether fragments share one handler depends entirely on what AppComponent
    // returns.
    BaseFragment_MembersInjector.injectRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gets the same three base-class fields as AdFragment and nothing specific to its own type.
   */
  private MyPhotoFragment injectMyPhotoFragment(MyPhotoFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance, Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The repository manager and Rx error handler are set twice: once through the base-class
   * injector and again through NewsFriendFragment's own injector. Both the inherited fields and
   * the ones this subclass injector targets receive values, and removing either pair leaves one
   * set unassigned.
   */
  private NewsFriendFragment injectNewsFriendFragment(NewsFriendFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    // The error handler and the repository manager are each fetched from AppComponent a second
    // time here rather than reusing the earlier values. These subclass fields get whatever the
    // parent returns on this second call.
    NewsFriendFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    NewsFriendFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * inject works only by changing the fragment passed in. This helper adds no fields beyond the
   * three base-class ones.
   */
  private NewsGiftFragment injectNewsGiftFragment(NewsGiftFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FindFragment injectFindFragment(FindFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetOrSendGiftFragment injectGetOrSendGiftFragment(GetOrSendGiftFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetMoneyFragment injectGetMoneyFragment(GetMoneyFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MyDateListFragment injectMyDateListFragment(MyDateListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DateEnrollListFragment injectDateEnrollListFragment(DateEnrollListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private NewsNearbyFragment injectNewsNearbyFragment(NewsNearbyFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private GetYzmFragment injectGetYzmFragment(GetYzmFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private StarRankFragment injectStarRankFragment(StarRankFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MyFragment injectMyFragment(MyFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private WeiboTopicPickerListFragment injectWeiboTopicPickerListFragment(WeiboTopicPickerListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DateEnrollDateListFragment injectDateEnrollDateListFragment(DateEnrollDateListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MyInfoFragment injectMyInfoFragment(MyInfoFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private NewsFragment injectNewsFragment(NewsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Besides the three base-class fields, this fragment gets a data keeper. The base fields are
   * written first, so if dataKeeper() returns null, the fragment is left with its presenter,
   * repository manager and error handler already set, and the NullPointerException propagates out
   * of inject.
   */
  private NewsSearchDefaultFragment injectNewsSearchDefaultFragment(NewsSearchDefaultFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    // dataKeeper() on the AppComponent must be non-null like the other parent lookups; this is the
    // only place in this component that reads it.
    NewsSearchDefaultFragment_MembersInjector.injectMDataKeeper(instance,
        Preconditions.checkNotNull(appComponent.dataKeeper(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private NewMemberRecommendFragment injectNewMemberRecommendFragment(NewMemberRecommendFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private WeiboGoldFragment injectWeiboGoldFragment(WeiboGoldFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseFragment_MembersInjector.injectRepositoryManager(instance,
        Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectRxErrorHandler(instance,
        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the one required input. It can be reached only through the static builder() method,
   * because its constructor is private.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Validation happens here rather than in the component constructor, and this check is what
     * keeps appComponent non-null for the component's lifetime. One Builder can build several
     * components that share the same AppComponent.
     */
    public SimpleFragmentComponent build() {
      if (appComponent == null) {
        // The message starts with the canonical name of the AppComponent type, followed by " must
        // be set".
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSimpleFragmentComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Passing null throws a NullPointerException at once instead of waiting for build(). Calling
      // this again replaces the earlier value, and returning this allows chaining, e.g.
      // builder().appComponent(app).build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
