/*
 * Builds the chat screen around one Conversation. initData resolves or creates it from the intent
 * extras and finishes the screen when that fails, then loads the newest page into mMessages, the
 * one list the adapter renders. New messages enter through addMessage, whether sent from here or
 * delivered by the IM events, and older pages are put in front by loadOlder when the user scrolls
 * up at the top. The input area switches between the keyboard, the emoticon grid and the apps
 * panel, and opening either panel hides the other. The unread count is reset after the first load,
 * on each incoming message, and on resume and pause.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.mvp.model.entity.event.ImageEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.widget.EmotionsDB;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import multi_image_selector.MultiImageSelectorActivity;

/**
 * 1:1 chat over JMessage: the single conversation with targetId ("user_42"), its messages (older
 * ones load when scrolled to the top), text with emoticons, and pictures to send from the apps
 * panel (SimpleAppsGridView: 拍摄 and 图片, which post an ImageEvent). Incoming
 * messages arrive as MessageEvent on the IM event bus, to which BaseActivity registers this
 * screen. Not in any Dagger component: the presenter stays null.
 */
public class ChatActivity extends BaseActivity<NullPresenter> {
    private static final String EXTRA_TITLE = "chat_title";
    private static final String EXTRA_TARGET_ID = "chat_target_id";
    private static final String EXTRA_APP_KEY = "chat_app_key";
    /**
     * Page size for the first load and for each older page; a page shorter than this marks the end
     * of the history.
     */
    private static final int PAGE = 20;
    /**
     * Request code that onActivityResult matches for the picture selector.
     */
    private static final int REQUEST_IMAGE = 31;
    /** A time line is shown above a message that comes more than this after the previous one. */
    private static final long TIME_GAP = 5 * 60 * 1000L;
    /**
     * Matches one to six characters in square brackets with no brackets inside; in "hi[xy]there"
     * it finds "[xy]". withEmoji still checks each match against EmotionsDB.
     */
    private static final Pattern EMOJI = Pattern.compile("\\[[^\\[\\]]{1,6}\\]");

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_left)
    ImageView mBtnLeft;
    @BindView(R.id.rv_chat_messages)
    RecyclerView mRvMessages;
    @BindView(R.id.et_chat_input)
    EditText mEtInput;
    @BindView(R.id.btn_chat_send)
    Button mBtnSend;
    @BindView(R.id.gv_chat_emoji)
    GridView mGvEmoji;
    @BindView(R.id.v_chat_apps)
    View mApps;

    /**
     * New messages are appended and older pages put in front; indexes here are adapter positions,
     * so each change is followed by the matching notify call.
     */
    private final List<Message> mMessages = new ArrayList<>();
    private Conversation mConversation;
    private String mTargetId;
    private MessageAdapter mAdapter;
    /**
     * Set when a page comes back shorter than PAGE; from then on the scroll listener stops calling
     * loadOlder.
     */
    private boolean mNoMore;

    public static void launch(Context context, String title, String targetId, String appKey) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        intent.putExtra(EXTRA_APP_KEY, appKey);
        // A context that is not an activity, such as the application, cannot start an activity
        // without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_chat;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTargetId = getIntent().getStringExtra(EXTRA_TARGET_ID);
        String appKey = getIntent().getStringExtra(EXTRA_APP_KEY);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // Reuses the stored conversation for this user and app key and creates one when none
        // exists; an empty targetId leaves it null.
        if (!TextUtils.isEmpty(mTargetId)) {
            mConversation = JMessageClient.getSingleConversation(mTargetId, appKey);
            if (mConversation == null) mConversation = Conversation.createSingleConversation(mTargetId, appKey);
        }
        // A null conversation ends the screen here, before the list is set up, which is why the
        // event handlers and lifecycle methods check mConversation again.
        if (mConversation == null) {
            AppManager.postToast(getString(R.string.screens_chat_not_logged_in));
            finish();
            return;
        }
        mTvTitle.setText(TextUtils.isEmpty(title) ? mConversation.getTitle() : title);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        // Stacking from the end keeps a short list pinned to the bottom, next to the input.
        lm.setStackFromEnd(true);
        mRvMessages.setLayoutManager(lm);
        mAdapter = new MessageAdapter();
        mRvMessages.setAdapter(mAdapter);
        mRvMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads only while scrolling up (dy < 0) with the first row visible and more pages
                // left.
                if (dy < 0 && !mNoMore && lm.findFirstVisibleItemPosition() == 0) loadOlder();
            }
        });
        // Returns false so the touch still reaches the list and scrolling works.
        mRvMessages.setOnTouchListener((v, e) -> {
            hideInputs();
            return false;
        });

        // Half alpha marks the button as inactive until the watcher sees non-blank text.
        mBtnSend.setAlpha(0.5f);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, the same test sendText makes.
                boolean enabled = s.toString().trim().length() > 0;
                mBtnSend.setEnabled(enabled);
                mBtnSend.setAlpha(enabled ? 1f : 0.5f);
            }
        });
        initEmoji();

        // Offset 0 with limit PAGE takes the newest 20 messages.
        mMessages.addAll(mConversation.getMessagesFromNewest(0, PAGE));
        // A first page shorter than PAGE, for example 12 messages, means the whole history is
        // already loaded.
        mNoMore = mMessages.size() < PAGE;
        mAdapter.notifyDataSetChanged();
        scrollToBottom();
        // The screen now shows these messages, so they stop counting as unread.
        mConversation.resetUnreadCount();
    }

    private void initEmoji() {
        String[] keys = EmotionsDB.getWeiboEmojiKeyList();
        mGvEmoji.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return keys.length;
            }

            @Override
            public String getItem(int position) {
                return keys[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused as is; only new cells get the 32dp size and scale
                // type.
                ImageView iv = (ImageView) convertView;
                if (iv == null) {
                    iv = new ImageView(ChatActivity.this);
                    int size = DisplayUtil.dip2px(ChatActivity.this, 32);
                    iv.setLayoutParams(new GridView.LayoutParams(size, size));
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                Integer res = EmotionsDB.getWeiboEmojiResId(keys[position]);
                if (res != null) iv.setImageResource(res);
                return iv;
            }
        });
        mGvEmoji.setOnItemClickListener((parent, view, position, id) -> {
            // Inserts the emoticon span at the cursor and replaces any selection;
            // getSelectionStart returns -1 when there is no cursor, so it is clamped to 0, and the
            // end is kept at or after the start.
            SpannableString span = EmotionsDB.getWeiboEmojiSpan(this, keys[position]);
            int start = Math.max(mEtInput.getSelectionStart(), 0);
            mEtInput.getText().replace(start, Math.max(mEtInput.getSelectionEnd(), start), span);
        });
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View view) {
        finish();
    }

    @OnClick({R.id.et_chat_input, R.id.btn_chat_send, R.id.iv_chat_apps, R.id.iv_chat_emoji})
    void onClick(View view) {
        switch (view.getId()) {
            // Tapping the input hides both panels so that the keyboard shows alone.
            case R.id.et_chat_input:
                mGvEmoji.setVisibility(View.GONE);
                mApps.setVisibility(View.GONE);
                break;
            case R.id.btn_chat_send:
                sendText();
                break;
            case R.id.iv_chat_apps:
                // A second tap on the same icon closes its panel; opening it first hides the
                // keyboard and the emoticon grid.
                boolean showApps = mApps.getVisibility() != View.VISIBLE;
                if (showApps) {
                    hideKeyboard();
                    mGvEmoji.setVisibility(View.GONE);
                }
                mApps.setVisibility(showApps ? View.VISIBLE : View.GONE);
                break;
            case R.id.iv_chat_emoji:
                // Same toggle as the apps panel, the other way round.
                boolean showEmoji = mGvEmoji.getVisibility() != View.VISIBLE;
                if (showEmoji) {
                    hideKeyboard();
                    mApps.setVisibility(View.GONE);
                }
                mGvEmoji.setVisibility(showEmoji ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
    }

    private void hideInputs() {
        hideKeyboard();
        mGvEmoji.setVisibility(View.GONE);
        mApps.setVisibility(View.GONE);
    }

    private void loadOlder() {
        // The offset is the number already loaded, so the next page starts right after them: with
        // 20 loaded, offset 20 takes the 21st to 40th newest messages.
        List<Message> older = mConversation.getMessagesFromNewest(mMessages.size(), PAGE);
        mNoMore = older.size() < PAGE;
        if (older.isEmpty()) return;
        // Inserting at index 0 moves every existing row down by older.size().
        mMessages.addAll(0, older);
        mAdapter.notifyItemRangeInserted(0, older.size());
        // the old first item lost its "first" status, so its time line may change
        mAdapter.notifyItemChanged(older.size());
    }

    private void sendText() {
        String text = mEtInput.getText().toString();
        // Blank input sends nothing and keeps the text as typed.
        if (text.trim().isEmpty()) return;
        send(mConversation.createSendTextMessage(text));
        // The input is cleared as soon as the message is queued, before the send result arrives.
        mEtInput.setText("");
    }

    private void send(Message message) {
        // Runs once the send completes. It redraws the message's row so that a failed status
        // shows, and on a non-zero code it toasts the server's message.
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                // Skips the update once the screen is finishing.
                if (isFinishing()) return;
                int index = mMessages.indexOf(message);
                if (index >= 0) mAdapter.notifyItemChanged(index);
                if (responseCode != 0) AppManager.postToast(getString(R.string.screens_chat_send_failed) + ": " + responseMessage);
            }
        });
        // The message is listed before it is sent so that it appears at once; the callback then
        // refreshes its row.
        addMessage(message);
        JMessageClient.sendMessage(message);
    }

    private void addMessage(Message message) {
        // A message already in the list (by equals) is not added again, so a repeated delivery
        // does not show twice.
        if (mMessages.contains(message)) return;
        mMessages.add(message);
        mAdapter.notifyItemInserted(mMessages.size() - 1);
        scrollToBottom();
    }

    private void scrollToBottom() {
        // With an empty list there is no position to scroll to.
        if (!mMessages.isEmpty()) mRvMessages.scrollToPosition(mMessages.size() - 1);
    }

    private boolean isOurs(Conversation conversation) {
        // Matches the same object first, then any conversation with the same target id. mTargetId
        // is never empty here, because mConversation is only set when a target id was given.
        return conversation != null && (conversation == mConversation || mTargetId.equals(conversation.getTargetId()));
    }

    /**
     * Called on the main thread for each incoming message; messages of other conversations are
     * ignored.
     */
    public void onEventMainThread(MessageEvent event) {
        Message message = event.getMessage();
        if (mConversation == null || message == null || !isOurs(message.getConversation())) return;
        addMessage(message);
        // The message is shown on this screen, so it is marked read at once.
        mConversation.resetUnreadCount();
    }

    public void onEventMainThread(OfflineMessageEvent event) {
        if (mConversation == null || !isOurs(event.getConversation())) return;
        // Each offline message goes through addMessage, which skips the ones already listed.
        for (Message m : event.getOfflineMessageList()) addMessage(m);
        mConversation.resetUnreadCount();
    }

    /** The apps panel: 图片 (1) picks pictures, 拍摄 (2) takes one; what comes back is sent. */
    public void onEventMainThread(ImageEvent event) {
        // Only flags 1 and 2 are handled; any other ImageEvent flag is ignored.
        if (mConversation == null || (event.getFlag() != 1 && event.getFlag() != 2)) return;
        mApps.setVisibility(View.GONE);
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // Flag 2 opens the selector in camera-only mode; flag 1 leaves it on picking.
        if (event.getFlag() == 2) intent.putExtra(MultiImageSelectorActivity.EXTRA_ONLY_TAKE_PHOTO, true);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null) return;
        // Each returned picture is sent as its own message, in the order the selector returns
        // them.
        ArrayList<ResultImage> images = data.getParcelableArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
        if (images == null) return;
        for (ResultImage image : images) {
            try {
                send(mConversation.createSendImageMessage(new File(image.getRealPath())));
            } catch (IOException e) {
                AppManager.postToast(getString(R.string.screens_chat_send_failed));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Messages that arrived while the screen was hidden are marked read on return.
        if (mConversation != null) mConversation.resetUnreadCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resetting again on pause keeps messages seen on this screen from counting as unread
        // after leaving it.
        if (mConversation != null) mConversation.resetUnreadCount();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open panel; only with both panels closed does it leave the screen.
        if (mGvEmoji != null && (mGvEmoji.getVisibility() == View.VISIBLE || mApps.getVisibility() == View.VISIBLE)) {
            mGvEmoji.setVisibility(View.GONE);
            mApps.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /** The text with every known "[key]" drawn as its emoticon. */
    private CharSequence withEmoji(String text) {
        SpannableString s = new SpannableString(text);
        Matcher m = EMOJI.matcher(text);
        int size = DisplayUtil.dip2px(this, 20);
        while (m.find()) {
            // Brackets whose key has no emoticon stay as plain text.
            if (EmotionsDB.getWeiboEmojiResId(m.group()) == null) continue;
            Drawable d = EmotionsDB.getWeiboEmojiDrawable(m.group());
            if (d == null) continue;
            // A new mutable copy per span, so setting bounds here does not resize a drawable
            // shared elsewhere.
            d = d.getConstantState() != null ? d.getConstantState().newDrawable().mutate() : d;
            // Every emoticon is drawn as a 20dp square, whatever the drawable's own size.
            d.setBounds(0, 0, size, size);
            s.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
        /**
         * A null or failing avatar falls back to the default icon.
         */
        private final RequestOptions mAvatarOptions = new RequestOptions().circleCrop()
                .placeholder(R.drawable.icon_default).error(R.drawable.icon_default);
        private final RequestOptions mImageOptions = new RequestOptions().centerCrop()
                .placeholder(R.color.image_loading).error(R.color.image_loading);
        /**
         * Corner radius of the bubbles, 8dp in pixels.
         */
        private final int mRadius = DisplayUtil.dip2px(ChatActivity.this, 8);

        class Holder extends RecyclerView.ViewHolder {
            final TextView time = itemView.findViewById(R.id.tv_chat_time);
            final ImageView avatarLeft = itemView.findViewById(R.id.iv_chat_avatar_left);
            final ImageView avatarRight = itemView.findViewById(R.id.iv_chat_avatar_right);
            final LinearLayout box = itemView.findViewById(R.id.ll_chat_bubble_box);
            final View bubble = itemView.findViewById(R.id.fl_chat_bubble);
            final TextView status = itemView.findViewById(R.id.tv_chat_status);
            final TextView text = itemView.findViewById(R.id.tv_chat_content);
            final ImageView image = itemView.findViewById(R.id.iv_chat_content);

            Holder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder h, int position) {
            Message msg = mMessages.get(position);
            // Direction picks the side: sent messages sit on the right in the main color, received
            // ones on the left on white.
            boolean mine = msg.getDirect() == MessageDirect.send;
            long at = msg.getCreateTime();
            // A time line shows on the first row and wherever the gap to the previous message
            // exceeds TIME_GAP: messages at 10:00 and 10:06 both show a time, while 10:00 and
            // 10:04 show only the first.
            boolean showTime = position == 0 || at - mMessages.get(position - 1).getCreateTime() > TIME_GAP;
            h.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
            if (showTime) {
                // Today's messages show only the time; older ones add the date.
                h.time.setText(DateUtils.formatDateTime(ChatActivity.this, at, DateUtils.isToday(at)
                        ? DateUtils.FORMAT_SHOW_TIME : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
            }
            // INVISIBLE rather than GONE keeps the space of the unused avatar.
            h.avatarLeft.setVisibility(mine ? View.INVISIBLE : View.VISIBLE);
            h.avatarRight.setVisibility(mine ? View.VISIBLE : View.INVISIBLE);
            UserInfo from = msg.getFromUser();
            File avatar = from == null ? null : from.getAvatarFile();
            // A sender without an avatar file loads null, which shows the default icon set as
            // placeholder and error.
            Glide.with(ChatActivity.this).load(avatar).apply(mAvatarOptions).into(mine ? h.avatarRight : h.avatarLeft);
            h.box.setGravity((mine ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
            // The failure mark shows only on own messages whose status is send_fail.
            h.status.setVisibility(mine && msg.getStatus() == MessageStatus.send_fail ? View.VISIBLE : View.GONE);

            // A new background is built on each bind, because the color depends on direction and
            // rows are recycled.
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(mRadius);
            bg.setColor(mine ? DisplayUtil.getColor(ChatActivity.this, R.color.colorMain) : 0xFFFFFFFF);
            h.bubble.setBackground(bg);
            h.text.setTextColor(mine ? 0xFFFFFFFF : DisplayUtil.getColor(ChatActivity.this, R.color.colorTextBlack));

            MessageContent content = msg.getContent();
            boolean isImage = content instanceof ImageContent;
            // Both visibilities are set on every bind, since a recycled row may have shown the
            // other kind.
            h.image.setVisibility(isImage ? View.VISIBLE : View.GONE);
            h.text.setVisibility(isImage ? View.GONE : View.VISIBLE);
            if (isImage) {
                // Only the local path is used; with none, Glide gets null and shows the loading
                // color.
                String path = ((ImageContent) content).getLocalPath();
                Glide.with(ChatActivity.this).load(path == null ? null : new File(path)).apply(mImageOptions).into(h.image);
            } else if (content instanceof TextContent) {
                h.text.setText(withEmoji(((TextContent) content).getText()));
            } else if (content instanceof VoiceContent) {
                // A voice message shows as text with its duration filled into the string resource.
                h.text.setText(getString(R.string.screens_chat_voice, ((VoiceContent) content).getDuration()));
            } else {
                // Any other content type shows one fixed label.
                h.text.setText(R.string.screens_chat_custom);
            }
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }
}
