/*
 * Builds and keeps up the chat conversation list shown by a ConversationListView, using the
 * JMessage SDK's local conversation list as its data. initConvListAdapter runs once from the
 * constructor, and refresh reloads the list later; both put the customer-service user's
 * conversation at the top and order the rest newest first. Taps and long presses arrive as raw
 * list positions, which are shifted past header views and, when no service conversation exists
 * yet, past the adapter's extra service row. Opening any chat goes through chatCheckPermission,
 * which asks the server before launching ChatActivity.
 */
package com.cydebex.forum.widget;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.ChatCheckBean;
import com.cydebex.forum.mvp.ui.activity.ChatActivity;
import com.cydebex.forum.mvp.ui.adapter.ConversationListAdapter;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.DialogUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ConversationListController implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private static final String TAG = ConversationListController.class.getSimpleName();

    private BaseActivity mContext;
    private ConversationListView mConvListView;
    private ConversationListAdapter mListAdapter;
    /**
     * Replaced wholesale on each load; the adapter is handed this same list, and the long-press
     * delete removes items from it directly.
     */
    private List<Conversation> mDatas = new ArrayList<>();
    private OnChatListRefreshListener mChatListRefreshListener;
    /**
     * User id of the service account, compared against the piece of each target id after its first
     * underscore.
     */
    private String mServiceId;
    /**
     * Set when a loaded conversation belongs to the service user; nothing here sets it back to
     * false, so once true it stays true across refreshes. While false, list positions include one
     * extra service row.
     */
    private boolean mHasServiceConv = false;

    /**
     * The list loads inside the constructor, so the view's initModule must already have run,
     * because setting the adapter uses its ListView.
     */
    public ConversationListController(ConversationListView convListView, BaseActivity context, int logoResId, String serviceId) {
        this.mConvListView = convListView;
        this.mContext = context;
        this.mServiceId = serviceId;
        initConvListAdapter();
    }

    public void setChatListRefreshListener(OnChatListRefreshListener listener) {
        mChatListRefreshListener = listener;
    }

    public void initConvListAdapter() {
        mDatas = JMessageClient.getConversationList();
        if (mDatas != null && mDatas.size() > 0 ) {
            Log.d(TAG, "initConvListAdapter: " + mDatas.size());
            // setNullConversation gets true when there is at least one conversation and false when
            // there are none.
            mConvListView.setNullConversation(true);
            for (Conversation conversation : mDatas) {
                if (mServiceId != null && mServiceId.equals(getUserIdFromConversation(conversation))) {
                    mHasServiceConv = true;
                    break;
                }
            }
            // The service conversation sorts first, and the rest sort by last message time, newest
            // first. For example, times 100, 300 and 200 sort to 300, 200, 100.
            Collections.sort(mDatas, (conv1, conv2) -> {
                if (!TextUtils.isEmpty(mServiceId) && mServiceId.equals(getUserIdFromConversation(conv1))) {
                    return -1;
                } else if (!TextUtils.isEmpty(mServiceId) && mServiceId.equals(getUserIdFromConversation(conv2))) {
                    return 1;
                }
                if (conv1.getLastMsgDate() > conv2.getLastMsgDate()) {
                    return -1;
                } else if (conv1.getLastMsgDate() < conv2.getLastMsgDate()) {
                    return 1;
                } else {
                    return 0;
                }
            });
        } else {
            // The listener field is read when the 4-second delay fires, not when the task is
            // posted, so a listener set right after construction is still the one called.
            new Handler().postDelayed(() -> mChatListRefreshListener.onRefresh(), 4000);
            Log.d(TAG, "initConvListAdapter: empty");
            mConvListView.setNullConversation(false);
        }
        // This runs on both branches, so mListAdapter is set by the time the constructor returns.
        mListAdapter = new ConversationListAdapter(mContext, mDatas, mConvListView, mHasServiceConv);
        mConvListView.setConvListAdapter(mListAdapter);
    }

    /**
     * Takes the second underscore-separated piece of the target id: "user_42" gives "42" and
     * "a_b_c" gives "b", while an empty id or one without an underscore gives null.
     */
    public String getUserIdFromConversation(Conversation conversation) {
        String targetId = conversation.getTargetId();
        if (TextUtils.isEmpty(targetId)) {
            return null;
        } else {
            String[] user = targetId.split("_");
            if (user != null && user.length >= 2) {
                return user[1];
            }
        }
        return null;
    }

    /**
     * Repeats the initial scan and sort on a fresh SDK list. An existing adapter gets the new list
     * and flag and is told to redraw; otherwise an adapter is created. Unlike the first load, an
     * empty result schedules no delayed refresh.
     */
    public void refresh() {
        mDatas = JMessageClient.getConversationList();
        if ((mDatas != null) && (mDatas.size() > 0)) {
            Log.d(TAG, "refreshData: " + mDatas.size());
            for (Conversation conversation : mDatas) {
                if (mServiceId != null && mServiceId.equals(getUserIdFromConversation(conversation))) {
                    mHasServiceConv = true;
                    break;
                }
            }
            mConvListView.setNullConversation(true);
            Collections.sort(mDatas, (conv1, conv2) -> {
                if (!TextUtils.isEmpty(mServiceId) && mServiceId.equals(getUserIdFromConversation(conv1))) {
                    return -1;
                } else if (!TextUtils.isEmpty(mServiceId) && mServiceId.equals(getUserIdFromConversation(conv2))) {
                    return 1;
                }
                if (conv1.getLastMsgDate() > conv2.getLastMsgDate()) {
                    return -1;
                } else if (conv1.getLastMsgDate() < conv2.getLastMsgDate()) {
                    return 1;
                } else {
                    return 0;
                }
            });
        } else {
            Log.d(TAG, "refreshData: empty");
            mConvListView.setNullConversation(false);
        }
        if(mListAdapter == null) {
            mListAdapter = new ConversationListAdapter(mContext, mDatas, mConvListView, mHasServiceConv);
            mConvListView.setConvListAdapter(mListAdapter);
        } else {
            mListAdapter.setNewData(mDatas);
            mListAdapter.setHasServiceConv(mHasServiceConv);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Asks the server whether a private chat with uid is allowed. Status 1 opens ChatActivity with
     * target "user_" plus uid. Status -1, -2 or -3 shows the server's message in a confirm dialog,
     * and any other status does nothing. Request errors go to the app's rxErrorHandler instead of
     * onNext.
     */
    public void chatCheckPermission(String uid, String username) {
        ArmsUtils.obtainAppComponentFromContext(mContext).
                retrofit().
                create(E0575APIService.class).
                chatCheckPermission(uid).
                compose(RxUtils.io_main()).
                subscribe(new ErrorHandleSubscriber<ChatCheckBean>(ArmsUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    @Override
                    public void onNext(ChatCheckBean bean) {
                        switch (bean.getPrivate_chat_check_status()) {
                            case 1:
                                ChatActivity.launch(mContext, username, "user_" + uid, "YOUR_JPUSH_APP_KEY");
                                break;
                            case -1:
                            case -2:
                            case -3:
                                AppManager.postConfirm("", bean.getPrivate_chat_check_message(), "", null);
                                break;
                        }
                    }
                });
    }

    /**
     * The service account's id and name come from the global settings and pass through the same
     * permission check as any other chat.
     */
    private void startServiceChat() {
        String uid = E0575Util.getGlobalSetting().getOther().getCustomer_service_user_id();
        String nickname = E0575Util.getGlobalSetting().getOther().getCustomer_service_user_name();
        chatCheckPermission(uid, nickname);
    }

    /**
     * Without a service conversation, the first row after the headers starts the service chat. Any
     * other row first creates the service's single conversation in the SDK, and the position steps
     * over the service row.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(!mHasServiceConv) {
            if((i - mListAdapter.getHeaderCount()) == 0) {
                startServiceChat();
                return ;
            } else {
                Conversation.createSingleConversation("user_" + E0575Util.getGlobalSetting().getOther().getCustomer_service_user_id(), "YOUR_JPUSH_APP_KEY");
                i --;
            }
        }
        Intent intent = new Intent();
        if (i >= mListAdapter.getHeaderCount()) {
            if (mDatas == null) {
                return;
            }
            // Example with one header and no service conversation: position 2 became 1 above and
            // becomes mDatas index 0 here.
            i -= mListAdapter.getHeaderCount();
            if (i < 0) {
                startServiceChat();
                return ;
            }
            // A position past the end is clamped to the last conversation.
            if (i >= mDatas.size()) {
                i = mDatas.size() - 1;
            }
            Conversation conv = mDatas.get(i);
            if (conv.getType() == ConversationType.group) {
                return;
            }
            UserInfo userInfo = (UserInfo) (conv.getTargetInfo());
            intent.putExtra("title", userInfo.getNickname());
            if (conv.getType() != ConversationType.group) {
                // Strips the "user_" prefix from the SDK user name to get the server uid;
                // chatCheckPermission adds the prefix back when launching.
                chatCheckPermission(userInfo.getUserName().replace("user_", ""), userInfo.getNickname());
            }
        }
    }

    public ConversationListAdapter getAdapter() {
        return mListAdapter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions are adjusted as in onItemClick. The service row, the header rows and the
        // service conversation itself are never offered for deletion, and every path returns true,
        // so the long press is always consumed.
        if(!mHasServiceConv) {
            if((i - mListAdapter.getHeaderCount()) == 0) {
                return true;
            } else {
                i --;
            }
        }
        if (i < mListAdapter.getHeaderCount()) {
            return true;
        }
        if (mDatas == null)
            return true;
        final Conversation conv = mDatas
                .get(i - mListAdapter.getHeaderCount());
        if(conv != null) {
            if(mServiceId != null && mServiceId.equals(getUserIdFromConversation(conv))) {
                return true;
            }
            // pos is the adjusted position, so the delete below removes index pos minus the header
            // count, the same conversation named in the dialog.
            final int pos = i;
            DialogUtil.showAlertDialog(
                    mContext,
                    "",
                    String.format(
                            mContext.getString(R.string.delete_chat),
                            conv.getType() == ConversationType.group
                                    ? ((GroupInfo) conv.getTargetInfo()).getGroupName()
                                    : ((UserInfo)conv.getTargetInfo()).getNickname()),
                    "",
                    (dialogInterface, i1) -> {
                        // Deletes in the SDK by group id for groups and by user name otherwise,
                        // then drops the conversation from the shared list and updates the empty
                        // state and adapter.
                        if(conv.getType() == ConversationType.group) {
                            JMessageClient.deleteGroupConversation(((GroupInfo)conv.getTargetInfo()).getGroupID());
                        } else {
                            JMessageClient.deleteSingleConversation(((UserInfo)conv.getTargetInfo()).getUserName());
                        }
                        mDatas.remove(pos - mListAdapter.getHeaderCount());
                        mConvListView.setNullConversation(mDatas.size() > 0);
                        mListAdapter.notifyDataSetChanged();
                    },
                    "",
                    null);
        }
        return true;
    }

    public interface OnChatListRefreshListener {
        void onRefresh();
    }
}
