/*
 * Lets the signed-in user edit their profile. On start it loads the current user info and the
 * income options and fills each row from them. Tapping a row opens one of four things: a text
 * dialog, a date picker, an action sheet, or a separate screen. Each edit goes to the server
 * through the Retrofit API service on an Rx chain bound to the activity lifecycle, and only a
 * successful response writes the new value into the shared mUserInfo object and its row. Responses
 * that carry a profile completion percent go to updatePercent, which posts an event when that
 * value changes. Avatar changes run through an image picker, a square crop and a multipart upload,
 * and onActivityResult chains these steps and refreshes rows when other screens return.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.Id_Name;
import com.cydebex.forum.mvp.model.entity.ResponseDataPercent;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.mvp.model.entity.UserIcon;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.model.entity.event.UserInfoChangeEvent;
import com.cydebex.forum.mvp.model.entity.event.UserInfoCompletionChangedEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.ActionSheetDialog;
import com.cydebex.forum.widget.DatePickerDialog;
import com.cydebex.forum.widget.EditTextDialog;
import com.cydebex.forum.widget.SuperTextView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 用户信息编辑界面
 * 更新用户信息
 */
public class UserInfoEditActivity extends BaseActivity<NullPresenter> {

    /**
     * Log tag for the crop-failure and nickname-sync messages; it takes the simple name of
     * UserInfoActivity, not of this activity.
     */
    static final String TAG = UserInfoActivity.class.getSimpleName();
    @BindView(R.id.btn_left) ImageView mBtnLeft;
    @BindView(R.id.btn_right) Button mBtnRight;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_right) TextView mTvRight;

    @BindView(R.id.stv_birthday) SuperTextView mStvBirthday;
    @BindView(R.id.stv_hometowm) SuperTextView mStvHometown;
    @BindView(R.id.stv_honor) SuperTextView mStvHonor;
    @BindView(R.id.stv_emotion) SuperTextView mStvEmotion;
    @BindView(R.id.stv_weight) SuperTextView mStvWeight;
    @BindView(R.id.stv_zhifubao) SuperTextView mStvZfb;
    @BindView(R.id.stv_height) SuperTextView mStvHeight;
    @BindView(R.id.stv_qq) SuperTextView mStvQq;
    @BindView(R.id.stv_real_name) SuperTextView mStvRealName;
    @BindView(R.id.stv_region) SuperTextView mStvRegion;
    @BindView(R.id.stv_name) SuperTextView mStvName;
    @BindView(R.id.stv_income) SuperTextView mStvIncome;
    @BindView(R.id.stv_self_introduce) SuperTextView mStvIntroduce;
    @BindView(R.id.stv_tag) SuperTextView mStvTag;
    @BindView(R.id.stv_profession) SuperTextView mStvProfession;
    @BindView(R.id.iv_user_icon) ImageView mIvUserIcon;

    /**
     * Profile object set in initData. Every update callback changes it in place after a successful
     * response, and the rows refreshed in onActivityResult and onEvent are read straight back from
     * it.
     */
    private UserInfo mUserInfo;
    /**
     * Income options as id/name pairs. updateViews maps the stored income id to a label through
     * it, and setIncome lists its names in this order.
     */
    List<Id_Name<String, String>> mIncomeList;


    /**
     * Starts the editor from any context with no extras, since initData reads the current user
     * itself.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, UserInfoEditActivity.class));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the simple activity component from the app component and injects this activity's
        // dependencies.
        DaggerSimpleActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_userinfo_edit;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The income list is loaded before updateViews runs because updateViews loops over it to
        // find the income label.
        mUserInfo = E0575Util.getCurrentUserInfo();
        mTvTitle.setText(R.string.edit_userinfo);

        mIncomeList = E0575Util.getIncomeList();

        updateViews();
    }

    /**
     * Re-renders every row from mUserInfo when a user-info change event arrives, including the one
     * updateUserName posts after a nickname change.
     */
    public void onEvent(UserInfoChangeEvent event) {
        updateViews();
    }

    void updateViews() {

        // With no current user every row keeps its layout text.
        if (null == mUserInfo) {
            return;
        }

        ImageUtils.loadRoundImage(this, mUserInfo.getHead_portrait(), mIvUserIcon);
        mStvName.setRightString(mUserInfo.getName());

        // An empty income or "0" leaves the row untouched. Otherwise the first option whose id
        // equals the stored id supplies the label, and if none matches the row keeps its previous
        // text.
        if (!TextUtils.isEmpty(mUserInfo.getIncome())
                && !"0".equals(mUserInfo.getIncome())) {
            for (Id_Name<String,String> income : mIncomeList) {
                if (income.getId().equals(mUserInfo.getIncome())) {
                    mStvIncome.setRightString(income.getName());
                    break;
                }
            }
        }

        // An empty honor shows the honor_default string instead of a blank row.
        mStvHonor.setRightString(
                TextUtils.isEmpty(mUserInfo.getHonor())
                        ? getString(R.string.honor_default)
                        : mUserInfo.getHonor()
        );

        // The real-name row is only written when a name exists, so an empty value never clears it.
        if (!TextUtils.isEmpty(mUserInfo.getReal_name())) {
            mStvRealName.setRightString(mUserInfo.getReal_name());
        }

        mStvBirthday.setRightString(mUserInfo.getBirth_time());

        mStvEmotion.setRightString(mUserInfo.getEmotion_status_txt());

        mStvZfb.setRightString(mUserInfo.getAlipay_cash_account());
        mStvWeight.setRightString(mUserInfo.getWeight());

        mStvHeight.setRightString(mUserInfo.getHeight());

        mStvQq.setRightString(mUserInfo.getQq());

        mStvProfession.setRightString(mUserInfo.getProfession_txt());

        mStvRegion.setRightString(mUserInfo.getArea());
        mStvHometown.setRightString(mUserInfo.getHometown());
        mStvIntroduce.setRightString(mUserInfo.getSelf_introduction());

        // Joins the labels with commas and no trailing comma, e.g. ["a","b","c"] gives "a,b,c"; an
        // empty list gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mUserInfo.getLabels().size(); i++) {
            stringBuilder.append(mUserInfo.getLabels().get(i));
            if (i != mUserInfo.getLabels().size() - 1)
                stringBuilder.append(",");
        }
        mStvTag.setRightString(stringBuilder.toString());
    }

    /**
     * 点击修改头像
     */
    @OnClick(R.id.iv_user_icon)
    void setUserIcon(View v) {
        selectorImage();
    }

    //调用相册
    void selectorImage() {
        // Opens the selector with a camera option and in single-select mode. Request code 1 is
        // what onActivityResult matches to start the crop step.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 单选模式
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.btn_left)
    void onLeftClick(View v) {
        finish();
    }

    @OnClick(
            {
                    R.id.stv_real_name,
                    R.id.stv_name,
                    R.id.stv_income,
                    R.id.stv_honor,
                    R.id.stv_birthday,
                    R.id.stv_emotion,
                    R.id.stv_tag,
                    R.id.stv_profession,
                    R.id.stv_zhifubao,
                    R.id.stv_weight,
                    R.id.stv_height,
                    R.id.stv_qq,
                    R.id.stv_region,
                    R.id.stv_hometowm,
                    R.id.stv_self_introduce
            }
    )
    void onClick(View v) {

        // Text-field rows only fill in these dialog settings and then fall through to the shared
        // dialog build below; picker rows return early. minLen and maxLen both staying 0 means no
        // length range is applied.
        String title = "";
        String defContent = "";
        // Integer.MAX_VALUE means no input type is set on the dialog
        int contentInputType = Integer.MAX_VALUE;
        String unit = "";
        int minLen = 0, maxLen = 0;
        EditTextDialog.OnTextResultListener onTextResultListener = null;
        boolean isContentByteLength = false;

        switch (v.getId()) {
            case R.id.stv_real_name:
                title = getString(R.string.please_input_realname);
                // The prefill is empty when no real name is stored, and a too-short result is
                // ignored for this row.
                defContent = TextUtils.isEmpty(mUserInfo.getReal_name())
                        ? "" : mUserInfo.getReal_name();
                minLen = E0575Util.getUserRealNameMinLength();
                maxLen = E0575Util.getUserRealNameMaxLength();
                onTextResultListener = new EditTextDialog.OnTextResultListener() {
                    @Override
                    public void onResult(String result) {
                        updateUserRealName(result);
                    }

                    @Override
                    public void onResultTooShort() {

                    }
                };
                break;
            case R.id.stv_name:
                title = getString(R.string.please_input_username);
                defContent = mUserInfo.getName();
                // The nickname is the only row whose length is counted in bytes and the only one
                // that shows a toast when the input is too short.
                minLen = E0575Util.getUserNameMinLength();
                maxLen = E0575Util.getUserNameMaxLength();
                onTextResultListener = new EditTextDialog.OnTextResultListener() {
                    @Override
                    public void onResult(String result) {
                        updateUserName(result);
                    }

                    @Override
                    public void onResultTooShort() {
                        AppManager.postToast(getString(R.string.hint_too_short_nickname));
                    }
                };
                isContentByteLength = true;
                break;
            case R.id.stv_honor:
                title = getString(R.string.please_input_honor);
                defContent = mUserInfo.getHonor();
                // A minimum of 0 lets the honor be any length up to the maximum.
                minLen = 0;
                maxLen = E0575Util.getHonorMaxLength();
                onTextResultListener = new EditTextDialog.OnTextResultListener() {
                    @Override
                    public void onResult(String result) {
                        updateUserHonor(result);
                    }

                    @Override
                    public void onResultTooShort() {

                    }
                };
                break;
            case R.id.stv_zhifubao:
                title = getString(R.string.please_input_alipay);
                defContent = mUserInfo.getAlipay_cash_account();
                // There is no length range here; the alipay hint string is shown through the unit
                // variable as the dialog's describe line.
                maxLen = 0;
                minLen =0;
                unit = getString(R.string.hint_set_zhifubao);
                onTextResultListener = new EditTextDialog.OnTextResultListener() {
                    @Override
                    public void onResult(String result) {
                        updateAlipay(result);
                    }

                    @Override
                    public void onResultTooShort() {
                    }
                };
                break;
            case R.id.stv_qq:
                title = getString(R.string.please_input_qq);
                defContent = mUserInfo.getQq();
                // Numeric keyboard and no length range.
                contentInputType = InputType.TYPE_CLASS_NUMBER;
                minLen = 0;
                maxLen = 0;
                onTextResultListener = new EditTextDialog.OnTextResultListener() {
                    @Override
                    public void onResult(String result) {
                        updateQQ(result);
                    }

                    @Override
                    public void onResultTooShort() {
                    }
                };
                break;
            case R.id.stv_weight:
                title = getString(R.string.please_input_weight);
                defContent = mUserInfo.getWeight();
                // The stored weight carries the 公斤 suffix, so "65公斤" prefills "65". A value
                // without the suffix becomes null and the dialog opens empty. updateWeight adds
                // the suffix back.
                if(null != defContent && defContent.contains("公斤")){
                    defContent = defContent.replace("公斤","");
                } else {
                    defContent = null;
                }
                contentInputType = InputType.TYPE_CLASS_NUMBER;
                unit = "公斤";
                minLen = 0;
                maxLen = 0;
                onTextResultListener = new EditTextDialog.OnTextResultListener() {
                    @Override
                    public void onResult(String result) {
                        updateWeight(result);
                    }

                    @Override
                    public void onResultTooShort() {
                    }
                };
                break;
            case R.id.stv_height:
                title = getString(R.string.please_input_height);
                defContent = mUserInfo.getHeight();
                // Same handling as weight with the 厘米 suffix, e.g. "175厘米" prefills "175".
                if(null != defContent && defContent.contains("厘米")){
                    defContent = defContent.replace("厘米","");
                } else {
                    defContent = null;
                }
                contentInputType = InputType.TYPE_CLASS_NUMBER;
                unit = "厘米";
                minLen = 0;
                maxLen = 0;
                onTextResultListener = new EditTextDialog.OnTextResultListener() {
                    @Override
                    public void onResult(String result) {
                        updateHeight(result);
                    }

                    @Override
                    public void onResultTooShort() {
                    }
                };
                break;
            case R.id.stv_profession:
                // These rows hand off to other screens and return without building a dialog.
                UserJobPickerActivity.launch(this);
                return;
            case R.id.stv_region:
                LocationPickerActivity.launch(this, "area");
                return;
            case R.id.stv_hometowm:
                LocationPickerActivity.launch(this, "hometown");
                return;
            case R.id.stv_self_introduce:
                SelfIntroduceActivity.launch(this);
                return;
            case R.id.stv_tag:
                TagSelectActivity.launch(this);
                return;
            // Birthday, emotion and income use their own dialogs instead of the text dialog.
            case R.id.stv_birthday:
                setUserBirthday();
                return;
            case R.id.stv_emotion:
                setEmotionStatus();
                return;
            case R.id.stv_income:
                setIncome();
                return;

            default:
                break;
        }

        // Each optional setting is applied only when it differs from its default. The input type
        // is set when it is not the sentinel. The length range is set when max differs from min: a
        // min of 2 and max of 20 would set it, while both 0 skip it. The prefill and describe text
        // are set only when non-empty.
        EditTextDialog editTextDialog =
                new EditTextDialog(this)
                        .builder()
                        .setTitle(title)
                        .setOnTextResultListener(onTextResultListener)
                ;
        if (Integer.MAX_VALUE != contentInputType)
            editTextDialog.setContentInputType(contentInputType);
        if (maxLen != minLen)
            editTextDialog.setTextLengthRange(maxLen, minLen);
        if (!TextUtils.isEmpty(defContent))
            editTextDialog.setDefultContent(defContent);
        if (!TextUtils.isEmpty(unit))
            editTextDialog.setDescribe(unit);

        // Always set explicitly, and false for every row except the nickname.
        editTextDialog.calContentByteLength(isContentByteLength);

        editTextDialog.show();
    }

    /**
     * 更新收入
     */
    void updateIncome(Id_Name<String, String> ds) {
        // Sends only the option id. A response counts as success only when its completion percent
        // is non-zero, and only then are the id stored, the name shown and the percent forwarded.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .updateIncome(ds.getId())
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<ResponseDataPercent>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseDataPercent responseDataPercent) {
                        if (responseDataPercent.getData_completion_percent() != 0) {
                            mUserInfo.setIncome(ds.getId());
                            mStvIncome.setRightString(ds.getName());
                            updatePercent(responseDataPercent.getData_completion_percent());
                        }
                    }
                });
    }

    void setUserBirthday() {
        // The picked date string goes straight to updateBirthday, which sends and displays it
        // unchanged.
        new DatePickerDialog(this).builder().setOnDateResultListener(this::updateBirthday).show();
    }

    void setEmotionStatus() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        // The emotion list is fetched again each time. The lambda captures it, so an index refers
        // to the same list the sheet items were built from.
        List<Id_Name<String, String>> idNameList = E0575Util.getEmotionStatusList();

        // Sheet positions are treated as 1-based: tapping the first item gives position 1, which
        // maps to list index 0.
        ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = position -> updateEmotionStatus(idNameList.get(position - 1));

        for (Id_Name<String, String> ds : idNameList) {
            dialog.addSheetItem(ds.getName(), onSheetItemClickListener);
        }
        dialog.show();
    }

    void setIncome() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();

        // Same 1-based mapping as the emotion sheet, over mIncomeList.
        ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = position -> updateIncome(mIncomeList.get(position - 1));

        for (Id_Name<String, String> ds : mIncomeList) {
            dialog.addSheetItem(ds.getName(), onSheetItemClickListener);
        }
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK and a crop error are handled. A cancelled picker, crop or sub-screen leaves
        // every row as it was.
        if(resultCode== Activity.RESULT_OK) {
            // Takes the real path of the first selected image. If that file exists, it is cropped
            // into a file of the same name at the root of external storage, forced to 1:1 and at
            // most 800x800 pixels. UCrop reports back with REQUEST_CROP. A missing source file
            // ends the flow silently.
            if (requestCode == 1) {
                //获取选择结果
                List<ResultImage> images = data.getParcelableArrayListExtra("select_result");
                File file = new File(images.get(0).getRealPath());
                if (file.exists()) {
                    //裁剪的目标Uri
                    Uri des = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), file.getName()));
                    UCrop.of(Uri.fromFile(file), des)
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(800, 800)
                            .start(this);
                }
            }

            // This check is a separate if, not an else of the code-1 check above, so every OK
            // result is tested against both. An existing crop output is uploaded as the new
            // avatar.
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(data);
                File file = new File(resultUri.getPath());
                if (file.exists()) {
                    updateUserIcon(file);
                }
            } else if (requestCode == 40) {
                // Codes 40, 49 and 50 redraw their rows from values already held in mUserInfo.
                mStvIntroduce.setRightString(mUserInfo.getSelf_introduction());
            } else if (requestCode == 41) {
                // Code 41 takes its text and percent from the returned intent. A missing "percent"
                // extra becomes 0, which updatePercent stores and posts unless 0 is already
                // stored.
                String tags = data.getStringExtra("labels");
                int percent = data.getIntExtra("percent", 0);
                updatePercent(percent);
                mStvTag.setRightString(tags);
            }else if (requestCode == 49) {
                mStvRegion.setRightString(mUserInfo.getArea());
                mStvHometown.setRightString(mUserInfo.getHometown());
            }else if (requestCode == 50) {
                mStvProfession.setRightString(mUserInfo.getProfession_txt());
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            // The crop error is logged and also shown as a toast of the throwable's string form.
            Throwable cropError = UCrop.getError(data);
            Log.e(TAG, "crop failed", cropError);
            AppManager.postToast(String.valueOf(cropError));
        }
    }

    /**
     * 更新情感状态
     */
    void updateEmotionStatus(Id_Name<String, String> emotionstatus) {
        // Result-type responses are checked with isValidResult. On success both the id and the
        // display text are stored, so a later updateViews shows the text.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .updateEmotionStatus(emotionstatus.getId())
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (E0575Util.isValidResult(result)) {
                            mUserInfo.setEmotion_status(emotionstatus.getId());
                            mUserInfo.setEmotion_status_txt(emotionstatus.getName());
                            mStvEmotion.setRightString(emotionstatus.getName());
                        }
                    }
                });
    }

    /**
     * 更新身高信息
     */
    void updateHeight(String height) {
        // Success means a non-zero percent. Input "175" is stored as "175厘米", the same suffix
        // onClick strips for the prefill.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .updateHeight(height)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<ResponseDataPercent>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseDataPercent responseDataPercent) {
                        if (responseDataPercent.getData_completion_percent() != 0) {
                            mUserInfo.setHeight(height + "厘米");
                            mStvHeight.setRightString(height + "厘米");
                            updatePercent(responseDataPercent.getData_completion_percent());
                        }
                    }
                });
    }



    /**
     * 更新体重
     */
    void updateWeight(String weight) {
        // Same scheme as height: input "65" is stored and shown as "65公斤" only after a non-zero
        // percent comes back.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .updateWeight(weight)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<ResponseDataPercent>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseDataPercent responseDataPercent) {
                        if (responseDataPercent.getData_completion_percent() != 0) {
                            mUserInfo.setWeight(weight + "公斤");
                            mStvWeight.setRightString(weight + "公斤");
                            updatePercent(responseDataPercent.getData_completion_percent());
                        }
                    }
                });
    }

    /**
     * 更新用户信息完整度
     */
    void updatePercent(int percent) {
        // Does nothing when the percent is unchanged, so repeated values post no event. With 60
        // stored, a response of 60 does nothing; 75 stores 75 and posts an event carrying 75.
        if (mUserInfo.getData_completion_percent() == percent)
            return;
        mUserInfo.setData_completion_percent(percent);
        EventBus.getDefault().post(new UserInfoCompletionChangedEvent(percent));
    }

    /**
     * 更新QQ
     */
    void updateQQ(String qq) {
        // The number is stored as typed, with no suffix, once isValidResult accepts the response.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .updateQQ(qq)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (E0575Util.isValidResult(result)) {
                            mUserInfo.setQq(qq);
                            mStvQq.setRightString(qq);
                        }
                    }
                });
    }

    /**
     * 更新支付宝
     */
    void updateAlipay(String alipay) {
        // The account text is stored and shown as entered once isValidResult accepts the response.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .updateAlipay(alipay)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (E0575Util.isValidResult(result)) {
                            mUserInfo.setAlipay_cash_account(alipay);
                            mStvZfb.setRightString(alipay);
                        }
                    }
                });
    }

    /**
     * 更新用户生日
     */
    void updateBirthday(String birthday) {
        // Success is judged by a non-zero percent, after which the date string is stored and shown
        // as given.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .updateBirthday(birthday)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<ResponseDataPercent>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseDataPercent responseDataPercent) {
                        if (responseDataPercent.getData_completion_percent() != 0) {
                            mUserInfo.setBirth_time(birthday);
                            mStvBirthday.setRightString(birthday);
                            updatePercent(responseDataPercent.getData_completion_percent());
                        }
                    }
                });
    }

    /**
     * 更新用户宣言
     */
    void updateUserHonor(String userHonor) {
        // A non-zero percent stores the text as entered. An empty honor shows blank in this row,
        // while updateViews would show the default text for it.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .updateUserHonor(userHonor)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<ResponseDataPercent>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseDataPercent responseDataPercent) {
                        if (responseDataPercent.getData_completion_percent() != 0) {
                            mUserInfo.setHonor(userHonor);
                            mStvHonor.setRightString(userHonor);
                            updatePercent(responseDataPercent.getData_completion_percent());
                        }
                    }
                });
    }

    /**
     * 更新用户真实姓名
     */
    void updateUserRealName(String realname) {
        // The real name is stored only when isValidResult accepts the response.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .updateUserRealName(realname)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (E0575Util.isValidResult(result)) {
                            mUserInfo.setReal_name(realname);
                            mStvRealName.setRightString(realname);
                        }
                    }
                });
    }

    /**
     * 更新用户昵称
     */
    void updateUserName(String username) {

        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .updateUserName(username)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<ResponseDataPercent>(rxErrorHandler) {
                    @Override
                    public void onNext(ResponseDataPercent responseDataPercent) {
                        // A null or zero-percent response stops here before anything changes.
                        if (null == responseDataPercent
                        || responseDataPercent.getData_completion_percent() == 0) return;

                        // The percent is updated first, then the name and its row. A
                        // UserInfoChangeEvent carrying mUserInfo is broadcast, which onEvent
                        // answers by re-rendering every row.
                        updatePercent(responseDataPercent.getData_completion_percent());
                        mUserInfo.setName(username);
                        mStvName.setRightString(username);
                        EventBus.getDefault().post(new UserInfoChangeEvent(mUserInfo));

                        // The IM nickname is synced only when cached IM user info exists. Its
                        // result is only logged, so a failed sync still leaves the new name on the
                        // server and on screen.
                        if (null == E0575Util.mImUserinfo) return;
                        E0575Util.mImUserinfo.setNickname(username);
                        JMessageClient.updateMyInfo(cn.jpush.im.android.api.model.UserInfo.Field.nickname,
                                E0575Util.mImUserinfo, new BasicCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage) {
                                Log.d(TAG, "gotResult: " + responseCode + responseMessage);
                            }
                        });
                    }
                });
    }

    /**
     * 更新用户头像
     */
    void updateUserIcon(File file) {
        // The IM avatar upload starts on its own, apart from the server upload, and its result is
        // ignored.
        JMessageClient.updateUserAvatar(file, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
            }
        });

        // The local file is shown at once, circle-cropped, before the server answers; a plain
        // color stands in while loading or on error.
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .dontAnimate()
                .placeholder(R.color.image_loading)
                .error(R.color.image_loading);
        Glide.with(this)
                .load(file)
                .apply(requestOptions)
                .into(mIvUserIcon);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"), file);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("image\";filename=\"" + file.getName(), requestFile);
        // Unlike the other updates this chain uses io_io rather than io_main, and its onNext
        // changes no views.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .updateUserIcon(map)
                .compose(RxUtils.io_io())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<UserIcon>(rxErrorHandler) {
                    @Override
                    public void onNext(UserIcon userIcon) {
                        // An empty portrait URL saves nothing. Otherwise the URL is stored, the
                        // whole user info is persisted, and the percent is forwarded without the
                        // zero check the other updates make.
                        if (null == userIcon || TextUtils.isEmpty(userIcon.getHead_portrait()))
                            return;
                        mUserInfo.setHead_portrait(userIcon.getHead_portrait());
                        E0575Util.setCurrentUserInfo(getApplicationContext(), mUserInfo);
                        updatePercent(userIcon.getData_completion_percent());
                    }
                });
    }


}
