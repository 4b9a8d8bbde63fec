/*
 * Shows one user's profile details, such as identity, activity, personal facts, location and
 * labels, in a scrolling page that is filled only once. Profile data arrives through setData as a
 * Message with what == 1. initData, setData and setUserVisibleHint all call fillViewsOnce, which
 * fills the page only when the fragment is visible to the user, its views are bound, data is
 * present and it has not filled before. Whichever of those three calls satisfies the last
 * condition therefore triggers updateViews. updateViews copies PersonData into the rows and then
 * builds the label chips, whose click behaviour depends on whether the profile is the viewer's own
 * and whether the viewer has labels. A false "visiable" argument hides the content until a
 * UserInfoCompletionChangedEvent arrives.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseFragment;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.entity.Id_Name;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.model.entity.UserInfo;
import com.cydebex.forum.mvp.model.entity.event.UserInfoCompletionChangedEvent;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.activity.SearchLabelActivity;
import com.cydebex.forum.mvp.ui.activity.TagSelectActivity;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.widget.SuperTextView;
import com.cydebex.forum.widget.flowlayoutlib.FlowLayout;
import com.cydebex.forum.widget.flowlayoutlib.TagAdapter;
import com.cydebex.forum.widget.flowlayoutlib.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class MyInfoFragment extends BaseFragment<NullPresenter> {

    @BindView(R.id.sv_content)
    ScrollView mSvContent;
    @BindView(R.id.v_tag_div)
    View mDiv;
    @BindView(R.id.layout_tag)
    View mTagView;
    @BindView(R.id.tf_content)
    TagFlowLayout mTfTags;
    @BindView(R.id.tv_tag_title)
    TextView mTvTagTitle;
    @BindView(R.id.stv_user_info_desc)
    SuperTextView mStvUserInfoDesc;
    @BindView(R.id.stv_note)
    SuperTextView mStvNote;
    @BindView(R.id.stv_neakname)
    SuperTextView mStvNeakname;
    @BindView(R.id.stv_gender)
    SuperTextView mStvGender;
    @BindView(R.id.stv_age)
    SuperTextView mStvAge;
    @BindView(R.id.stv_birthday)
    SuperTextView mStvBirthday;
    @BindView(R.id.stv_income)
    SuperTextView mStvIncome;
    @BindView(R.id.stv_constellation)
    SuperTextView mStvConstellation;
    @BindView(R.id.stv_chinese_zodiac_sign)
    SuperTextView mStvChineseZodiac;
    @BindView(R.id.stv_honor)
    SuperTextView mStvHonor;
    @BindView(R.id.stv_location)
    SuperTextView mStvLocation;
    @BindView(R.id.stv_hometowm)
    SuperTextView mStvHometown;
    @BindView(R.id.stv_affection)
    SuperTextView mStvAffection;
    @BindView(R.id.stv_profession)
    SuperTextView mStvProfession;
    @BindView(R.id.stv_height)
    SuperTextView mStvHeight;
    @BindView(R.id.stv_weight)
    SuperTextView mStvWeight;
    @BindView(R.id.tv_self_introduce)
    TextView mTvSelfIntroduce;
    @BindView(R.id.stv_regist_time)
    SuperTextView mStvRegisterTime;
    @BindView(R.id.stv_active_state)
    SuperTextView mStvActiveState;
    @BindView(R.id.stv_sichenID)
    SuperTextView mStvCydebexId;

    /**
     * Stays null until setData receives a what == 1 message. updateViews and initTagView
     * dereference it directly.
     */
    private PersonData mData;
    /**
     * The signed-in viewer's info, read in initData. The tag click handler checks its labels to
     * decide whether label search is allowed.
     */
    private UserInfo mUserInfo;

    /**
     * 首次对用户可见时才填充界面
     */
    private boolean isFirstLaunch = true;

    /**
     * The flag is stored under the key "visiable", and initData reads the same spelling, so both
     * places must change together. Passing false makes initData hide the scroll content.
     */
    public static MyInfoFragment newInstance(boolean isVisible) {
        MyInfoFragment instance = new MyInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("visiable", isVisible);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleFragmentComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params declared on the root of fg_my_info are not
        // resolved against the container.
        return inflater.inflate(R.layout.fg_my_info, null);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Relies on the arguments set by newInstance. If the fragment is created any other way,
        // getArguments() returns null and the next line fails.
        mUserInfo = E0575Util.getCurrentUserInfo();
        if (!getArguments().getBoolean("visiable")) {
            mSvContent.setVisibility(View.INVISIBLE);
        }
        fillViewsOnce();
    }

    @Override
    public void setData(@Nullable Object data) {
        // Objects other than a Message, and messages with any other what code, are ignored.
        if (!(data instanceof Message)) return;
        Message message = (Message) data;
        if (message.what == 1) {
            // Assumes that a what == 1 message always carries a PersonData in obj; the cast fails
            // otherwise.
            mData = (PersonData) message.obj;
            fillViewsOnce();
        }
    }

    @Override
    public View getScrollableView() {
        return mSvContent;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint can change before the views are bound or the data arrives.
        // fillViewsOnce checks for both, so calling it here is harmless in either case.
        super.setUserVisibleHint(isVisibleToUser);
        //isVisibleToUser这个boolean值表示:该Fragment的UI 用户是否可见
        fillViewsOnce();
    }

    private void fillViewsOnce() {
        // Trace: the hint becomes true before onCreateView, so mSvContent is null and it returns.
        // initData then runs with no data and returns again. setData later supplies data, and now
        // every check passes, so the page fills. From then on isFirstLaunch is false, so newer
        // data is shown only if updateViews is called directly.
        if (!getUserVisibleHint() || !isFirstLaunch || mSvContent == null || mData == null) return;
        isFirstLaunch = false;
        updateViews();
    }

    /**
     * Public and unguarded: it refills every row each time it is called, and the caller must make
     * sure mData is non-null.
     */
    public void updateViews() {
        List<Id_Name<String, String>> incomeList = E0575Util.getIncomeList();

        mStvNote.setVisibility(View.GONE);
        mStvCydebexId.setLeftString1(mData.getId());
        mStvRegisterTime.setLeftString1(mData.getRegister_time());
        // The distance is appended only for another user's profile with a non-empty distance. For
        // example, "10:00" and "3km" give "10:00  距你3km". Otherwise only the last access time is
        // shown.
        if (!E0575Util.isMyId(mData.getId()) && !TextUtils.isEmpty(mData.getLocation_distance())) {
            mStvActiveState.setLeftString1(mData.getLast_access_app_time() + "  距你" + mData.getLocation_distance());
        } else {
            mStvActiveState.setLeftString1(mData.getLast_access_app_time());
        }
        mStvUserInfoDesc.setLeftString1(String.format(getString(R.string.info_completion),
                mData.getData_completion_percent()));
        mStvNeakname.setLeftString1(mData.getName());
        // Only "1" selects the male label. Any other value, including null or empty, shows the
        // female label.
        if ("1".equals(mData.getGender()))
            mStvGender.setLeftString1(getString(R.string.man));
        else
            mStvGender.setLeftString1(getString(R.string.woman));
        // An empty age or "0" leaves the row's existing text unchanged; otherwise "岁" is appended,
        // so "25" shows "25岁".
        if (!TextUtils.isEmpty(mData.getAge()) && !"0".equals(mData.getAge()))
            mStvAge.setLeftString1(mData.getAge() + "岁");
        mStvBirthday.setLeftString1(mData.getBirth_time());

        // Finds the income entry whose id matches the profile's income code, and the first match
        // wins. With no match, including a null code, the income row is left unchanged.
        for (Id_Name<String, String> income : incomeList) {
            if (!income.getId().equals(mData.getIncome())) continue;
            mStvIncome.setLeftString1(income.getName());
            break;
        }

        // These three rows are only overwritten when a value is present, so empty data keeps
        // whatever the layout shows.
        if (!TextUtils.isEmpty(mData.getConstellation()))
            mStvConstellation.setLeftString1(mData.getConstellation());
        if (!TextUtils.isEmpty(mData.getChinese_zodiac()))
            mStvChineseZodiac.setLeftString1(mData.getChinese_zodiac());
        if (!TextUtils.isEmpty(mData.getHonor()))
            mStvHonor.setLeftString1(mData.getHonor());
        mStvLocation.setLeftString1(getLocationStr(mData.getArea()));
        mStvHometown.setLeftString1(getLocationStr(mData.getHometown()));
        mStvAffection.setLeftString1(mData.getEmotion_status_txt());
        mStvProfession.setLeftString1(mData.getProfession_txt());
        mStvHeight.setLeftString1(mData.getHeight());
        mStvWeight.setLeftString1(mData.getWeight());
        if (!TextUtils.isEmpty(mData.getSelf_introduction()))
            mTvSelfIntroduce.setText( mData.getSelf_introduction());

        initTagView();
    }

    /**
     * 标签处理
     */
    private void initTagView() {
        // Empty labels hide the whole tag section, but the adapter is still set below. getLabels()
        // must not return null.
        if (mData.getLabels().isEmpty()) mTagView.setVisibility(View.GONE);
        mDiv.setBackgroundColor(Color.parseColor("#f5f5f5"));
        // Own profile gets "我的标签"; for another user the title follows the same gender rule as
        // above, where "1" gives "他的标签" and anything else gives "她的标签".
        if (E0575Util.isMyId(mData.getId())) {
            mTvTagTitle.setText("我的标签");
        } else {
            if ("1".equals(mData.getGender())) {
                mTvTagTitle.setText("他的标签");
            } else {
                mTvTagTitle.setText("她的标签");
            }
        }

        TagAdapter<String> adapter = new TagAdapter<String>(mData.getLabels()) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Inflated with attachToRoot false, so the flow layout adds each chip itself while
                // still using mTfTags for layout params.
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv1,
                        mTfTags, false);
                tv.setBackground(DisplayUtil.getBackgroundDrawable(getContext(), R.drawable.bg_gray_btn));
                tv.setTextColor(getResources().getColor(R.color.colorTextGray8));
                tv.setText(o);
                return tv;
            }
        };
        mTfTags.setAdapter(adapter);

        mTfTags.setOnTagClickListener((view, position, parent) -> {
            // Label search opens if this is the viewer's own profile or the viewer has at least
            // one label. Otherwise an alert offers to open TagSelectActivity, with an empty title
            // and an empty second button.
            if (E0575Util.isMyId(mData.getId()) || !mUserInfo.getLabels().isEmpty()) {
                SearchLabelActivity.launch(getContext(), mData.getLabels().get(position));
            } else {
                AppManager.postAlert("",
                        "您还未添加过标签，暂时无法使用标签筛选。",
                        "去添加标签",
                        (dialog, which) -> TagSelectActivity.launch(getActivity()),
                        "",
                        null);
            }
            // Returning true reports the click as handled.
            return true;
        });

        // onSelectableCheck allows selection, and onSelected takes no action, so a selection
        // changes nothing else in this fragment.
        mTfTags.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public boolean onSelectableCheck() {
                return true;
            }

            @Override
            public void onSelected(Set<Integer> posSelectedSet, int position) {
            }
        });
    }

    /**
     * 将逗号分隔的两段地址转为 "A - B" 形式，格式不符时返回空串
     */
    private String getLocationStr(String location) {
        // "Guangdong,Shenzhen" becomes "Guangdong - Shenzhen". "A,B,C" splits into three parts and
        // gives "". "A," also gives "", because split drops the trailing empty part and leaves one
        // element.
        if (TextUtils.isEmpty(location)) return "";
        String[] split = location.split(",");
        if (split.length != 2) return "";
        return split[0] + " - " + split[1];
    }

    @Override
    public void scroll2Top() {
        // FOCUS_UP scrolls the content to its top edge.
        mSvContent.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * 用户资料有更新
     */
    public void onEventMainThread(UserInfoCompletionChangedEvent event) {
        // Shows content that initData hid when the fragment was created with isVisible false. Any
        // completion change reveals it.
        mSvContent.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
