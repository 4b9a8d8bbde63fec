/*
 * Shows a ranked list of users loaded from a URL passed in the fragment arguments, optionally
 * filtered by gender through an action sheet. loadData requests the list and hands it to the base
 * list class, which calls bindListView for each row. Each row shows profile badges and a follow
 * toggle; when the server enables it, the first three rows also get a rank icon and up to three
 * recent post thumbnails. Tapping follow calls doFollow, which on success flips the row's flag
 * and, for a new follow, offers a special-follow dialog and may send a chat message. The sex field
 * links onClick and loadData: picking a filter sets it and then refreshes the list.
 */
package com.cydebex.forum.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundLinearLayout;
import com.cydebex.forum.R;
import com.cydebex.forum.base.BaseListFragment;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.di.component.AppComponent;
import com.cydebex.forum.di.component.DaggerSimpleFragmentComponent;
import com.cydebex.forum.http.SilentHandleSubscriber;
import com.cydebex.forum.integration.AppManager;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.ChatCheckBean;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.model.entity.Result;
import com.cydebex.forum.mvp.model.entity.StarRank;
import com.cydebex.forum.mvp.presenter.NullPresenter;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboDetailActivity;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.RxLifecycleUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.ActionSheetDialog;
import com.cydebex.forum.widget.sparkbutton.SparkButton;
import com.cydebex.forum.widget.sparkbutton.helpers.Utils;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class StarRankFragment extends BaseListFragment<NullPresenter, PersonData> implements ActionSheetDialog.OnSheetItemClickListener {

    /**
     * Argument keys for the fragment Bundle; only the URL and type keys are read in this class.
     */
    public static String STAR_RANK_URL = "StarRankFragment_url";
    public static String STAR_RANK_TYPE = "StarRankFragment_Type";
    public static String STAR_RANK_ID = "StarRankFragment_Id";
    public static String STAR_RANK_SEX = "StarRankFragment_Sex";
    private String url;
    private int type;
    /**
     * Set from the server response in loadData and read in bindListView to decide whether rows 0
     * to 2 get rank icons and post thumbnails.
     */
    private boolean isShowTopIcon = false;//是否显示前三名

    /**
     * Puts url and type in the arguments Bundle rather than in fields, so onCreate can read them
     * back even after Android recreates the fragment.
     */
    public static StarRankFragment newInstance(String url, int type) {
        Bundle args = new Bundle();
        args.putString(STAR_RANK_URL, url);
        args.putInt(STAR_RANK_TYPE, type);
        StarRankFragment fragment = new StarRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSimpleFragmentComponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Reads the arguments; a type of 1 switches the base list into lazy mode, while any other
     * type, or missing arguments, leaves the default.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            url = extras.getString(STAR_RANK_URL);
            type = extras.getInt(STAR_RANK_TYPE);
            if (type == 1) {
                setLazyMode(true);
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Set before the base initData runs, so the flag is in place during the base setup; the
        // list is always loaded as a single page.
        setEnableLoadMore(false);
        super.initData(savedInstanceState);
    }

    @Override
    protected View initHeaderView() {
        // The header is a fixed 10dp-high divider strip that spans the full width above the first
        // row.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.divider_f5_10dp, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(10.0F)));
        return headerView;
    }

    @Override
    protected void loadData() {

        // Requests the rank list for the current url and sex filter on an IO thread, delivers the
        // result on the main thread, and ties the subscription to the fragment lifecycle.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .getStarRankList(url, sex)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<StarRank>(rxErrorHandler) {
                    @Override
                    public void onNext(StarRank rank) {
                        // A missing response or list only ends the running refresh or load without
                        // changing the data; a non-empty pageParam means a further page was being
                        // loaded, and an empty one means the first page.
                        if (rank == null || rank.getInfos() == null) {
                            if (!TextUtils.isEmpty(pageParam)) {
                                loadEnd();
                            } else {
                                refreshEnd();
                            }
                            return;
                        }
                        // The flag only ever switches on here; a later response without "1" leaves
                        // it true.
                        if ("1".equals(rank.getIs_show_top_icon())) {
                            isShowTopIcon = true;
                        }
                        // The same pageParam test picks between appending rows (loadComplete) and
                        // replacing them (refreshComplete).
                        if (!TextUtils.isEmpty(pageParam)) {
                            loadComplete(rank.getInfos());
                        } else {
                            refreshComplete(rank.getInfos());
                        }
                        // Stores the server's next-page cursor, with null turned into "" so the
                        // next call is treated as a fresh first page.
                        pageParam = rank.getNext_page_params() == null ? "" : rank.getNext_page_params();
                    }
                });
    }

    @Override
    public void loadComplete(List<PersonData> list) {
        super.loadComplete(list);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows hold PersonData, so the cast matches what the adapter was given; the user's id
        // opens that user's profile.
        PersonData data = (PersonData) adapter.getData().get(position);
        UserInfoActivity.launchById(getActivity(),data.getId());
    }

    @Override
    protected int getItemResId() {
        return R.layout.item_star_rank;
    }

    @Override
    protected void bindListView(BaseViewHolder holder, PersonData data) {

        TextView userName = holder.getView(R.id.tv_username);
        ImageView sex = holder.getView(R.id.iv_sex);//性别
        // An age of "0" hides the age label entirely instead of showing 0.
        holder.setVisible(R.id.tv_age, !TextUtils.equals("0", data.getAge()));
        holder.setVisible(R.id.rll_stamp, !TextUtils.isEmpty(data.getStamp_name()));
        holder.setVisible(R.id.rll_rank, !TextUtils.isEmpty(data.getMember_group_name()));
        holder.setText(R.id.tv_age, data.getAge())    //年龄
                .setText(R.id.tv_honor, data.getHonor())    //官方身份描述
                .setText(R.id.tv_stamp, data.getStamp_name())    //专属印记名称
                .setText(R.id.tv_rank, data.getMember_group_name());    //会员等级名称

        //专属印记按钮
        RoundLinearLayout rll_stamp = holder.getView(R.id.rll_stamp);
        // parseColor throws on a colour string it cannot read, such as one lacking '#'. The colour
        // is only parsed when a stamp name and colour exist.
        if (!TextUtils.isEmpty(data.getStamp_name()) && !TextUtils.isEmpty(data.getStamp_icon_color())) {
            rll_stamp.getDelegate().setBackgroundColor(Color.parseColor(data.getStamp_icon_color()));    //专属印记背景颜色
        }

        //会员等级按钮
        RoundLinearLayout rll_rank = holder.getView(R.id.rll_rank);
        // The rank badge colour is parsed whenever a group name exists, using the group's own
        // colour string.
        if (!TextUtils.isEmpty(data.getMember_group_name())) {
            rll_rank.getDelegate().setBackgroundColor(Color.parseColor(data.getMember_group_icon_color()));    //会员等级按钮颜色
        }

        //专属印记按钮点击
        rll_stamp.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(data.getStamp_descr_url())) {
                WebViewActivity.launch(getContext(), data.getStamp_descr_url());
            }
        });

        //会员等级按钮点击
        rll_rank.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(data.getMember_group_descr_url())) {
                WebViewActivity.launch(getContext(), data.getMember_group_descr_url());
            }
        });

        //性别--帅哥
        RoundLinearLayout roundLinearLayout = holder.getView(R.id.ll_sex);
        // Visibility is reset on every bind because row views are reused; gender "1" gets the boy
        // icon on blue, "2" the girl icon on pink, and any other value hides the icon.
        sex.setVisibility(View.VISIBLE);
        if ("1".equals(data.getGender())) {
            Glide.with(getContext()).load(R.drawable.at_boy).into(sex);
            roundLinearLayout.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blue_4cd3ea));
        } else if ("2".equals(data.getGender())) {//美女
            Glide.with(getContext()).load(R.drawable.at_girl).into(sex);
            roundLinearLayout.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red_ff79b8));
        } else {
            sex.setVisibility(View.GONE);
        }

        //头像
        ImageUtils.loadRoundImage(getContext(), data.getHead_portrait(), holder.getView(R.id.iv_icon));

        //名字
        userName.setText(data.getAuto_name());

        //前三名图标
        ImageView topIcon = holder.getView(R.id.iv_top_icon);

        // Only positions 0, 1 and 2 get a medal and the thumbnail strip, and only when the server
        // set the top-icon flag; every other row hides both.
        int position = holder.getClickPosition();
        if (position < 3 && isShowTopIcon) {
            topIcon.setVisibility(View.VISIBLE);
            if (position == 0) {
                topIcon.setImageResource(R.drawable.star_rank_first);
            } else if (position == 1) {
                topIcon.setImageResource(R.drawable.star_rank_two);
            } else if (position == 2) {
                topIcon.setImageResource(R.drawable.star_rank_three);
            }

            //最新三个贴子
            holder.setVisible(R.id.ll_imgs, true);

            // Shows at most the first three recent posts; an empty or null list hides the whole
            // thumbnail strip.
            if (data.getNewest_quanzi_main_infos() != null && data.getNewest_quanzi_main_infos().size() > 0) {

                List<PersonData.ImgBean> urls = data.getNewest_quanzi_main_infos();

                if (urls.size() >= 1) {
                    ImageUtils.loadImage(getContext(), urls.get(0).getImage_url(), holder.getView(R.id.imageView0));
                    if (TextUtils.equals(urls.get(0).getContent_type(), "image")) {
                        holder.setVisible(R.id.iv_img_video0, false);
                        // For image posts the count badge is hidden when there is exactly one
                        // image, so a total of 3 shows "3" and a total of 1 shows nothing;
                        // non-image posts show the video mark instead.
                        holder.setVisible(R.id.ll_img_count0, urls.get(0).getImage_total_num() != 1);
                        holder.setText(R.id.tv_img_count0, String.valueOf(urls.get(0).getImage_total_num()));
                    } else {
                        holder.setVisible(R.id.ll_img_count0, false);
                        holder.setVisible(R.id.iv_img_video0, true);
                    }
                    // Tapping a thumbnail opens that post's detail, passing this class's simple
                    // name as the caller tag.
                    holder.getView(R.id.fl_img0).setOnClickListener(v -> WeiboDetailActivity.launch(StarRankFragment.class.getSimpleName(), getActivity(), urls.get(0).getId()));
                }
                if (urls.size() >= 2) {
                    ImageUtils.loadImage(getContext(), urls.get(1).getImage_url(), holder.getView(R.id.imageView1));
                    if (TextUtils.equals(urls.get(1).getContent_type(), "image")) {
                        holder.setVisible(R.id.iv_img_video1, false);
                        holder.setVisible(R.id.ll_img_count1, urls.get(1).getImage_total_num() != 1);
                        holder.setText(R.id.tv_img_count1, String.valueOf(urls.get(1).getImage_total_num()));
                    } else {
                        holder.setVisible(R.id.ll_img_count1, false);
                        holder.setVisible(R.id.iv_img_video1, true);
                    }
                    holder.getView(R.id.fl_img1).setOnClickListener(v -> WeiboDetailActivity.launch(StarRankFragment.class.getSimpleName(), getActivity(), urls.get(1).getId()));
                }
                if (urls.size() >= 3) {
                    ImageUtils.loadImage(getContext(), urls.get(2).getImage_url(), holder.getView(R.id.imageView2));
                    if (TextUtils.equals(urls.get(2).getContent_type(), "image")) {
                        holder.setVisible(R.id.iv_img_video2, false);
                        holder.setVisible(R.id.ll_img_count2, urls.get(2).getImage_total_num() != 1);
                        holder.setText(R.id.tv_img_count2, String.valueOf(urls.get(2).getImage_total_num()));
                    } else {
                        holder.setVisible(R.id.ll_img_count2, false);
                        holder.setVisible(R.id.iv_img_video2, true);
                    }
                    holder.getView(R.id.fl_img2).setOnClickListener(v -> WeiboDetailActivity.launch(StarRankFragment.class.getSimpleName(), getActivity(), urls.get(2).getId()));
                }
            } else {
                holder.setVisible(R.id.ll_imgs, false);
            }
        } else {
            holder.setVisible(R.id.ll_imgs, false);
            topIcon.setVisibility(View.GONE);
        }

        SparkButton sb_collect = holder.getView(R.id.iv_follow);
        FrameLayout fl_follow = holder.getView(R.id.fl_follow);
        sb_collect.setVisibility(View.VISIBLE);

        // Followed users get a checked button with its animation; others get an unchecked button.
        if ("1".equals(data.getIs_already_attention())) {
            sb_collect.setChecked(true);
            sb_collect.playAnimation();
        } else {
            sb_collect.setChecked(false);
        }

        // The position is read when the tap happens, not when the row is bound.
        fl_follow.setOnClickListener(view -> {
            doFollow(data, view, holder.getClickPosition());
        });

    }

    /**
     * Chooses to remove or add a follow from the row's current flag; only a result that E0575Util
     * accepts changes the flag and the button, so a rejected or failed call leaves both as they
     * were.
     */
    public void doFollow(PersonData data, View v, int position) {
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .followOper("1".equals(data.getIs_already_attention()) ? "AttentionDelete" : "AttentionAdd", data.getId())
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<Result>(rxErrorHandler) {
                    @Override
                    public void onNext(Result result) {
                        if (!E0575Util.isValidResult(result)) {
                            return;
                        }
                        if ("1".equals(data.getIs_already_attention())) {
                            data.setIs_already_attention("0");
                            ((SparkButton) v.findViewById(R.id.iv_follow)).setChecked(false);
                        } else {
                            data.setIs_already_attention("1");
                            ((SparkButton) v.findViewById(R.id.iv_follow)).setChecked(true);
                            ((SparkButton) v.findViewById(R.id.iv_follow)).playAnimation();
                            // Only a new follow goes on to the special-follow dialog and the
                            // chat-permission check; unfollowing does neither.
                            showRemindDialog(data.getId(), data.getGender());
                            checkChatPermissionAndSend(data.getId());
                        }
                    }
                });
    }

    /**
     * 特别关注对话框
     */
    private void showRemindDialog(String friendUid, String gender) {
        // Gender "1" picks 他 and any other value picks 她; the pronoun fills both slots of the
        // format string.
        String he = "1".equals(gender) ? "他" : "她";
        AppManager.postAlert("", String.format(getContext().getString(R.string.hint_whether_tell_me_when_it_update_weibo), he, he),
                getContext().getString(R.string.special_focus),
                (dialog, which) -> {
                    // Only the positive button acts; the negative button passes a null listener
                    // and just dismisses.
                    remindAdd(friendUid);
                }, getContext().getString(R.string.do_not_set), null);
    }

    /**
     * 添加特关
     */
    public void remindAdd(String friendId) {
        // The response is not used, so the call stays on the IO thread and its outcome is passed
        // to SilentHandleSubscriber.
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .remindOper("add", friendId)
                .compose(RxUtils.io_io())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new SilentHandleSubscriber());
    }

    private void checkChatPermissionAndSend(String friendId) {
        // Skips the whole check when E0575Util reports that a message was already sent to this
        // user.
        if (E0575Util.hasSentMessage(friendId)) {
            return;
        }
        repositoryManager.obtainRetrofitService(E0575APIService.class)
                .checkChatPermission(friendId)
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<ChatCheckBean>(rxErrorHandler) {
                    @Override
                    public void onNext(ChatCheckBean chatCheckBean) {
                        // A status of 1 allows a private chat; the conversation is created for the
                        // id prefixed with "user_", and a null conversation stops the send.
                        if (1 == chatCheckBean.getPrivate_chat_check_status()) {
                            Conversation conversation =
                                    Conversation.createSingleConversation("user_" + friendId, "YOUR_JPUSH_APP_KEY");
                            if (conversation == null) {
                                return;
                            }
                            JMessageClient.sendMessage(conversation.createSendMessage(new TextContent(getContext().getString(R.string.someone_follow_you))));
                        }
                    }
                });
    }

    /**
     * The three sheet items report back to this fragment's onClick.
     */
    public void onRightBtnClick() {
        new ActionSheetDialog(getActivity())
                .builder()
                .addSheetItem("全部", this)
                .addSheetItem("只看美女♀", this)
                .addSheetItem("只看帅哥♂", this)
                .show();
    }

    /**
     * Gender filter sent with each list request; it stays null until a filter is picked, and ""
     * means no filter.
     */
    private String sex;

    @Override
    public void onClick(int which) {
        // Scrolls to the top before reloading, so the new filtered list is seen from its first
        // row.
        mRvList.smoothScrollToPosition(0);
        // The filter values match the gender codes in bindListView: "2" is the girl icon and "1"
        // the boy icon; any other value leaves sex unchanged.
        switch (which) {
            case 1:
                sex = "";
                break;
            case 2:
                sex = "2";
                break;
            case 3:
                sex = "1";
                break;
        }
        // Reloads through loadData, which reads the new sex value.
        refreshData();
    }
}
