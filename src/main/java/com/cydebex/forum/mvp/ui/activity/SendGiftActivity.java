/*
 * Lets the user pick a gift, a quantity and a payment method, shows the total price, then creates
 * an order on the server and hands it to the Alipay or WeChat SDK. The quantity comes either from
 * a row of presets built at runtime or from a text field. mSelectedGiftNumPosition equal to -1
 * selects the text field, and updatePayPrice and genGiftOrder both read the quantity through that
 * same switch. isPaying is set once an order request is sent and cleared on a server error, a
 * payment failure or a cancellation; while it is set, genGiftOrder ignores taps and finish asks
 * for confirmation. Alipay results come back as a PayEvent, which onEventMainThread turns into a
 * refresh event and closes the screen, or into a reset of the button.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.eventbus.EventBus;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.GiftOrderInfo;
import com.cydebex.forum.mvp.model.entity.GlobalSetting;
import com.cydebex.forum.mvp.model.entity.PayResult;
import com.cydebex.forum.mvp.model.entity.event.PayEvent;
import com.cydebex.forum.mvp.model.entity.event.SendGiftToPersonEvent;
import com.cydebex.forum.mvp.model.entity.event.WeiboDataChangedEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import skin.support.content.res.SkinCompatResources;

/**
 * The current choice is kept as indices into mGiftList and mGiftNumList, both filled from
 * E0575Util during initData.
 */
public class SendGiftActivity extends BaseActivity<NullPresenter> {
    @BindView(R.id.tv_price)
    TextView mGiftCost;
    private GiftListAdapter mAdapter;
    private List<GlobalSetting.GiftBean.InfoBean> mGiftList;
    private List<String> mGiftNumList;
    /**
     * Holds one TextView per preset quantity, in the same order as mGiftNumList, so an index names
     * the same option in both lists; the divider views are not stored here.
     */
    private List<View> mGiftNumViews = new ArrayList<>();
    // 布局
    @BindView(R.id.rv_gift_list)
    RecyclerView mRvGiftList;
    @BindView(R.id.ll_gift_num_list)
    LinearLayout mLlGiftNum;
    @BindView(R.id.et_gift_num)
    EditText mEtGiftNum;
    @BindView(R.id.tv_alipay)
    TextView mTvPayTypeAli;
    @BindView(R.id.tv_wechat)
    TextView mTvPayTypeWechat;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    /**
     * The adapter compares this index with each row's layout position to decide which row gets the
     * selected border.
     */
    private int mSelectedGiftPosition = 0; // 礼物列表选择
    /**
     * A value of -1 means the quantity is read from mEtGiftNum; any other value indexes both
     * mGiftNumList and mGiftNumViews.
     */
    private int mSelectedGiftNumPosition = 0; // 礼物数量选择
    /**
     * These values are also matched against the server's transaction type in pay(), and one of
     * them is sent to the order API as payType.
     */
    public static final String PAY_TYPE_ALIPAY = "alipay";
    public static final String PAY_TYPE_WECHAT = "wechatpay";
    private String mPayType = PAY_TYPE_ALIPAY; // 支付方式
    /**
     * True from the moment an order request is sent until a server error, payment failure or
     * cancellation resets it; on success the screen closes instead.
     */
    private boolean isPaying = false;
    /**
     * Each launch method puts only one of the two extras, so the other one stays null;
     * genGiftOrder picks the target by checking mWeiboId first.
     */
    private String mWeiboId = null;
    private String mUserId = null;
    /**
     * Intent extra keys written by the launch methods and read back in initData.
     */
    private static final String SendGiftActivity_weiboId = "SendGiftActivity_weiboId";
    private static final String SendGiftActivity_userId = "SendGiftActivity_userId";

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_send_gift;
    }

    /**
     * Starts the screen with only the weibo id extra, so the order later goes out with type
     * QuanZi.
     */
    public static void launchByWeiboId(Activity activity, String weiboId) {
        Intent starter = new Intent(activity, SendGiftActivity.class);
        starter.putExtra(SendGiftActivity_weiboId, weiboId);
        activity.startActivity(starter);
    }

    /**
     * Starts the screen with only the user id extra, so mWeiboId stays null and the order goes out
     * with type User.
     */
    public static void launchByUserId(Activity activity, String userId) {
        Intent starter = new Intent(activity, SendGiftActivity.class);
        starter.putExtra(SendGiftActivity_userId, userId);
        activity.startActivity(starter);
    }

    /**
     * A tap on fl_container goes through the overridden finish(), so an order in progress asks for
     * confirmation before the screen closes.
     */
    @OnClick({R.id.et_gift_num, R.id.fl_container, R.id.tv_alipay, R.id.tv_ok, R.id.tv_wechat})
    void onClick(View view){
        switch (view.getId()){
            case R.id.et_gift_num:
                inputGiftNum();
                break;
            case R.id.fl_container:
                finish();
                break;
            case R.id.tv_alipay:
                // Only the local choice changes here; an order that was already sent keeps the pay
                // type it was created with.
                mPayType = PAY_TYPE_ALIPAY;
                mTvPayTypeAli.setBackgroundResource(R.drawable.bg_selected_boarder);
                mTvPayTypeWechat.setBackgroundResource(R.color.trans);
                break;
            case R.id.tv_wechat:
                mPayType = PAY_TYPE_WECHAT;
                mTvPayTypeAli.setBackgroundResource(R.color.trans);
                mTvPayTypeWechat.setBackgroundResource(R.drawable.bg_selected_boarder);
                break;
            case R.id.tv_ok:
                genGiftOrder();
                break;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Focusing the field makes the typed quantity active, which clears the preset highlight
        // and recomputes the price.
        mEtGiftNum.setOnFocusChangeListener((view, b) -> {
                    if (b) {
                        selectGiftNum(-1);
                    }
                }
        );
        // RxTextView also emits the current text on subscribe. That first emission arrives while
        // mSelectedGiftNumPosition is still 0, so it returns before it reads mGiftList, which
        // initGiftList has not filled yet.
        RxTextView.textChanges(mEtGiftNum)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(sequence -> {
                    // While a preset is selected, a text change only matters if the field has
                    // focus; text that changes without focus leaves the preset in place.
                    if (mSelectedGiftNumPosition != -1) {
                        // Typing while a preset is selected switches to the typed quantity.
                        if (mEtGiftNum.hasFocus()) {
                            selectGiftNum(-1);
                        }
                        return;
                    }
                    if (!TextUtils.isEmpty(sequence.toString())) {
                        // BigDecimal keeps the multiplication exact before it converts to double;
                        // for example, a unit price of 0.1 times a quantity of 3 shows "0.3元".
                        Double pay = new BigDecimal(mGiftList.get(mSelectedGiftPosition).getUnit_price())
                                .multiply(new BigDecimal(sequence.toString()))
                                .doubleValue();
                        mGiftCost.setText(pay + "元");
                    } else {
                        mGiftCost.setText("0元");
                    }
                });
        Intent intent = getIntent();
        mWeiboId = intent.getStringExtra(SendGiftActivity_weiboId);
        mUserId = intent.getStringExtra(SendGiftActivity_userId);
        // The presets must be loaded before initGiftNumView, which builds one view per entry.
        mGiftNumList = E0575Util.getGiftNumList();
        // This runs before initGiftNumView, because that method ends in selectGiftNum, and its
        // price update reads mGiftList.
        initGiftList();
        initGiftNumView();
    }

    @Override
    public void finish() {
        // While an order or payment is in progress, closing shows a confirmation: OK calls
        // realFinish, and cancel leaves the screen open.
        if (isPaying) {
            AppManager.postAlert(
                    "",
                    getString(R.string.do_not_wanna_send_gift),
                    getString(R.string.ok),
                    (dialog, which) -> realFinish(),
                    getString(R.string.cancel),
                    null
            );
            return;
        }
        realFinish();
    }

    /**
     * Skips the isPaying check; it is used after the user confirms and after a successful payment.
     */
    private void realFinish() {
        super.finish();
    }

    /**
     * Shows the gifts in a horizontal list. A tap stores the index, redraws all rows so only the
     * new one has a border, and recomputes the price with the current quantity.
     */
    private void initGiftList() {
        mGiftList = E0575Util.getGiftList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvGiftList.setLayoutManager(layoutManager);
        mAdapter = new GiftListAdapter(mGiftList);
        mRvGiftList.setAdapter(mAdapter);
        mRvGiftList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mSelectedGiftPosition = position;
            mAdapter.notifyDataSetChanged();
            updatePayPrice();
        });
    }
    /**
     * Builds the preset row: n presets add n TextViews and n-1 dividers half a dp wide, so 4
     * presets give 7 children in mLlGiftNum.
     */
    private void initGiftNumView() {
        // 给view添加竖线
        for (int i = 0; i < mGiftNumList.size(); i++) {
            if (i != 0) {
                View verticalDiv = new View(this);
                verticalDiv.setBackgroundResource(R.color.colorDiv);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        DisplayUtil.dip2px(this, 0.5f),
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mLlGiftNum.addView(verticalDiv, layoutParams);
            }
            String text = mGiftNumList.get(i);
            TextView giftNum = new TextView(this);
            giftNum.setText(text);
            giftNum.setGravity(Gravity.CENTER);
            giftNum.setTextSize(12);
            giftNum.setTextColor(getResources().getColor(R.color.colorTextBlack));
            // Each click listener captures its own copy of the index, so it selects its own
            // preset.
            final int position = i;
            giftNum.setOnClickListener(v -> selectGiftNum(position));
            // Only the TextViews are added here, which keeps the indices of mGiftNumViews aligned
            // with mGiftNumList.
            mGiftNumViews.add(giftNum);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    DisplayUtil.dip2px(this, 45f),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mLlGiftNum.addView(giftNum, layoutParams);
        }
        // Highlights the starting choice (index 0 unless it was changed) and shows its price.
        selectGiftNum(mSelectedGiftNumPosition);
    }

    private void inputGiftNum() {
        // Has the same effect as focusing the field: the typed quantity becomes active.
        selectGiftNum(-1);
    }

    /**
     * 选择礼物数量，-1 表示使用输入框
     */
    private void selectGiftNum(int index) {
        // Any index other than -1 is treated as a position in the preset row.
        mSelectedGiftNumPosition = index;
        if (index != -1) {
            for (int i = 0; i < mGiftNumViews.size(); i++) {
                if (index == i) {
                    // The selected preset's border is loaded through SkinCompatResources, so it
                    // follows the current skin; all other presets get a transparent background.
                    mGiftNumViews.get(i).setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.bg_selected_boarder));
                } else {
                    mGiftNumViews.get(i).setBackgroundResource(R.color.trans);
                }
            }
            // With a preset chosen, the text field keeps a plain border instead of the selected
            // one.
            mEtGiftNum.setBackgroundResource(R.drawable.bg_boarder);
        } else {
            // 选择了 edittext，清空其他选择
            for (View view : mGiftNumViews) {
                view.setBackgroundResource(R.color.trans);
            }
            mEtGiftNum.setBackgroundResource(R.drawable.bg_selected_boarder);
        }
        // The price is recomputed after every change of selection, whether preset or typed.
        updatePayPrice();
    }

    /**
     * 更新支付金额
     */
    private void updatePayPrice() {
        // Reads the quantity the same way genGiftOrder does, so the price shown matches the
        // quantity that is ordered.
        String num = "";
        if (mSelectedGiftNumPosition != -1) {
            num = mGiftNumList.get(mSelectedGiftNumPosition);
        } else {
            num = mEtGiftNum.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(num)) {
            // For example, a unit price of "2" and the preset "10" give the BigDecimal 20, whose
            // double prints as "20.0元".
            Double pay = new BigDecimal(mGiftList.get(mSelectedGiftPosition).getUnit_price())
                    .multiply(new BigDecimal(num))
                    .doubleValue();
            mGiftCost.setText(pay + "元");
        } else {
            // An empty typed field shows 0元 and does not try to parse the text.
            mGiftCost.setText("0元");
        }
    }

    private void genGiftOrder() {
        // 1 拿到id，拿到数量
        // 2 调api生成订单
        // 3 成功后调用第三方支付接口
        // 4 开始支付后按钮变为“正在下订单”
        // 5 支付失败或取消支付后按钮恢复为“赠送”，提示失败或取消
        if (isPaying) {
            // A second tap while an order is pending is ignored, so only one order request is sent
            // at a time.
            return;
        }
        // The gift id comes from the row that is currently highlighted.
        String giftId = mGiftList.get(mSelectedGiftPosition).getId();
        String giftNum = "";
        if (mSelectedGiftNumPosition != -1) {
            giftNum = mGiftNumList.get(mSelectedGiftNumPosition);
        } else {
            giftNum = mEtGiftNum.getText().toString().trim();
        }
        // Empty text and the exact string "0" are rejected with a hint; any other text is sent to
        // the server as typed.
        if (TextUtils.isEmpty(giftNum) || "0".equals(giftNum)) {
            AppManager.postToast(getString(R.string.hint_input_gift_num));
            return;
        }
        // A weibo id takes precedence; otherwise the order targets mUserId, and the id that is not
        // used is sent as an empty string.
        if (!TextUtils.isEmpty(mWeiboId)) {
            genOrder("QuanZi", mWeiboId, "", mPayType, giftId, giftNum);
        } else {
            genOrder("User", "", mUserId, mPayType, giftId, giftNum);
        }
        // From here until a reset, further taps are ignored and closing the screen asks for
        // confirmation.
        isPaying = true;
        mTvOk.setText(getString(R.string.ordering)); // 正在生成订单
    }

    /**
     * 生成订单，开始支付
     * @param type QuanZi时userId为空，User时weiboId为空
     * @param payType 支付方式
     * @param giftId 选择的礼物id
     * @param numStr 输入的礼物数量
     */
    private void genOrder(String type, String weiboId, String userId, String payType, String giftId, String numStr) {
        // Calls generateOrder with type, payType, giftId, the quantity, userId and weiboId, in
        // that order. The result arrives through a subscriber backed by rxErrorHandler and bound
        // to this activity's lifecycle.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .generateOrder(
                        type,
                        payType,
                        giftId,
                        numStr,
                        userId,
                        weiboId
                )
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<GiftOrderInfo>(rxErrorHandler) {
                    @Override
                    public void onNext(GiftOrderInfo giftOrderInfo) {
                        // Payment starts only when the response names a transaction type;
                        // otherwise the button keeps the ordering text and isPaying stays set.
                        if (!TextUtils.isEmpty(giftOrderInfo.getTransaction_type())) {
                            mTvOk.setText(getString(R.string.paying)); // 正在支付中
                            pay(giftOrderInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base handler reports the error first; then the button offers a retry
                        // and isPaying is cleared, so a new tap can place the order again.
                        super.onError(t);
                        mTvOk.setText(getString(R.string.retry)); // 重试
                        isPaying = false;
                    }
                });

    }

    /**
     * Handles PayEvent codes 0 (success), -11 (failure) and -2 (cancel); any other code is ignored
     * and leaves isPaying as it is.
     */
    public void onEventMainThread(PayEvent event) {
        switch (event.code) {
            case 0: // 支付成功
                // On success, the event that is posted depends on which launch method opened the
                // screen.
                if (!TextUtils.isEmpty(mWeiboId)) {
                    // 如果通过赠送动态赠送，发送一个更新动态的事件
                    EventBus.getDefault().post(new WeiboDataChangedEvent(
                            2,
                            mWeiboId,
                            Integer.MAX_VALUE));
                } else {
                    EventBus.getDefault().post(new SendGiftToPersonEvent(mUserId));
                }
                // Calls realFinish because isPaying is still true at this point, and finish()
                // would show the confirmation.
                realFinish();
                break;
            case -11: // 支付失败
                AppManager.postToast(getString(R.string.pay_fail));
                resetPayStatus();
                break;
            case -2: // 用户取消支付
                AppManager.postToast(getString(R.string.cancel_payment));
                resetPayStatus();
                break;
        }
    }

    private void resetPayStatus() {
        // Restores the send label and clears isPaying, so the user can try again.
        mTvOk.setText(getString(R.string.send_out));
        isPaying = false;
    }

    private void pay(GiftOrderInfo giftOrderInfo) {
        // Chooses the SDK by the transaction type in the server's reply, not by mPayType; a type
        // that matches neither constant starts no payment.
        switch (giftOrderInfo.getTransaction_type()) {
            case PAY_TYPE_ALIPAY:
                payByAlipay(giftOrderInfo);
                break;
            case PAY_TYPE_WECHAT:
                payByWechat(giftOrderInfo);
                break;
        }
    }

    private void payByWechat(GiftOrderInfo payResult) {
        // Fills a WeChat PayReq from the order fields and passes it to the SDK; this method does
        // not handle the payment result.
        final IWXAPI WxApi = WXAPIFactory.createWXAPI(this, null);
        WxApi.registerApp("WECHAT_APP_ID");

        PayReq request = new PayReq();
        request.appId = payResult.getOpen_id();
        request.partnerId = payResult.getPartner_id();
        request.packageValue = payResult.getPackage_value();
        request.prepayId = payResult.getPrepay_id();
        request.nonceStr = payResult.getNonce_str();
        request.timeStamp = payResult.getTimestamp();
        request.sign = payResult.getSign();

        WxApi.sendReq(request);
    }

    private void payByAlipay(GiftOrderInfo giftOrderInfo) {
        // PayTask.pay blocks while the payment runs, so it is called on a new thread; the outcome
        // goes back through EventBus as a PayEvent carrying the codes that onEventMainThread
        // expects.
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(SendGiftActivity.this);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(giftOrderInfo.getOrder_data(), true);

            PayResult payResult = new PayResult(result);
            String resultStatus = payResult.getResultStatus();

            // 判断resultStatus 为8000或9000则代表支付成功
            if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "9000")) {
                // Status 8000 or 9000 maps to code 0, 6001 maps to -2, and any other status maps
                // to -11.
                EventBus.getDefault().post(new PayEvent(
                        1,
                        0,
                        new PayEvent.PayResultData(payResult)
                ));
            } else if (TextUtils.equals(resultStatus, "6001")) {
                EventBus.getDefault().post(new PayEvent(
                        1,
                        -2,
                        new PayEvent.PayResultData(payResult)
                ));
            } else {
                // 其它值判断为支付失败
                //返回支付失败状态
                EventBus.getDefault().post(new PayEvent(
                        1,
                        -11,
                        new PayEvent.PayResultData(payResult)
                ));
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Shows each gift's icon with Glide and its name. The border depends on mSelectedGiftPosition,
     * so a change to that index needs a notify before it is redrawn.
     */
    public class GiftListAdapter extends BaseQuickAdapter<GlobalSetting.GiftBean.InfoBean, BaseViewHolder> {
        public GiftListAdapter(List<GlobalSetting.GiftBean.InfoBean> data) {
            super( R.layout.item_send_gift_list, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, GlobalSetting.GiftBean.InfoBean item) {
            Glide.with(SendGiftActivity.this)
                    .load(item.getIcon_url())
                    .into((ImageView) helper.getView(R.id.iv_gift));
            helper.setText(R.id.tv_gift_name, item.getName());

            View parent = helper.getView(R.id.ll_parent);
            // Compares against the layout position, so the selection is tracked by index and not
            // by gift id.
            if (mSelectedGiftPosition == helper.getLayoutPosition()) {
                parent.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.bg_selected_boarder));
            } else {
                parent.setBackgroundResource(R.color.trans);
            }
        }
    }
}
