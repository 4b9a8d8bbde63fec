package com.cydebex.forum.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.widget.ConversationListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

/**
 * Rows of the chat list: peer avatar and name, last message, its time and the unread count. When
 * the user has no conversation with customer service yet (hasServiceConv false), the first row is
 * a "contact customer service" entry built from the global setting, and the conversations follow
 * it. Positions the ListView reports include its header views (getHeaderCount).
 */
public class ConversationListAdapter extends BaseAdapter {
    private final Context mContext;
    private final ConversationListView mListView;
    private List<Conversation> mData;
    private boolean mHasServiceConv;

    public ConversationListAdapter(BaseActivity context, List<Conversation> data, ConversationListView listView,
                                   boolean hasServiceConv) {
        mContext = context;
        mListView = listView;
        mData = data == null ? new ArrayList<>() : data;
        mHasServiceConv = hasServiceConv;
    }

    /** The list itself is kept: the controller edits it and then calls notifyDataSetChanged. */
    public void setNewData(List<Conversation> data) {
        mData = data == null ? new ArrayList<>() : data;
    }

    public void setHasServiceConv(boolean hasServiceConv) {
        mHasServiceConv = hasServiceConv;
    }

    /** Header views of the ListView, ahead of this adapter's rows. */
    public int getHeaderCount() {
        return mListView.getHeaderCount();
    }

    private int getServiceRowCount() {
        return mHasServiceConv ? 0 : 1;
    }

    @Override
    public int getCount() {
        return mData.size() + getServiceRowCount();
    }

    /** The conversation of this row, or null for the customer-service entry. */
    @Override
    public Conversation getItem(int position) {
        int index = position - getServiceRowCount();
        return index >= 0 && index < mData.size() ? mData.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_conversation, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Conversation conversation = getItem(position);
        if (conversation == null) {
            bindServiceRow(holder);
        } else {
            bindConversation(holder, conversation);
        }
        return convertView;
    }

    private void bindServiceRow(ViewHolder holder) {
        GlobalSetting setting = E0575Util.getGlobalSetting();
        GlobalSetting.OtherBean other = setting == null ? null : setting.getOther();
        String name = other == null ? null : other.getCustomer_service_user_name();
        holder.name.setText(TextUtils.isEmpty(name) ? mContext.getString(R.string.conv_service_name) : name);
        holder.message.setText(R.string.conv_service_hint);
        holder.time.setText("");
        holder.unread.setVisibility(View.GONE);
        ImageUtils.loadRoundImage(mContext, other == null ? null : other.getCustomer_service_user_head_portrait(), holder.avatar);
    }

    private void bindConversation(ViewHolder holder, Conversation conversation) {
        Object target = conversation.getTargetInfo();
        String name = null;
        if (target instanceof UserInfo) {
            name = ((UserInfo) target).getNickname();
            RequestOptions options = new RequestOptions().circleCrop().placeholder(R.drawable.icon_default)
                    .error(R.drawable.icon_default);
            Glide.with(mContext).load(((UserInfo) target).getAvatarFile()).apply(options).into(holder.avatar);
        } else {
            Glide.with(mContext).clear(holder.avatar);
            holder.avatar.setImageResource(R.drawable.icon_default);
        }
        holder.name.setText(TextUtils.isEmpty(name) ? conversation.getTitle() : name);

        Message last = conversation.getLatestMessage();
        holder.message.setText(last == null ? "" : describe(last));
        holder.time.setText(last == null ? "" : formatTime(conversation.getLastMsgDate()));

        int unread = conversation.getUnReadMsgCnt();
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }

    private String describe(Message message) {
        switch (message.getContentType()) {
            case text:
                return ((TextContent) message.getContent()).getText();
            case image:
                return mContext.getString(R.string.conv_msg_image);
            case voice:
                return mContext.getString(R.string.conv_msg_voice);
            default:
                return mContext.getString(R.string.conv_msg_custom);
        }
    }

    /** "HH:mm" today, "昨天" yesterday, "MM-dd" this year, else "yyyy-MM-dd". */
    private String formatTime(long millis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                pattern = "HH:mm";
            } else if (days == 1) {
                return mContext.getString(R.string.conv_yesterday);
            } else {
                pattern = "MM-dd";
            }
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    static class ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView message;
        final TextView time;
        final TextView unread;

        ViewHolder(View view) {
            avatar = view.findViewById(R.id.iv_conv_avatar);
            name = view.findViewById(R.id.tv_conv_name);
            message = view.findViewById(R.id.tv_conv_message);
            time = view.findViewById(R.id.tv_conv_time);
            unread = view.findViewById(R.id.tv_conv_unread);
        }
    }
}
