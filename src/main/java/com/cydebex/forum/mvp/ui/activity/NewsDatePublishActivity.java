/*
 * Collects the fields of a date post (theme, time, place, headcount, gender limit, who pays,
 * carpool and bulb switches, text, up to nine images and an optional voice clip) and sends them as
 * one multipart request. Each field lives in a string member as a code or text. Click handlers,
 * action sheets, dialogs and onActivityResult fill these members, and onRightBtnClick reads them
 * all at send time. The image list ends with an empty ResultImage that acts as the add tile while
 * fewer than nine images are chosen. Upload progress is shown in a progress dialog through
 * ProgressManager listeners, and a success reply posts DatePostSuccessEvent on the event bus.
 */
package com.cydebex.forum.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.eventbus.EventBus;

import com.github.florent37.viewanimator.ViewAnimator;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseActivity;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleActivityComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.ResultImage;
import com.cydebex.forum.mvp.model.entity.event.DatePostSuccessEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.utils.DialogUtil;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.ActionSheetDialog;
import com.cydebex.forum.widget.DatePickerDialog;
import com.cydebex.forum.widget.EditTextDialog;
import com.cydebex.forum.widget.MediaVoiceButton;
import com.cydebex.forum.widget.SuperTextView;
import com.cydebex.forum.widget.cbdialog.CBDialogBuilder;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.HashMap;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import multi_image_selector.MultiImageSelectorActivity;
import multi_image_selector.PreviewPhotoViewActivity;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 约会发帖
 */
public class NewsDatePublishActivity extends BaseActivity<NullPresenter> {
    /*=========================================================================标题===*/
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Shown in initData with the publish label; a click on it sends the post through
     * onRightBtnClick.
     */
    @BindView(R.id.btn_right)
    Button mBtnRight;

    /*=========================================================================主题===*/
    @BindView(R.id.stv_date_theme)
    SuperTextView mStvTheme;

    /*=========================================================================时间===*/
    @BindView(R.id.stv_date_time)
    SuperTextView mStvTime;

    /*=========================================================================地点===*/
    @BindView(R.id.stv_date_location)
    SuperTextView mStvLoc;

    /*=========================================================================人数===*/
    @BindView(R.id.stv_date_num)
    SuperTextView mStvNum;

    /*=========================================================================性别限制===*/
    @BindView(R.id.tv_gender_none)
    TextView mTvGenderNone;
    @BindView(R.id.tv_gender_male)
    TextView mTvGenderMale;
    @BindView(R.id.tv_gender_female)
    TextView mTvGenderFemale;

    /*=========================================================================结交费用===*/
    @BindView(R.id.tv_treat_mime)
    TextView mTvTreatMime;
    @BindView(R.id.tv_treat_aa)
    TextView mTvTreatAA;

    /*=========================================================================语音============*/
    @BindView(R.id.mvb)
    MediaVoiceButton mediaVoiceButton;

    /*=========================================================================拼车===*/
    @BindView(R.id.stv_date_shuttle)
    SuperTextView mStvShuttle;

    /*=========================================================================电灯泡===*/
    @BindView(R.id.stv_date_bulb)
    SuperTextView mStvBulb;
    /*=========================================================================内容===*/
    @BindView(R.id.et_content)
    EditText mEtContent;

    /*=========================================================================字数===*/
    @BindView(R.id.tv_wrods_num)
    TextView mTvWordsLeftNum;

    /*=========================================================================图片=====*/
    @BindView(R.id.rv_images)
    RecyclerView mRvImages;
    /**
     * Shows mImages and is built from that same list, so code here reads mImages after changing
     * the adapter.
     */
    private MyAdapter mImagesAdapter;


    /**
     * Progress dialog builder whose message the upload listener rewrites with the current percent.
     */
    private CBDialogBuilder mDialogBuilder;

    /**
     * Picked images followed by an empty ResultImage that serves as the add tile, up to nine
     * entries in all.
     */
    private ArrayList<ResultImage> mImages = new ArrayList<>();

    private String mDatePayType = "1";//费用方式 1 aa制 2 我请
    private String mDateGender = "0";//结伴性别 0 不限 1 男 2 女
    private String mDateNum = "";//结伴人数
    private String mDateTheme = "";//结伴主题
    /**
     * Set only by a custom time pick: a 10-digit string of seconds since the epoch, sent as
     * activity_time.
     */
    private String mDateTime = "";//结伴时间
    private String mDateLoc = "";//结伴地址
    private String mDateShuttle = "0";//是否拼车 0 否 1 是
    private String mDateBulbType = "0";//电灯泡类型 0 无 1 有
    /**
     * Category id read from the date_id extra; it is passed to the theme picker and sent as
     * category_id.
     */
    private String mCateId = "";
    /**
     * Theme id returned from the theme picker (request code 12) and sent as theme_id.
     */
    private String mThemeId = "";
    private String mTimeType = "";//时间类型 0 不限 1 周末 2 自定义

    private String mNewUrl;//有进度的地址

    /**
     * Holds the progress record with the highest id seen so far, so a lagging upload cannot move
     * the shown percent back.
     */
    private ProgressInfo mLastUploadingingInfo;

    /**
     * Both sheet listeners are created once in initData, shared by each sheet that onClick opens,
     * and cleared in onDestroy.
     */
    private ActionSheetDialog.OnSheetItemClickListener mTimeSheetItemClickListener;
    private ActionSheetDialog.OnSheetItemClickListener mLocSheetItemClickListener;

    /**
     * Coordinate string returned with the address for request code 13 and sent as
     * location_coordinate.
     */
    private String mDateLocCoordinate = "";

    /**
     * Builds the simple activity component on top of the app component and injects this activity
     * into it.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The base class inflates this layout id.
        return R.layout.act_news_date_publish;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The date_name extra becomes the screen title and date_id becomes the category id. Below,
        // the words-left label shows 200 minus the text length; for example, 35 typed characters
        // show 165.
        Intent intent = getIntent();
        String dateName = intent.getStringExtra("date_name");
        mCateId = intent.getStringExtra("date_id");
        mBtnRight.setText(getString(R.string.publish));
        mTvTitle.setText(dateName);
        mBtnRight.setVisibility(View.VISIBLE);
        //=============================================================================文字数字
        RxTextView.textChanges(mEtContent)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(sequence -> mTvWordsLeftNum.setText(getString(R.string.post_words_num_left, (200 - sequence.length()))));

        // Method references are stored so that each action sheet opened in onClick can reuse the
        // same handler.
        mTimeSheetItemClickListener = this::onTimeClick;
        mLocSheetItemClickListener = this::onLocationClick;

        initImagesView();
        // Built once here and shown with create().show() when a post is sent.
        mDialogBuilder = new CBDialogBuilder(this, R.layout.dialog_progress)
                .setDialogAnimation(R.style.DialogAnimationSlidBottom)
                .setMessage("正在上传请稍后...");
        // Sets the voice button's recording limit to 60 in the button's own unit.
        mediaVoiceButton.setLimitTime(60);
    }

    /**
     * The cases follow the order in which onClick adds the location sheet items: 1 opens the map
     * for an exact place, 2 opens the nearby picker for a rough place.
     */
    private void onLocationClick(int which) {
        switch (which) {
            case 1:
                MapActivity.launchActivity(this);
                break;
            case 2:
                LocationNearbyPickerActivity.launchActivity(this);
                break;
        }

    }


    /**
     * The cases follow the order of the time sheet items in onClick: 1 gives time type 0 (any
     * time), 2 gives type 1 (weekends), and 3 gives type 2 (custom) and opens a date-time picker.
     */
    private void onTimeClick(int which) {
        switch (which) {
            case 1:
                mStvTime.setRightString("不限时间");
                mTimeType = "0";
                mStvTime.setRightTVColor(getResources().getColor(R.color.colorTextGray4));
                break;
            case 2:
                mStvTime.setRightString("平时周末");
                mTimeType = "1";
                mStvTime.setRightTVColor(getResources().getColor(R.color.colorTextGray4));
                break;
            case 3:
                mTimeType = "2";
                new DatePickerDialog(NewsDatePublishActivity.this).builder()
                        .setOnDateResultListener(s -> {
                            // The picker returns year, month, day, hour and minute joined by
                            // dashes, split here into five parts for the label.
                            String[] split = s.split("-");
                            String time = split[0] + "年" + split[1] + "月" + split[2] + "日" + split[3] + "时" + split[4] + "分";
                            mStvTime.setRightString(time);
                            mStvTime.setRightTVColor(getResources().getColor(R.color.colorTextGray4));

                            String timeStart;
                            // Each part after the year is padded to two digits to form
                            // yyyyMMddHHmm; for example, month 3, day 5, hour 9 and minute 7
                            // become 03, 05, 09 and 07.
                            timeStart = split[0] +
                                    (split[1].length() == 1 ? "0" + split[1] : split[1]) +
                                    (split[2].length() == 1 ? "0" + split[2] : split[2]) +
                                    (split[3].length() == 1 ? "0" + split[3] : split[3]) +
                                    (split[4].length() == 1 ? "0" + split[4] : split[4]);


                            try {
                                // Parses in the device's default time zone; getTime gives
                                // milliseconds since the epoch.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.CHINA);
                                long time1 = simpleDateFormat.parse(timeStart).getTime();
                                String timeParse = String.valueOf(time1);
                                // For a 13-digit millisecond value, keeping the first 10 digits
                                // drops the last three, which gives whole seconds.
                                mDateTime = timeParse.substring(0, 10);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        })
                        .setDatePickerMode("TIME_MODE")
                        .show();
                break;
        }
    }


    /**
     * Seeds the list with one empty ResultImage so the strip starts with only the add tile, shown
     * in a horizontal row.
     */
    private void initImagesView() {
        mImages.clear();
        mImages.add(new ResultImage());
        mImagesAdapter = new MyAdapter(mImages);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImages.setLayoutManager(linearLayoutManager);
        mRvImages.setAdapter(mImagesAdapter);
        mRvImages.setNestedScrollingEnabled(false);
        mImagesAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            // An item with no real path is the add tile and opens the picker; any other item
            // offers preview or delete.
            if (TextUtils.isEmpty(((ResultImage) adapter1.getItem(position)).getRealPath())) {
                startMultiImagePicker();
            } else {
                showImagePreviewOrDelete(position);
            }
        });

    }

    private void showImagePreviewOrDelete(int position) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(NewsDatePublishActivity.this);
        actionSheetDialog.builder()
                .addSheetItem(getString(R.string.preview), which -> startImagePreview(position))
                .addSheetItem(getString(R.string.delete), which -> {
                    // After the removal, if the last entry has a thumb path, no add tile is left
                    // because the list was full. A new one is appended, so nine images drop to
                    // eight plus the add tile.
                    mImagesAdapter.remove(position);
                    if (!TextUtils.isEmpty(mImages.get(mImages.size() - 1).getThumbPath())) {
                        mImagesAdapter.addData(new ResultImage());
                    }
                });
        actionSheetDialog.show();
    }

    /**
     * The preview gets the whole list, including the add tile, and returns the images that remain
     * under request code 6.
     */
    private void startImagePreview(int position) {
        Intent i = new Intent(this, PreviewPhotoViewActivity.class);
        i.putParcelableArrayListExtra("image_list", mImages);
        i.putExtra("index", position);
        startActivityForResult(i, 6);
    }

    public void startMultiImagePicker() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // Allowed picks are 9 minus the entries, plus one when the last entry is the add tile. For
        // example, 3 images plus the tile give 9 - 4 + 1 = 6.
        intent.putExtra("max_select_count", 9 - mImages.size() + (TextUtils.isEmpty(mImages.get(mImages.size() - 1).getThumbPath()) ? 1 : 0));
        startActivityForResult(intent, 1);
    }

    private void updateTreat() {
        if ("2".equals(mDatePayType)) {
            mTvTreatMime.setTextColor(getResources().getColor(R.color.colorTextGray4));
            mTvTreatAA.setTextColor(getResources().getColor(R.color.colorTextGray8));
        } else {
            mTvTreatMime.setTextColor(getResources().getColor(R.color.colorTextGray8));
            mTvTreatAA.setTextColor(getResources().getColor(R.color.colorTextGray4));
        }

    }

    /**
     * Empty input is ignored without a message; non-digit input gets a toast and leaves mDateNum
     * as it was.
     */
    private void updateDateNum(String number) {
        if (TextUtils.isEmpty(number)) return;
        if (!TextUtils.isDigitsOnly(number)) {
            AppManager.postToast("包含非法字符");
            return;
        }
        int count;
        try {
            // A digit string too long for int, such as "99999999999", falls back to 0 and is then
            // rejected by the range check.
            count = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count > 100 || count <= 0) {
            AppManager.postToast("人数必须在1到100之间");
            return;
        }

        // The text is stored as typed, so "007" passes as 7 but is kept and sent as "007".
        mDateNum = number;

        mStvNum.setRightTVColor(getResources().getColor(R.color.colorTextGray4));
        mStvNum.setRightString(mDateNum);
    }

    /**
     * Gives colorTextGray4 to the label matching mDateGender and colorTextGray8 to the other two;
     * any value other than "1" or "2" highlights "no limit".
     */
    private void updateGender() {
        if ("1".equals(mDateGender)) {
            mTvGenderMale.setTextColor(getResources().getColor(R.color.colorTextGray4));
            mTvGenderNone.setTextColor(getResources().getColor(R.color.colorTextGray8));
            mTvGenderFemale.setTextColor(getResources().getColor(R.color.colorTextGray8));
        } else if ("2".equals(mDateGender)) {
            mTvGenderMale.setTextColor(getResources().getColor(R.color.colorTextGray8));
            mTvGenderNone.setTextColor(getResources().getColor(R.color.colorTextGray8));
            mTvGenderFemale.setTextColor(getResources().getColor(R.color.colorTextGray4));
        } else {
            mTvGenderMale.setTextColor(getResources().getColor(R.color.colorTextGray8));
            mTvGenderNone.setTextColor(getResources().getColor(R.color.colorTextGray4));
            mTvGenderFemale.setTextColor(getResources().getColor(R.color.colorTextGray8));
        }
    }

    /**
     * Plays a 500 ms pulse on the tapped option as feedback.
     */
    private void pluseAnim(View v) {
        ViewAnimator
                .animate(v)
                .pulse()
                .duration(500)
                .start();
    }

    @OnClick({R.id.tv_gender_none, R.id.tv_gender_male, R.id.tv_gender_female, R.id.tv_treat_mime, R.id.tv_treat_aa
            , R.id.stv_date_shuttle, R.id.stv_date_bulb, R.id.stv_date_theme, R.id.stv_date_num, R.id.stv_date_time, R.id.stv_date_location, R.id.btn_left, R.id.btn_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // Back goes through realFinish, which asks for confirmation when something has
                // been entered.
                realFinish();
                break;
            case R.id.btn_right:
                onRightBtnClick();
                break;
            case R.id.stv_date_time:
                new ActionSheetDialog(this).builder()
                        .addSheetItem("不限时间", mTimeSheetItemClickListener)
                        .addSheetItem("平时周末", mTimeSheetItemClickListener)
                        .addSheetItem("选择时间", mTimeSheetItemClickListener)
                        .show();

                break;
            case R.id.stv_date_theme:
                // The theme picker is scoped by the category id and returns its choice under
                // request code 12.
                DateThemePickerActivity.launchActivity(this, mCateId);
                break;
            case R.id.stv_date_location:
                new ActionSheetDialog(this).builder()
                        .addSheetItem("具体地点", mLocSheetItemClickListener)
                        .addSheetItem("大概地点", mLocSheetItemClickListener)
                        .show();

                break;
            case R.id.stv_date_num:
                // The number dialog starts with the current headcount, and the trimmed result is
                // checked by updateDateNum.
                new EditTextDialog(this).builder()
                        .setTitle("请输入邀约人数")
                        .setContentInputType(InputType.TYPE_CLASS_NUMBER)
                        .setDefultContent(TextUtils.isEmpty(mDateNum) ? "" : mDateNum)
                        .setDescribe("请输入1到100的数字")
                        .setOnTextResultListener(new EditTextDialog.OnTextResultListener() {
                            @Override
                            public void onResult(String text) {
                                updateDateNum(text.trim());
                            }

                            @Override
                            public void onResultTooShort() {

                            }
                        })
                        .show();
                break;
            // Choosing no limit or male turns the bulb off first, because the bulb may only be on
            // while the gender limit is female.
            case R.id.tv_gender_none:
                pluseAnim(v);
                if ("1".equals(mDateBulbType)) {
                    mDateBulbType = "0";
                    mStvBulb.setRightIconSelectState(false);
                }
                mDateGender = "0";
                updateGender();
                break;
            case R.id.tv_gender_male:
                pluseAnim(v);
                if ("1".equals(mDateBulbType)) {
                    mDateBulbType = "0";
                    mStvBulb.setRightIconSelectState(false);
                }
                mDateGender = "1";
                updateGender();
                break;
            // Choosing female leaves the bulb as it is, since "2" is the gender under which the
            // bulb is allowed.
            case R.id.tv_gender_female:
                pluseAnim(v);
                mDateGender = "2";
                updateGender();
                break;
            case R.id.tv_treat_mime:
                pluseAnim(v);
                mDatePayType = "2";
                updateTreat();
                break;
            case R.id.tv_treat_aa:
                pluseAnim(v);
                mDatePayType = "1";
                updateTreat();
                break;
            // Turning the bulb off always works; turning it on needs mDateGender "2", and
            // otherwise a toast is shown and the state is left alone.
            case R.id.stv_date_bulb:
                if ("1".equals(mDateBulbType)) {
                    mDateBulbType = "0";
                    mStvBulb.setRightIconSelectState(false);
                } else {
                    if (!"2".equals(mDateGender)) {
                        AppManager.postToast("只有对象为女时才能设置");
                        return;
                    }
                    mDateBulbType = "1";
                    mStvBulb.setRightIconSelectState(true);
                }
                break;
            // Flips carpool between "0" and "1" and keeps the switch icon in step.
            case R.id.stv_date_shuttle:
                if ("1".equals(mDateShuttle)) {
                    mDateShuttle = "0";
                    mStvShuttle.setRightIconSelectState(false);
                } else {
                    mDateShuttle = "1";
                    mStvShuttle.setRightIconSelectState(true);
                }
                break;
        }
    }

    /**
     * Fields are not checked here; each unset field is sent as an empty text part.
     */
    protected void onRightBtnClick() {
        ProgressManager.getInstance().addRequestListener("http://app.forum.example/app.php?c=QuanZi&a=MainAdd", getUploadListener());

        /*主题*/
        HashMap<String, RequestBody> params = new LinkedHashMap<>();

        RequestBody category_id = RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(mCateId) ? "" : mCateId);
        params.put("category_id", category_id);
        RequestBody theme_id = RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(mThemeId) ? "" : mThemeId);
        params.put("theme_id", theme_id);
        RequestBody theme_name = RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(mDateTheme) ? "" : mDateTheme);
        params.put("theme_name", theme_name);
        RequestBody activity_time_type = RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(mTimeType) ? "" : mTimeType);
        params.put("activity_time_type", activity_time_type);
        RequestBody activity_time = RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(mDateTime) ? "" : mDateTime);
        params.put("activity_time", activity_time);

        RequestBody location_address = RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(mDateLoc) ? "" : mDateLoc);
        params.put("location_address", location_address);
        RequestBody location_coordinate = RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(mDateLocCoordinate) ? "" : mDateLocCoordinate);
        params.put("location_coordinate", location_coordinate);

        RequestBody plan_user_num = RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(mDateNum) ? "" : mDateNum);
        params.put("plan_user_num", plan_user_num);
        RequestBody join_user_gender_limit = RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(mDateGender) ? "" : mDateGender);
        params.put("join_user_gender_limit", join_user_gender_limit);
        RequestBody pay_type = RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(mDatePayType) ? "" : mDatePayType);
        params.put("pay_type", pay_type);
        RequestBody is_transport = RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(mDateShuttle) ? "" : mDateShuttle);
        params.put("is_transport", is_transport);
        RequestBody is_presented_user = RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(mDateBulbType) ? "" : mDateBulbType);
        params.put("is_presented_user", is_presented_user);

        String s = mEtContent.getText().toString();
        RequestBody content = RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(s) ? "" : s);
        params.put("content", content);

        RequestBody body = new FormBody.Builder()
                .add("search", "Jurassic Park")
                .build();


        /*图片*/
        for (int i = 0; i < mImages.size(); i++) {
            if (!TextUtils.isEmpty(mImages.get(i).getThumbPath())) {
                File file = new File(mImages.get(i).getThumbPath());
                if (file.exists()) {
                    RequestBody image = RequestBody.create(MediaType.parse("image/*"), file);
                    params.put("image[" + i + "]\"; filename=\"" + file.getName(), image);
                }
            }
        }

        /*语音*/
        File audio = mediaVoiceButton.getAudioFile();
        // The audio part and its play time are added only when a recorded file exists.
        if (audio != null && audio.exists()) {
            params.put("audio\"; filename=\"" + audio.getName(), RequestBody.create(MediaType.parse("audio/*"), audio));
            params.put("audio_play_time", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(mediaVoiceButton.getDuration())));
        }

        // The dialog is shown before the request starts, and doFinally below closes it.
        mDialogBuilder.create().show();

        // Registers a second upload listener, and the request goes to the distinct URL returned
        // here so that ProgressManager can report progress for it.
        mNewUrl = ProgressManager.getInstance().addDiffRequestListenerOnSameUrl("http://app.forum.example/app.php?c=Invite&a=ActivityAdd", "test", getUploadListener());

        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .postDate(mNewUrl, params)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .doFinally(() -> {
                    if (mDialogBuilder != null) {
                        mDialogBuilder.create().dismiss();
                        mDialogBuilder.create().cancel();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result s) {
                        if (s != null && "success_confirm_message".equals(s.action)) {
                            EventBus.getDefault().post(new DatePostSuccessEvent());
                        }
                    }
                });
    }

    @NonNull
    private ProgressListener getUploadListener() {
        // The first report seeds the record, lower ids are dropped, higher ids replace the record,
        // and equal ids keep the stored record and read its percent.
        return new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                //因为是多图片上传，并且是异步的，所以可能出现前面的比后面的进度慢的情况，这时，我们只取进度较快的那个
                if (mLastUploadingingInfo == null) {
                    mLastUploadingingInfo = progressInfo;
                }
                if (progressInfo.getId() < mLastUploadingingInfo.getId()) {
                    return;
                }
                if (progressInfo.getId() > mLastUploadingingInfo.getId()) {
                    mLastUploadingingInfo = progressInfo;
                }

                int percent = mLastUploadingingInfo.getPercent();
                // The dialog message becomes the uploading format string filled with the current
                // percent.
                mDialogBuilder.setMessage(String.format(getString(R.string.uploading), percent));
                Log.d(TAG, "--Upload-- " + percent + " %  " + mLastUploadingingInfo.getSpeed() + " byte/s  " + mLastUploadingingInfo.toString());
                if (mLastUploadingingInfo.isFinish()) {
                    Log.d(TAG, "--Upload-- finish");
                }
            }

            @Override
            public void onError(long id, Exception e) {
                // Closes the dialog on the UI thread, whichever thread reports the error.
                runOnUiThread(() -> {
                    mDialogBuilder.create().dismiss();
                    mDialogBuilder.create().cancel();
                });
            }
        };
    }

    @Override
    public void finish() {
        // Every non-empty thumb path is deleted as a temporary file, both on a direct finish and
        // after the quit confirmation.
        super.finish();
        if (mImages != null && !mImages.isEmpty()) {//清理临时文件
            for (int i = 0; i < mImages.size(); i++) {
                if (!TextUtils.isEmpty(mImages.get(i).getThumbPath())) {
                    File file = new File(mImages.get(i).getThumbPath());
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }
    }

    private void realFinish() {
        // Closes at once only when theme, place, time and text are all empty and the first image
        // entry is the add tile. Otherwise, headcount, gender and the switches are not checked,
        // and a quit confirmation is shown.
        if (TextUtils.isEmpty(mDateTheme)
                && TextUtils.isEmpty(mDateLoc)
                && TextUtils.isEmpty(mDateTime)
                && TextUtils.isEmpty(mEtContent.getText().toString())
                && (mImages.isEmpty() || TextUtils.isEmpty(mImages.get(0).getThumbPath()))) {
            finish();
        } else {
            DialogUtil.showAlertDialog(this, "", getString(R.string.quit_weibo_post), "", (dialog, which) -> finish(), "", null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 13 carries an address and a coordinate, 12 a theme name and id, 1 the picked
        // images and 6 the images left in the preview.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            // The address is shown on the location row in the chosen colour, and its coordinate is
            // kept for sending.
            mDateLoc = data.getStringExtra("address");
            mDateLocCoordinate = data.getStringExtra("coordinate");

            mStvLoc.setRightTVColor(getResources().getColor(R.color.colorTextGray4));
            mStvLoc.setRightString(mDateLoc);
        } else if (requestCode == 12 && resultCode == RESULT_OK) {
            mDateTheme = data.getStringExtra("theme_name");
            mThemeId = data.getStringExtra("theme_id");
            mStvTheme.setRightTVColor(getResources().getColor(R.color.colorTextGray4));
            mStvTheme.setRightString(mDateTheme);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // 获取返回图片
            ArrayList<ResultImage> paths = data
                    .getParcelableArrayListExtra("select_result");
            // The trailing add tile is removed before the new images are appended and is added
            // back only below nine. For example, 3 images plus 6 picks make 9, so no tile is
            // added.
            mImages.remove(mImages.size() - 1);
            mImages.addAll(paths);
            if (mImages.size() < 9) {
                mImages.add(new ResultImage());
            }
            mImagesAdapter.setNewData(mImages);
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            ArrayList<ResultImage> left = data.getParcelableArrayListExtra("result");
            // The list is replaced by what the preview returns, and the add tile is added back
            // when fewer than nine remain.
            mImages.clear();
            mImages.addAll(left);
            if (mImages.size() < 9) {
                mImages.add(new ResultImage());
            }
            mImagesAdapter.setNewData(mImages);
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the voice button and drops the stored URL and sheet listeners.
        super.onDestroy();
        if (mediaVoiceButton != null)
            mediaVoiceButton.destory();
        mNewUrl = null;
        mTimeSheetItemClickListener = null;
        mLocSheetItemClickListener = null;
    }

    /**
     * Draws each image entry: an empty thumb path shows the add-picture drawable, and any other
     * path loads that image.
     */
    private class MyAdapter extends BaseQuickAdapter<ResultImage, BaseViewHolder> {

        public MyAdapter(List<ResultImage> data) {
            super(R.layout.item_date_post_image, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ResultImage item) {
            ImageView v = ((ImageView) helper.getView(R.id.iv_image));
            if (TextUtils.isEmpty(item.getThumbPath())) {
                v.setImageResource(R.drawable.btn_add_pic);
            } else {
                ImageUtils.loadImage(mContext, item.getThumbPath(), v);
            }
        }
    }

}
