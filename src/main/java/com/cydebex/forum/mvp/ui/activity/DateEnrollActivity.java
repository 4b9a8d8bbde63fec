/*
 * Screen where a user signs up for an entry identified by an id. The user writes a message while a
 * counter shows how many of 200 characters remain, may enter an 11-digit phone number, may pick a
 * pickup place and may toggle a bulb flag, then submits everything through the dateAdd API call.
 * launch packs the id and the transport and presented switches into the intent, and initData reads
 * them back and shows the location row and bulb row only when the matching switch is "1". Click
 * handlers and onActivityResult fill the private fields that onRightBtnClick reads, so a
 * submission sends whatever those fields hold at that moment, empty defaults included.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.ActionSheetDialog;
import com.cydebex.forum.widget.EditTextDialog;
import com.cydebex.forum.widget.IgnoreSoftKeyboardEditText;
import com.cydebex.forum.widget.SuperTextView;

/**
 *报名
 */
public class DateEnrollActivity extends BaseActivity<NullPresenter> {

    @BindView(R.id.btn_left) ImageView mBtnLeft;
    @BindView(R.id.btn_right) Button mBtnRight;
    @BindView(R.id.et_content)
    IgnoreSoftKeyboardEditText mEtContent;
    @BindView(R.id.stv_location)
    SuperTextView mStvLoc;
    @BindView(R.id.stv_phone)
    SuperTextView mStvPhone;
    @BindView(R.id.tv_words_num)
    TextView mTvWordsLeftNum;
    @BindView(R.id.stv_bulb)
    SuperTextView mStvBulb;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Shared by both sheet items and assigned only when transport is "1", so it stays null
     * otherwise.
     */
    private ActionSheetDialog.OnSheetItemClickListener mLocSheetItemClickListener;
    /**
     * Replaced in initData by the key_id extra, which is null if the extra was never put.
     */
    private String mId = "";
    private String mPhoneNum;//电话号码
    /**
     * Sent as the presented value: "0" means off and "1" means on, and clickBulb flips it.
     */
    private String mBulb = "0";
    /**
     * This field and the coordinate below are filled only by onActivityResult, so empty strings
     * are sent if no place was picked.
     */
    private String mPickLoc = "";//上车地点
    private String mPicLocCoordinate = "";

    /**
     * transport and presented are compared with "1" in initData, so any other value, null
     * included, hides the matching row.
     */
    public static void launch(Context context,String id,String transport,String presented){
        Intent intent = new Intent(context,DateEnrollActivity.class);
        intent.putExtra("key_id",id);
        intent.putExtra("key_transport",transport);
        intent.putExtra("key_presented",presented);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_date_enroll;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Intent intent = getIntent();
        mId = intent.getStringExtra("key_id");
        String transport = intent.getStringExtra("key_transport");
        String presented = intent.getStringExtra("key_presented");
        mTvTitle.setText("我要报名");
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setText("提交");
        mEtContent.setFocusable(true);
        mEtContent.setFocusableInTouchMode(true);
        mEtContent.requestFocus();
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Recomputed from the whole text on every change, so 150 characters shows 50 left.
                mTvWordsLeftNum.setText(getString(R.string.post_words_num_left
                        , 200 - mEtContent.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The location row and its sheet listener exist only in this case, so checkLoction can be
        // reached only when transport is "1".
        if ("1".equals(transport)) {
            mStvLoc.setVisibility(View.VISIBLE);
            mLocSheetItemClickListener = which -> {
                // Case 1 opens the precise map picker and case 2 opens the nearby picker; any
                // other index does nothing.
                switch (which) {
                    case 1:
                        //具体地点
                        MapActivity.launchActivity(DateEnrollActivity.this);
                        break;
                    case 2:
                        //大概地点
                        LocationNearbyPickerActivity.launchActivity(DateEnrollActivity.this);
                        break;
                }
            };
        }
        if ("1".equals(presented)) {
            mStvBulb.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.btn_left,R.id.btn_right,R.id.stv_bulb,R.id.stv_location,R.id.stv_phone})
    void onClick(View view){
        // One handler for all five bound views, told apart by id.
        switch (view.getId()){
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_right:
                onRightBtnClick();
                break;
            case R.id.stv_location:
                //上车地点
                checkLoction();
                break;
            case R.id.stv_phone:
                //手机号码
                editPhoneNum();
                break;
            case R.id.stv_bulb:
                clickBulb();
                break;
        }
    }

    /**编辑手机号码**/
    private void editPhoneNum(){
        // Numeric-only dialog, prefilled with the last accepted number or left blank if none was
        // accepted.
        new EditTextDialog(DateEnrollActivity.this).builder().setTitle("请输入手机号码").setContentInputType(InputType.TYPE_CLASS_NUMBER)
                .setDefultContent(TextUtils.isEmpty(mPhoneNum) ? "" : mPhoneNum)
                .setOnTextResultListener(new EditTextDialog.OnTextResultListener() {
                    @Override
                    public void onResult(String result) {
                        // Whitespace is trimmed before validation, so " 12345678901 " is accepted.
                        updatePhoneNum(result.trim());
                    }

                    @Override
                    public void onResultTooShort() {

                    }
                }).show();
    }

    private void updatePhoneNum(String phone){
        // An 11-digit string is stored and shown in black. A 10-digit string, or one with a dash,
        // posts a toast and keeps the previous number.
        if(TextUtils.isDigitsOnly(phone) && phone.length() == 11){
            mPhoneNum = phone;
            mStvPhone.setRightString(phone);
            mStvPhone.setRightTVColor(Color.BLACK);
        }else{
            AppManager.postToast("非法手机号码");
        }
    }

    /**选择地点(具体地点/大约地点)**/
    private void checkLoction(){
        // Both items share one listener, which tells them apart by the index it receives.
        new ActionSheetDialog(DateEnrollActivity.this).builder().addSheetItem("具体地点",mLocSheetItemClickListener)
                .addSheetItem("大概地点",mLocSheetItemClickListener).show();
    }

    /**点击灯泡**/
    private void clickBulb(){
        // Flips between "0" and "1" and swaps the icon to match the new state.
        if("1".equals(mBulb)){
            mBulb = "0";
            mStvBulb.setRightIcon(getResources().getDrawable(R.drawable.icn_choice_unselect));
        }else{
            mBulb = "1";
            mStvBulb.setRightIcon(getResources().getDrawable(R.drawable.icn_choice_select));
        }
    }

    /**提交**/
    protected void onRightBtnClick(){
        // Snapshot of the current form; the phone is null if no valid number was ever accepted.
        String phone = mPhoneNum;
        String address = mPickLoc;
        String coordinate = mPicLocCoordinate;
        String presented = mBulb;
        String message = mEtContent.getText().toString();

        // The arguments go to dateAdd in the order id, phone, address, coordinate, presented,
        // message.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .dateAdd(mId,phone,address,coordinate,presented,message)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe((Result result) -> {}, (Throwable throwable) -> {});

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 13 marks a location pick. Only an OK result updates the address and
        // coordinate, and the row is then redrawn in black with the address.
        if (requestCode == 13) {
            if (resultCode == RESULT_OK) {
                mPickLoc = data.getStringExtra("address");
                mPicLocCoordinate = data.getStringExtra("coordinate");
                mStvLoc.setRightTVColor(Color.BLACK);
                mStvLoc.setRightString(mPickLoc);
            }
        }
    }
}
