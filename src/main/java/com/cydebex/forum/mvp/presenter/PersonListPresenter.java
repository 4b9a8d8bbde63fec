/*
 * Drives several user-list screens, chosen by an integer type, and the follow, unfollow, unblock
 * and unshield actions on their rows. setParams must run before load: it records the type, picks
 * the c/a pair through getCA and builds the request map. load then adds the inherited pageParam
 * and hands each page to processData. Row actions call the model and change the adapter or the row
 * views only when E0575Util.isValidResult accepts the reply. Every request is bound to the view's
 * lifecycle through RxLifecycleUtils. All of them except remindAdd report errors through the
 * injected rxErrorHandler.
 */
package com.cydebex.forum.mvp.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseListPresenter;
import com.cydebex.forum.http.SilentHandleSubscriber;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.contract.PersonListContract;
import com.cydebex.forum.mvp.model.entity.BaseListResponse;
import com.cydebex.forum.mvp.model.entity.ChatCheckBean;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.sparkbutton.SparkButton;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PersonListPresenter extends BaseListPresenter<PersonListContract.Model,
        PersonListContract.View<PersonData>, PersonData> {
    @Inject
    RxErrorHandler rxErrorHandler;

    /**
     * List type set by setParams. getCA, setParams, doFollow and deleteUser all branch on it.
     * Values 0 to 10 have cases in getCA, and any other value falls back to the same pair as 0.
     */
    private int type;
    /**
     * Request parameters for getPersonList, rebuilt on each setParams call. The LinkedHashMap
     * keeps its keys in insertion order, with c and a first. load writes into this map, so
     * setParams must have run before load.
     */
    private HashMap<String, String> paramMap;

    @Inject
    public PersonListPresenter(PersonListContract.Model model, PersonListContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void setParams(Object... params) {
        // Takes six positional arguments in a fixed order: an int type; then gender, main id,
        // label and search keyword as strings; then a boolean read flag. Fewer than six arguments,
        // or a null in the int or boolean slot, fails here.
        this.type = (int) params[0];
        String gender = (String) params[1];
        String mainId = (String) params[2];
        String label = (String) params[3];
        String search_keyword = (String) params[4];
        boolean isRead = (boolean) params[5];
        // Null or empty strings become "", so gender is always sent and is never null.
        if (TextUtils.isEmpty(gender)) {
            gender = "";
        }
        if (TextUtils.isEmpty(mainId)) {
            mainId = "";
        }
        if (TextUtils.isEmpty(label)) {
            label = "";
        }
        if (TextUtils.isEmpty(search_keyword)) {
            search_keyword = "";
        }
        String[] ca = getCA();
        paramMap = new LinkedHashMap<>();
        paramMap.put("c", ca[0]);
        paramMap.put("a", ca[1]);
        paramMap.put("gender", gender);
        // These keys are added only where they apply. For example, type 10 with label "x" sends
        // label=x, while type 4 sends main_id even when it is "".
        if (!TextUtils.isEmpty(search_keyword)) {
            paramMap.put("search_keyword", search_keyword);
        }
        if (4 == type) {
            paramMap.put("main_id", mainId);
        }
        if (10 == type && !TextUtils.isEmpty(label)) {
            paramMap.put("label", label);
        }
        // Types 8 and 9 send is_read as "1" or "0". Types 6 and 5 share one endpoint from getCA
        // and are told apart by operate "1" and "2".
        if (8 == type || 9 == type) {
            paramMap.put("is_read", isRead ? "1" : "0");
            paramMap.put("page_params", pageParam);
        } else if (6 == type) {
            paramMap.put("operate", "1");
        } else if (5 == type) {
            paramMap.put("operate", "2");
        }
    }

    // 根据列表类型返回接口的 c/a 参数
    private String[] getCA() {
        // Each case sets both controller and action before the single return; for example, type 3
        // yields {"User", "HomeVisitorList"}. Case 0 and unknown types share the default branch.
        String controller, action;
        switch (type) {
            case 1:
                controller = "User";
                action = "FansList";
                break;
            case 2:
                controller = "User";
                action = "AttentionList";
                break;
            case 3:
                controller = "User";
                action = "HomeVisitorList";
                break;
            case 4:
                controller = "QuanZi";
                action = "MainInfoPraise";
                break;
            case 5:
            case 6:
                controller = "QuanZi";
                action = "ShieldUserList";
                break;
            case 7:
                controller = "User";
                action = "BlackList";
                break;
            case 8:
                controller = "User";
                action = "AttentionNoticeList";
                break;
            case 9:
                controller = "User";
                action = "FriendNoticeList";
                break;
            case 10:
                controller = "Search";
                action = "Userlist";
                break;
            case 0:
            default:
                controller = "User";
                action = "FriendList";
                break;
        }
        return new String[]{controller, action};
    }

    @Override
    public void load() {
        // Writes page_params on every call, so the request always carries the current inherited
        // pageParam and replaces any value stored earlier.
        paramMap.put("page_params", pageParam);
        mModel.getPersonList(paramMap)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<PersonData>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<PersonData> listResponse) {
                        processData(listResponse);
                    }
                });
    }

    public void doCleanAttentionNotice() {
        mModel.clearAttentionNotice()
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        // A valid reply triggers refresh to reload the list; an invalid reply
                        // leaves the list as shown.
                        if (E0575Util.isValidResult(result)) {
                            refresh();
                        }
                    }
                });
    }

    /**
     * Uses SilentHandleSubscriber rather than rxErrorHandler, and no result is read.
     */
    public void remindAdd(String follow_uid) {
        mModel.remindOper("add", follow_uid)
                .compose(RxUtils.io_io())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new SilentHandleSubscriber());
    }

    public void doFollow(PersonData item, View view, int position) {
        // The action is chosen from the row's current state: is_already_attention "1" sends
        // AttentionDelete, and anything else sends AttentionAdd. onNext reads the same field again
        // to decide the view update.
        mModel.followOper("1".equals(item.getIs_already_attention()) ? "AttentionDelete" : "AttentionAdd", item.getId())
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (!E0575Util.isValidResult(result)) {
                            return;
                        }
                        // tv_follow is optional and null-checked below; iv_follow is expected to
                        // be a SparkButton.
                        TextView tvFollow = view.findViewById(R.id.tv_follow);
                        if ("1".equals(item.getIs_already_attention())) {
                            // On the type 2 list, an unfollow removes the row, found by indexOf on
                            // the adapter data when the reply arrives. Other lists keep the row,
                            // set the field to "0" and uncheck the button.
                            if (type == 2) {
                                mRootView.remove(mRootView.getAdapter().getData().indexOf(item));
                            } else {
                                item.setIs_already_attention("0");
                                ((SparkButton) view.findViewById(R.id.iv_follow)).setChecked(false);
                                if (tvFollow != null) {
                                    tvFollow.setText(mRootView.getContext().getString(R.string.attention));
                                }
                            }
                        } else {
                            // A follow sets the field to "1", checks and animates the button, then
                            // offers the remind dialog and may send an automatic chat message.
                            item.setIs_already_attention("1");
                            ((SparkButton) view.findViewById(R.id.iv_follow)).setChecked(true);
                            ((SparkButton) view.findViewById(R.id.iv_follow)).playAnimation();
                            if (tvFollow != null) {
                                tvFollow.setText(mRootView.getContext().getString(R.string.followed));
                            }
                            showRemindDialog(item.getId(), item.getGender());
                            checkChatPermissionAndSend(item.getId());
                        }
                    }
                });
    }

    private void showRemindDialog(String followUid, String gender) {
        // Gender "1" selects 他 and any other value selects 她, and that pronoun fills both format
        // slots of the prompt.
        String str1 = "1".equals(gender) ? "他" : "她";
        String str2 = "1".equals(gender) ? "他" : "她";
        // Only the special-focus button has an action, which calls remindAdd; the do-not-set
        // button passes a null listener.
        AppManager.postAlert("", String.format(mRootView.getContext().getString(R.string.hint_whether_tell_me_when_it_update_weibo), str1, str2), mRootView.getContext().getString(R.string.special_focus), (dialog, which) -> {
            remindAdd(followUid);
        }, mRootView.getContext().getString(R.string.do_not_set), null);
    }

    private void checkChatPermissionAndSend(String followUid) {
        // When E0575Util.hasSentMessage returns true for this user, neither the permission check
        // nor the message happens.
        if (E0575Util.hasSentMessage(followUid)) {
            return;
        }
        mModel.checkChatPermission(followUid)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ChatCheckBean>(rxErrorHandler) {
                    @Override
                    public void onNext(ChatCheckBean bean) {
                        // A message is sent only when the check status equals 1. The conversation
                        // targets "user_" + followUid (for example, user_42 for id 42), and
                        // nothing is sent if createSingleConversation returns null.
                        if (1 == bean.getPrivate_chat_check_status()) {
                            Conversation conv = Conversation.createSingleConversation("user_" + followUid,
                                    "YOUR_JMESSAGE_APP_KEY");
                            if (conv == null) {
                                return;
                            }
                            // The text is the localized someone_follow_you string, and sendMessage
                            // is called without a completion callback.
                            TextContent content = new TextContent(mRootView.getContext().getString(R.string.someone_follow_you));
                            Message msg = conv.createSendMessage(content);
                            //发送消息
                            JMessageClient.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * Removes the item's row, looked up when the result arrives, and only after a valid result.
     */
    public void deleteFriend(PersonData item) {
        mModel.deleteFriend(item.getId())
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (!E0575Util.isValidResult(result)) {
                            return;
                        }
                        mRootView.remove(mRootView.getAdapter().getData().indexOf(item));
                    }
                });
    }

    public void deleteUser(PersonData item, int position) {
        // Type 0 asks to confirm ending the friendship and then calls deleteFriend. Type 7 asks to
        // confirm leaving the blacklist. Every other type is handled as an unshield.
        if (type == 0) {// 好友--解除关系
            AppManager.postAlert("", "跟此用户解除好友关系？", " 确认解除", (dialog, which) -> {
                deleteFriend(item);
            }, "取消", null);
        } else if (type == 7) {// 黑名单--解除黑名单
            AppManager.postAlert("", "是否解除黑名单，恢复正常状态？\n解除后可以互相浏览动态、私聊等。", "解除吧", (dialog1, which) -> {
                // The request runs only after the confirm button is pressed. The row is then found
                // by matching getId, and the first match is removed, so an item already gone from
                // the list leaves the adapter unchanged.
                mModel.operUserBlacklist("BlackDelete", item.getId())
                        .compose(RxUtils.io_main())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                            @Override
                            public void onNext(Result result) {
                                if (E0575Util.isValidResult(result)) {
                                    List<PersonData> data = mRootView.getAdapter().getData();
                                    for (int i = 0; i < data.size(); i++) {
                                        if (data.get(i).getId().equals(item.getId())) {
                                            mRootView.getAdapter().remove(i);
                                            return;
                                        }
                                    }
                                }
                            }
                        });
            }, "再想想", null);
        } else {// 屏蔽--解除屏蔽
            AppManager.postAlert("", "是否恢复浏览此用户动态？", "还是看看吧", (dialog2, which) -> {
                // Type 5 sends "2" and any other type reaching this branch sends "1", matching the
                // operate values that setParams uses for types 5 and 6.
                mModel.operWeiboBlacklist("ShieldUserDelete",
                        type == 5 ? "2" : "1", item.getId())
                        .compose(RxUtils.io_main())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                            @Override
                            public void onNext(Result result) {
                                if (E0575Util.isValidResult(result)) {
                                    List<PersonData> data = mRootView.getAdapter().getData();
                                    for (int i = 0; i < data.size(); i++) {
                                        if (data.get(i).getId().equals(item.getId())) {
                                            mRootView.getAdapter().remove(i);
                                            return;
                                        }
                                    }
                                }
                            }
                        });
            }, "不恢复", null);
        }
    }
}
