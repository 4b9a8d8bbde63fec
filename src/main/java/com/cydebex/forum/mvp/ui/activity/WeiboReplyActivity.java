/*
 * Shows a reply box for a post or for one of its comments, with a keyboard/panel switcher, an
 * emoji grid and a mention picker. It sends the text through a Retrofit service. launch passes the
 * ids in the intent, and initData reads them and builds a draft key. updateViews restores any
 * draft and wires the input controls. Drafts are stored in a static map in finish and onPause so
 * they survive reopening. A successful send posts a WeiboDataChangedEvent that carries the
 * caller's hash code, clears the draft and closes the screen.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;
import cn.jpush.im.android.eventbus.EventBus;

import com.jakewharton.rxbinding2.view.RxView;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.WeiboBean;
import com.cydebex.forum.mvp.model.entity.event.WeiboDataChangedEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.adapter.EmojiAdapter;
import com.cydebex.forum.utils.InputMethodUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.EmotionsDB;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Uses NullPresenter, so the network call and its error handling are done here with the
 * repositoryManager and rxErrorHandler injected into the base class.
 */
public class WeiboReplyActivity extends BaseActivity<NullPresenter> {
    private static final String TAG = "WeiboReplyActivity";
    /**
     * Being static, a draft outlives this activity. An entry is removed when it is restored
     * into the input or after a successful send.
     */
    private static ArrayMap<String, String> CONTENT_CACHE = new ArrayMap<>();
    @BindView(R.id.iv_tools)
    ImageView mIvTools;
    @BindView(R.id.iv_input_type)
    ImageView mIvInputType;
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.panel_root)
    KPSwitchFSPanelLinearLayout mPanel;
    @BindView(R.id.rv_emoji)
    RecyclerView mRvEmoji;
    @BindView(R.id.iv_at)
    ImageView mIvAt;
    /**
     * Draft key in the form mid + "_" + cid. It is set in initData, so onPause and the send
     * callback depend on initData having run first.
     */
    private String cacheKey;
    private String cid;
    private String mid;
    /**
     * Set while a request is in flight so that further taps on send are ignored; it is reset only
     * on failure or on an empty returned id.
     */
    private boolean bSending = false;
    /**
     * Read from the "hash_code" extra (0 when missing) and returned unchanged in the success
     * event.
     */
    private int mHashCode;

    /**
     * A position of -1 means the reply is to the post itself. In that case initData ignores cid
     * and username, so callers may pass anything for them.
     */
    public static void launch(Activity context, String username, String mid, String cid, int position, int hashCode) {
        Intent intent = new Intent(context, WeiboReplyActivity.class);
        intent.putExtra("WeiboReplyActivity_reply_name",username);
        intent.putExtra("WeiboReplyActivity_reply_mid", mid);
        intent.putExtra("WeiboReplyActivity_reply_cid", cid);
        intent.putExtra("WeiboReplyActivity_reply_position", position);
        intent.putExtra("hash_code", hashCode);
        context.startActivity(intent);

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_weibo_reply;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


        super.initData(savedInstanceState);
        // Runs the intent parsing in a one-item stream, then does the view setup on the main
        // thread. The lifecycle binding drops the result if the activity is destroyed first.
        Observable.just(getIntent())
                .map(intent -> {
                    mHashCode = intent.getIntExtra("hash_code",0);
                    int pos = intent.getIntExtra("WeiboReplyActivity_reply_position", -1);
                    mid = intent.getStringExtra("WeiboReplyActivity_reply_mid");
                    // Only a comment reply reads cid and shows the addressed user in the hint. For
                    // a post reply cid stays null, so for mid "12" the key becomes "12_null".
                    if (pos != -1) {
                        cid = intent.getStringExtra("WeiboReplyActivity_reply_cid");
                        String username = intent.getStringExtra("WeiboReplyActivity_reply_name");
                        mEtInput.setHint(String.format(getString(R.string.talk_to), username));
                    }
                    cacheKey = mid + "_" + cid;
                    String content = CONTENT_CACHE.get(cacheKey);
                    return TextUtils.isEmpty(content) ? "" : content;
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(s -> updateViews(s));

    }

    /**
     * Receives the restored draft, or "" when none exists. A non-empty draft is removed from the
     * cache as it goes back into the input, and the cursor is placed at its end.
     */
    private void updateViews(String s) {
        if (!TextUtils.isEmpty(s)) {
            CONTENT_CACHE.remove(cacheKey);
            mEtInput.setText(s);
            mEtInput.setSelection(s.length());
        }
        // The keyboard helper is attached before the conflict helper, which pairs the mention icon
        // with the tools panel and the emoji grid with the input-type icon. The keyboard is then
        // shown at once.
        KeyboardUtil.attach(this, mPanel);
        KPSwitchConflictUtil.attach(mPanel,mEtInput, new KPSwitchConflictUtil.SubPanelAndTrigger(mIvAt,mIvTools),
                new KPSwitchConflictUtil.SubPanelAndTrigger(mRvEmoji,mIvInputType));
        initEmoji();
        KPSwitchConflictUtil.showKeyboard(mPanel, mEtInput);
        // Request code 3 is the one onActivityResult checks for the picked names.
        mIvAt.setOnClickListener(v -> startActivityForResult(new Intent(this, UserAtPickerActivity.class), 3));
        // A tap on the background closes the screen, which also saves the draft through finish.
        findViewById(R.id.fl_background).setOnClickListener(v->finish());
        mEtInput.setOnClickListener(v->mPanel.onKeyboardShowing(true));
        // throttleFirst lets through at most one tap every 2 seconds; bSending still guards the
        // whole time a slow request is running.
        RxView.clicks(mTvSend).observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> submit());
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Shows the emoji keys in an 8-column grid. A tap inserts the key text at the cursor start
     * rather than at the end.
     */
    private void initEmoji() {
        mRvEmoji.setLayoutManager(new GridLayoutManager(this, 8));
        EmojiAdapter adapter = new EmojiAdapter(Arrays.asList(EmotionsDB.getWeiboEmojiKeyList()));
        mRvEmoji.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            int index = mEtInput.getSelectionStart();
            Editable editable = mEtInput.getText();
            editable.insert(index, (String) adapter1.getItem(position));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3 && resultCode == RESULT_OK) {
            List<String> list = data.getStringArrayListExtra("at_result");
            StringBuilder builder = new StringBuilder();
            for (String at : list) {
                builder.append("@").append(at).append(" ");
            }
            mEtInput.append(builder.toString());
            mEtInput.setSelection(mEtInput.length());
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Saves non-empty text under the same mid_cid key before closing. After a successful send the
     * input has already been cleared, so nothing is saved then.
     */
    @Override
    public void finish() {
        String content = mEtInput.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            String key = mid + "_" + cid;
            CONTENT_CACHE.put(key, content);
        }
        InputMethodUtils.hideSoftInput(this);
        super.finish();
    }

    /**
     * Checks the trimmed text for emptiness and shows a toast if it is empty. It then sets
     * bSending and swaps the button label, keeping the old label in sendLabel so it can be
     * restored.
     */
    private void submit() {
        String content = mEtInput.getText().toString().trim();
        if (content.length()==0) {
            AppManager.postToast("内容不能为空");
            return;
        }
        if (bSending) return;
        bSending = true;
        final CharSequence sendLabel = mTvSend.getText();
        mTvSend.setText("正在发送");
        HashMap<String, String> parameter = new HashMap<>();
        // comment_id is sent only when replying to a comment; main_id and content are always sent.
        if (!TextUtils.isEmpty(cid))
            parameter.put("comment_id", cid);
        parameter.put("main_id", mid);
        parameter.put("content", content);
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .postComment(parameter)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<WeiboBean.CommentBean>(rxErrorHandler) {
                    @Override
                    public void onNext(WeiboBean.CommentBean commentBean) {
                        // A reply with an empty id counts as not sent: the button is restored and
                        // the draft remains in the input.
                        if (TextUtils.isEmpty(commentBean.getId())) {
                            bSending = false;
                            mTvSend.setText(sendLabel);
                            return;
                        }
                        // Type 4 together with mid, the new comment and mHashCode lets listeners
                        // find and update the right post.
                        EventBus.getDefault().post(new WeiboDataChangedEvent(4, mid, commentBean,mHashCode));
                        mEtInput.setText("");
                        CONTENT_CACHE.remove(cacheKey);
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        bSending = false;
                        mTvSend.setText(sendLabel);
                    }
                });
    }

    /**
     * Saves the draft whenever the screen leaves the foreground, for example when the mention
     * picker opens, so text survives even if finish never runs.
     */
    @Override
    protected void onPause() {
        super.onPause();
        String content = mEtInput.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            CONTENT_CACHE.put(cacheKey, content);
        }
    }
}
