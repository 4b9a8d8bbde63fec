/*
 * Fills the shared members of many screen activities from a parent AppComponent. A caller creates
 * the component through Builder, which will not build without a non-null AppComponent, and then
 * calls the inject overload that matches its activity type. Each overload hands off to a private
 * helper, which writes three members through BaseActivity_MembersInjector in a fixed order: a
 * newly created NullPresenter, then the error handler, then the repository manager. The last two
 * are fetched from the stored AppComponent on every call. That AppComponent reference is the only
 * state; it is set once at construction and read by every helper.
 */
package com.cydebex.forum.di.component;

import com.cydebex.forum.base.BaseActivity_MembersInjector;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.WeiboSubActivity;
import com.cydebex.forum.mvp.ui.activity.AccountAndSafeActivity;
import com.cydebex.forum.mvp.ui.activity.ActivityListActivity;
import com.cydebex.forum.mvp.ui.activity.AddWeiboTopActivity;
import com.cydebex.forum.mvp.ui.activity.AdvancedSettingActivity;
import com.cydebex.forum.mvp.ui.activity.CommunicationBookActivity;
import com.cydebex.forum.mvp.ui.activity.DateEnrollActivity;
import com.cydebex.forum.mvp.ui.activity.DateLocationMapActivity;
import com.cydebex.forum.mvp.ui.activity.DateUsersLocActivity;
import com.cydebex.forum.mvp.ui.activity.LocationPickerActivity;
import com.cydebex.forum.mvp.ui.activity.MapActivity;
import com.cydebex.forum.mvp.ui.activity.NewsDatePublishActivity;
import com.cydebex.forum.mvp.ui.activity.NewsGiftActivity;
import com.cydebex.forum.mvp.ui.activity.NewsNearbyActivity;
import com.cydebex.forum.mvp.ui.activity.NoticeMsgSetting;
import com.cydebex.forum.mvp.ui.activity.PrivacySettingActivity;
import com.cydebex.forum.mvp.ui.activity.PushSettingActivity;
import com.cydebex.forum.mvp.ui.activity.RegisterOrFindPwdActivity;
import com.cydebex.forum.mvp.ui.activity.SearchLabelActivity;
import com.cydebex.forum.mvp.ui.activity.SelfIntroduceActivity;
import com.cydebex.forum.mvp.ui.activity.SendGiftActivity;
import com.cydebex.forum.mvp.ui.activity.SettingActivity;
import com.cydebex.forum.mvp.ui.activity.ShowGiftActivity;
import com.cydebex.forum.mvp.ui.activity.SmsActivity;
import com.cydebex.forum.mvp.ui.activity.TagSelectActivity;
import com.cydebex.forum.mvp.ui.activity.TopicListActivity;
import com.cydebex.forum.mvp.ui.activity.UserAtPickerActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoEditActivity;
import com.cydebex.forum.mvp.ui.activity.UserInfoGuideActivity;
import com.cydebex.forum.mvp.ui.activity.UserJobPickerActivity;
import com.cydebex.forum.mvp.ui.activity.UserPwdEditActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboListActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboLocationPickerActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboReplyActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboSlientActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboVisiableSettingActivity;

import dagger.internal.Preconditions;

import multi_image_selector.MultiImageSelectorActivity;

/**
 * Implements SimpleActivityComponent mostly by passing on what appComponent returns. The only
 * object it creates itself is one NullPresenter per injection, and it keeps no cache. Calling
 * inject twice on the same activity overwrites its three members with a new presenter and with
 * whatever appComponent returns at that moment.
 */
public final class DaggerSimpleActivityComponent implements SimpleActivityComponent {
  /**
   * Parent component read on every injection. It is never null once the component exists, because
   * Builder.build refuses a missing value and Builder.appComponent rejects null.
   */
  private AppComponent appComponent;

  /**
   * Private, so the only way to create one is builder().build(), which has already checked the
   * parent component.
   */
  private DaggerSimpleActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder, and builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads the builder's reference once. Calling appComponent(...) on the same builder afterwards
   * does not change an already built component.
   */
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
  }

  /**
   * Java chooses among these public overloads at compile time by the static type of the argument,
   * so an activity held in a variable of a supertype would not select this overload. Each overload
   * discards the helper's return value, so its only effect is on the activity's injected members.
   */
  @Override
  public void inject(WeiboReplyActivity activity) {
    injectWeiboReplyActivity(activity);
  }

  @Override
  public void inject(ActivityListActivity activity) {
    injectActivityListActivity(activity);
  }

  @Override
  public void inject(ShowGiftActivity activity) {
    injectShowGiftActivity(activity);
  }

  @Override
  public void inject(NewsGiftActivity activity) {
    injectNewsGiftActivity(activity);
  }

  /**
   * This type comes from the multi_image_selector package rather than the forum packages, yet it
   * receives the same three members as the forum's own activities.
   */
  @Override
  public void inject(MultiImageSelectorActivity activity) {
    injectMultiImageSelectorActivity(activity);
  }

  @Override
  public void inject(CommunicationBookActivity activity) {
    injectCommunicationBookActivity(activity);
  }

  @Override
  public void inject(UserInfoEditActivity activity) {
    injectUserInfoEditActivity(activity);
  }

  @Override
  public void inject(TagSelectActivity activity) {
    injectTagSelectActivity(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public void inject(SmsActivity activity) {
    injectSmsActivity(activity);
  }

  @Override
  public void inject(UserInfoGuideActivity activity) {
    injectUserInfoGuideActivity(activity);
  }

  @Override
  public void inject(TopicListActivity activity) {
    injectTopicListActivity(activity);
  }

  @Override
  public void inject(DateLocationMapActivity activity) {
    injectDateLocationMapActivity(activity);
  }

  @Override
  public void inject(DateEnrollActivity activity) {
    injectDateEnrollActivity(activity);
  }

  @Override
  public void inject(LocationPickerActivity activity) {
    injectLocationPickerActivity(activity);
  }

  /**
   * WeiboSubActivity is imported from the mvp.ui package, not mvp.ui.activity, but its injection
   * is identical to the others.
   */
  @Override
  public void inject(WeiboSubActivity activity) {
    injectWeiboSubActivity(activity);
  }

  @Override
  public void inject(WeiboLocationPickerActivity activity) {
    injectWeiboLocationPickerActivity(activity);
  }

  @Override
  public void inject(NewsNearbyActivity activity) {
    injectNewsNearbyActivity(activity);
  }

  @Override
  public void inject(NewsDatePublishActivity activity) {
    injectNewsDatePublishActivity(activity);
  }

  @Override
  public void inject(UserAtPickerActivity activity) {
    injectUserAtPickerActivity(activity);
  }

  @Override
  public void inject(SendGiftActivity activity) {
    injectSendGiftActivity(activity);
  }

  @Override
  public void inject(WebViewActivity activity) {
    injectWebViewActivity(activity);
  }

  /**
   * The parameter is named setting instead of activity, but the helper treats it exactly like
   * every other overload.
   */
  @Override
  public void inject(NoticeMsgSetting setting) {
    injectNoticeMsgSetting(setting);
  }

  @Override
  public void inject(PushSettingActivity activity) {
    injectPushSettingActivity(activity);
  }

  @Override
  public void inject(SearchLabelActivity activity) {
    injectSearchLabelActivity(activity);
  }

  @Override
  public void inject(AccountAndSafeActivity activity) {
    injectAccountAndSafeActivity(activity);
  }

  @Override
  public void inject(UserPwdEditActivity activity) {
    injectUserPwdEditActivity(activity);
  }

  @Override
  public void inject(UserJobPickerActivity activity) {
    injectUserJobPickerActivity(activity);
  }

  @Override
  public void inject(SelfIntroduceActivity activity) {
    injectSelfIntroduceActivity(activity);
  }

  @Override
  public void inject(AddWeiboTopActivity activity) {
    injectAddWeiboTopActivity(activity);
  }

  @Override
  public void inject(PrivacySettingActivity activity) {
    injectPrivacySettingActivity(activity);
  }

  @Override
  public void inject(AdvancedSettingActivity activity) {
    injectAdvancedSettingActivity(activity);
  }

  @Override
  public void inject(RegisterOrFindPwdActivity activity) {
    injectRegisterOrFindPwdActivity(activity);
  }

  @Override
  public void inject(WeiboVisiableSettingActivity activity) {
    injectWeiboVisiableSettingActivity(activity);
  }

  @Override
  public void inject(DateUsersLocActivity activity) {
    injectDateUsersLocActivity(activity);
  }

  @Override
  public void inject(MapActivity activity) {
    injectMapActivity(activity);
  }

  @Override
  public void inject(WeiboListActivity activity) {
    injectWeiboListActivity(activity);
  }

  @Override
  public void inject(WeiboSlientActivity activity) {
    injectWeiboSlientActivity(activity);
  }

  /**
   * Writes the members in a fixed order. For a WeiboReplyActivity r, injectMPresenter(r, new
   * NullPresenter()) runs first, then appComponent.rxErrorHandler() is fetched and checked, then
   * appComponent.repositoryManager() is fetched and checked. If the second lookup returned null,
   * checkNotNull would throw NullPointerException with the quoted message. By then the presenter
   * is already set and the repository manager has not been touched, so r is left partly injected.
   */
  private WeiboReplyActivity injectWeiboReplyActivity(WeiboReplyActivity instance) {
    // A new NullPresenter is built on each injection, so this component never hands the same
    // presenter object to two activities.
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    // checkNotNull returns the value unchanged when it is non-null and otherwise throws
    // NullPointerException with this message. The lookup runs again on every injection; the result
    // is never kept in a field.
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    // Fetched last. A null result stops the call here with NullPointerException, after the
    // presenter and error handler have already been written.
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    // Returns the same object it was given; inject ignores the result.
    return instance;
  }

  /**
   * Follows the same three-step sequence. Java evaluates arguments before the call, so the
   * NullPresenter exists before injectMPresenter is entered, even if a later step throws.
   */
  private ActivityListActivity injectActivityListActivity(ActivityListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Reads appComponent without checking the field for null. This holds because the constructor
   * runs only from build(), which has already rejected a missing parent.
   */
  private ShowGiftActivity injectShowGiftActivity(ShowGiftActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * If NewsGiftActivity is injected twice, the second call replaces its presenter with a second
   * NullPresenter and sets the other two members again from whatever appComponent returns at that
   * call.
   */
  private NewsGiftActivity injectNewsGiftActivity(NewsGiftActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The external image selector takes the same path as the forum activities, including both
   * non-null checks.
   */
  private MultiImageSelectorActivity injectMultiImageSelectorActivity(
      MultiImageSelectorActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Calls each of appComponent's two getters once per injection, and this component stores neither
   * result.
   */
  private CommunicationBookActivity injectCommunicationBookActivity(
      CommunicationBookActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The order matters only on failure: if rxErrorHandler() returns null, the call stops before
   * repositoryManager() is ever invoked.
   */
  private UserInfoEditActivity injectUserInfoEditActivity(UserInfoEditActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both checks use the same constant message, so the message does not say which getter returned
   * null; the stack trace shows which statement threw.
   */
  private TagSelectActivity injectTagSelectActivity(TagSelectActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * No branch depends on the activity's state. What gets written depends only on appComponent's
   * two getters.
   */
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Everything happens within this call; the component itself defers or schedules nothing.
   */
  private SmsActivity injectSmsActivity(SmsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * No helper shares code with another, so changing which members one activity type receives means
   * editing only that type's helper.
   */
  private UserInfoGuideActivity injectUserInfoGuideActivity(UserInfoGuideActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Every activity type gets a NullPresenter here; no presenter specific to an activity is
   * supplied by this component.
   */
  private TopicListActivity injectTopicListActivity(TopicListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Trace: appComponent.rxErrorHandler() returns h, checkNotNull(h, msg) returns h, and
   * injectRxErrorHandler(instance, h) receives it. The repository manager goes through the same
   * three steps.
   */
  private DateLocationMapActivity injectDateLocationMapActivity(DateLocationMapActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Does not catch the NullPointerException from checkNotNull; it passes through inject to the
   * caller.
   */
  private DateEnrollActivity injectDateEnrollActivity(DateEnrollActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Writes nothing on this component. Repeated or concurrent calls touch only the activity passed
   * in and appComponent's getters.
   */
  private LocationPickerActivity injectLocationPickerActivity(LocationPickerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Handles the activity from the mvp.ui package with the same sequence: presenter, then error
   * handler, then repository manager.
   */
  private WeiboSubActivity injectWeiboSubActivity(WeiboSubActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Separate from injectLocationPickerActivity. The two types receive identical members, each
   * through its own overload and helper.
   */
  private WeiboLocationPickerActivity injectWeiboLocationPickerActivity(
      WeiboLocationPickerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The objects are passed along exactly as appComponent returns them. If its getters return a new
   * object per call, each activity gets its own; if they return one object, every activity
   * receives that same object.
   */
  private NewsNearbyActivity injectNewsNearbyActivity(NewsNearbyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The value returned is the very object that was passed in, not a copy.
   */
  private NewsDatePublishActivity injectNewsDatePublishActivity(NewsDatePublishActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Makes no lifecycle checks; the caller decides when injection happens relative to the
   * activity's own setup.
   */
  private UserAtPickerActivity injectUserAtPickerActivity(UserAtPickerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A failure in either lookup leaves the presenter already written. A caller that catches the
   * exception therefore sees a NullPresenter, with the handler or manager possibly not written.
   */
  private SendGiftActivity injectSendGiftActivity(SendGiftActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The checkNotNull wrappers turn a null from the parent into an immediate exception, instead of
   * storing null in the activity.
   */
  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * NoticeMsgSetting has no Activity suffix, but that changes nothing about how it is injected.
   */
  private NoticeMsgSetting injectNoticeMsgSetting(NoticeMsgSetting instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Performs three writes, each a static call on BaseActivity_MembersInjector that takes the
   * activity as its first argument.
   */
  private PushSettingActivity injectPushSettingActivity(PushSettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Partial failure example: if repositoryManager() returns null, the activity keeps its new
   * NullPresenter and error handler, and its repository manager member is left as it was.
   */
  private SearchLabelActivity injectSearchLabelActivity(SearchLabelActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * No helper calls another, so giving this screen one more member would mean adding a line here
   * and nowhere else.
   */
  private AccountAndSafeActivity injectAccountAndSafeActivity(AccountAndSafeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Supplies nothing specific to this screen; it gets the same kind of presenter and the same two
   * parent objects as every other screen.
   */
  private UserPwdEditActivity injectUserPwdEditActivity(UserPwdEditActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Calls each getter on appComponent exactly once, first the error handler and then the
   * repository manager.
   */
  private UserJobPickerActivity injectUserJobPickerActivity(UserJobPickerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Always uses the stored appComponent. This class has no setter for it, so using a different
   * parent means building a new component.
   */
  private SelfIntroduceActivity injectSelfIntroduceActivity(SelfIntroduceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Returns instance as the same reference, which inject(AddWeiboTopActivity) discards.
   */
  private AddWeiboTopActivity injectAddWeiboTopActivity(AddWeiboTopActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Behaves the same as injectAdvancedSettingActivity below; each overload has its own helper.
   */
  private PrivacySettingActivity injectPrivacySettingActivity(PrivacySettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Called only from inject(AdvancedSettingActivity); it is private, so nothing outside this class
   * can reach it.
   */
  private AdvancedSettingActivity injectAdvancedSettingActivity(AdvancedSettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Runs the same two null checks and writes no members beyond the three that every helper writes.
   */
  private RegisterOrFindPwdActivity injectRegisterOrFindPwdActivity(
      RegisterOrFindPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Takes the exact type WeiboVisiableSettingActivity. A subclass instance still reaches this
   * helper as long as the static type at the call site selects this overload.
   */
  private WeiboVisiableSettingActivity injectWeiboVisiableSettingActivity(
      WeiboVisiableSettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Allocates exactly one object itself, the NullPresenter; the other two members come from
   * appComponent.
   */
  private DateUsersLocActivity injectDateUsersLocActivity(DateUsersLocActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Differs from the LocationPickerActivity helper only in its parameter type.
   */
  private MapActivity injectMapActivity(MapActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Writes the presenter, then the error handler, then the repository manager. Reordering these
   * steps would change which members are left set when a getter returns null.
   */
  private WeiboListActivity injectWeiboListActivity(WeiboListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Like every other helper, throws NullPointerException when either getter returns null and
   * otherwise returns the same instance.
   */
  private WeiboSlientActivity injectWeiboSlientActivity(WeiboSlientActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, new NullPresenter());
    BaseActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectRepositoryManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gathers the one required dependency. It can be obtained only through builder(), because its
   * constructor is private.
   */
  public static final class Builder {
    /**
     * Null until appComponent(...) is called; build() checks it.
     */
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the parent, then constructs. Each call creates a new component holding this builder's
     * AppComponent reference, so calling build twice gives two components over the same parent.
     */
    public SimpleActivityComponent build() {
      // Throws IllegalStateException naming AppComponent's canonical class name when the setter
      // was never called. A null argument cannot get this far, because the setter rejects it.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSimpleActivityComponent(this);
    }

    /**
     * Returns this builder for chaining, as in builder().appComponent(app).build(). If called
     * twice, only the last value is kept.
     */
    public Builder appComponent(AppComponent appComponent) {
      // Rejects null immediately with NullPointerException instead of leaving the failure to
      // build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
