/*
 * Binds a mixed feed of WeiboEntity rows to eleven registered layouts: posts with a video or one
 * to nine images, web link cards, challenge activity cards, date listings and article rows.
 * convert dispatches on the holder's view type. Post types run initViews for the comment block and
 * click ids, then updateViews, which stores the image count in mImageSize and hands off to
 * setMultiMedia; that method picks setVideo, setImage or a per-index grid loop. Most taps are only
 * registered as child click ids for whichever listener the host sets, while reply taps are handled
 * here through showReplyActivity and showDeleteReplyDialog. The OnRemoveItem and OnDataChanged
 * callbacks let other code drop or replace a post in the list and refresh it.
 */
package com.cydebex.forum.mvp.ui.adapter;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundLinearLayout;
import com.cydebex.forum.R;
import com.cydebex.forum.app.interfaces.OnDataChanged;
import com.cydebex.forum.app.interfaces.OnRemoveItem;
import com.cydebex.forum.baseadapterlib.BaseMultiItemQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.mvp.model.api.service.E0575APIService;
import com.cydebex.forum.mvp.model.entity.ImageBean;
import com.cydebex.forum.mvp.model.entity.WeiboBean;
import com.cydebex.forum.mvp.model.entity.WeiboEntity;
import com.cydebex.forum.mvp.ui.activity.ActivityListActivity;
import com.cydebex.forum.mvp.ui.activity.WebViewActivity;
import com.cydebex.forum.mvp.ui.activity.WeiboReplyActivity;
import com.cydebex.forum.utils.ArmsUtils;
import com.cydebex.forum.utils.DialogUtil;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.E0575Util;
import com.cydebex.forum.utils.IdHelper;
import com.cydebex.forum.utils.ImageUtils;
import com.cydebex.forum.utils.RxUtils;
import com.cydebex.forum.widget.E0575VideoPlayer;
import com.cydebex.forum.widget.SpanTextView;
import com.cydebex.forum.widget.WeiboSocialContent;
import com.cydebex.forum.widget.sparkbutton.helpers.Utils;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class WeiboListAdapter extends BaseMultiItemQuickAdapter<WeiboEntity, BaseViewHolder> implements OnRemoveItem,
        OnDataChanged {
    /**
     * Image count of the post being bound. updateViews sets it just before setMultiMedia reads it,
     * so it only has meaning within one bind and is overwritten by the next row.
     */
    private int mImageSize;
    /**
     * May be null. When it is null, updateViews skips the like, fee and comment counters and
     * showReplyActivity does nothing.
     */
    private Fragment mFragment;
    /**
     * Compared with ActivityListActivity's simple name in updateViews; a match hides each post's
     * activity link row.
     */
    private String mClassName;

    /**
     * The private constructor registers all layouts first; only then are the fragment and class
     * name stored.
     */
    public WeiboListAdapter(List<WeiboEntity> data, Fragment fragment, String className) {
        this(data);
        mFragment = fragment;
        mClassName = className;

    }

    /**
     * Maps each view type to its layout. No type is registered for four, six or seven images;
     * within types 2, 3 and 5, convert toggles ll_part_1 for those counts instead.
     */
    private WeiboListAdapter(List<WeiboEntity> data) {
        super(data);
        addItemType(0, R.layout.item_weibo_list_video);
        addItemType(1, R.layout.item_weibo_list_1_pic);
        addItemType(2, R.layout.item_weibo_list_2_4_pic);
        addItemType(3, R.layout.item_weibo_list_3_6_pic);
        addItemType(5, R.layout.item_weibo_list_5_7_pic);
        addItemType(8, R.layout.item_weibo_list_8_pic);
        addItemType(9, R.layout.item_weibo_list_9_pic);
        addItemType(10, R.layout.item_weibo_list_webview);
        addItemType(11, R.layout.item_weibo_list_activity);
        addItemType(12, R.layout.item_date_list);
        addItemType(13, R.layout.item_artical_list);
    }

    /**
     * All post types share initViews followed by updateViews. The other registered types each have
     * their own binder, and an unlisted type leaves the row as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, WeiboEntity entity) {
        switch (helper.getItemViewType()) {
            case 0:
            case 1:
            case 8:
            case 9:
                initViews(helper, entity);
                updateViews(helper, entity.data);
                break;
            case 2:
            case 3:
            case 5:
                // Example: a type 2 row with 2 images hides ll_part_1 and one with 4 images shows
                // it; the same holds for 3 against 6 and for 5 against 7. Any other count hides
                // it.
                helper.setVisible(R.id.ll_part_1, entity.data.getMain().getImage().size() == 4 ||
                        entity.data.getMain().getImage().size() == 6 || entity.data.getMain().getImage().size() == 7);
                initViews(helper, entity);
                updateViews(helper, entity.data);
                break;
            case 10:
                initWebviewItem(helper, entity);
                break;
            case 11:
                initActivityItem(helper, entity);
                break;
            case 12:
                initDateItem(helper, entity);
                break;
            case 13:
                initArticalItem(helper, entity);
                break;
            default:
                break;
        }
    }

    /**
     * Article rows show a title, a time, ad and top badges, and the first image as the icon. The
     * whole rl_artical area is reported as a child click.
     */
    private void initArticalItem(BaseViewHolder helper, WeiboEntity entity) {
        helper.setText(R.id.tv_title, entity.data.getMain().getTitle());
        helper.setText(R.id.tv_time, entity.data.getMain().getTime());
        // Each badge shows for any flag value other than "0", a null flag included.
        helper.setVisible(R.id.tv_ad, !"0".equals(entity.data.getMain().getIs_adv()));
        helper.setVisible(R.id.tv_top, !"0".equals(entity.data.getMain().getIs_top()));
        helper.addOnClickListener(R.id.rl_artical);
        // Only the first image is used. With an empty list, iv_icon is not loaded at all.
        if (!entity.data.getMain().getImages().isEmpty()) {
            ImageUtils.loadImage(mContext, entity.data.getMain().getImages().get(0), helper.getView(R.id.iv_icon));
        }
        // Source "2" shows v_div1 instead of v_div. Every other value, null included, shows v_div.
        if ("2".equals(entity.data.getContent_relation_info_source())) {
            helper.setVisible(R.id.v_div, false);
            helper.setVisible(R.id.v_div1, true);
        } else {
            helper.setVisible(R.id.v_div, true);
            helper.setVisible(R.id.v_div1, false);

        }
    }

    /**
     * Date listing rows show the host user's avatar, gender, rank and stamp chips, four
     * category-colored dots, a photo count and three listing details taken from items.
     */
    private void initDateItem(BaseViewHolder helper, WeiboEntity entity) {
        ImageView ivDatePhoto = helper.getView(R.id.iv_date_photo);
        TextView tvDatePhotoNum = helper.getView(R.id.tv_date_photo_num);

        ImageView ivCircle1 = helper.getView(R.id.iv_circle1);
        ImageView ivCircle2 = helper.getView(R.id.iv_circle2);
        ImageView ivCircle3 = helper.getView(R.id.iv_circle3);
        ImageView ivCircle4 = helper.getView(R.id.iv_circle4);

        ImageView ivGender = helper.getView(R.id.iv_gender);
        helper.addOnClickListener(R.id.rl_user_info);


        helper.setText(R.id.tv_name, entity.data.getMain().getUser().getName());
        helper.setText(R.id.tv_activity, entity.data.getMain().getTheme_name());
        helper.setText(R.id.tv_time, entity.data.getMain().getInsert_time());
        // Pay type "1" leaves the buyer label empty; any other value shows the my_treat string.
        helper.setText(R.id.tv_who_buys, "1".equals(entity.data.getMain().getPay_type()) ? "" :
                mContext.getString(R.string.my_treat));

        ImageUtils.loadRoundImage(mContext, entity.data.getMain().getUser().getHead_portrait(),
                helper.getView(R.id.iv_icon));
        helper.setVisible(R.id.iv_video_icon, "1".equals(entity.data.getMain().getUser().getCover_video_icon_is_show
                ()));

        // Gender "1" and "2" select the two round icons; any other value, null included, hides the
        // gender view.
        if ("1".equals(entity.data.getMain().getUser().getGender())) {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageResource(R.drawable.ic_man_round);
        } else if ("2".equals(entity.data.getMain().getUser().getGender())) {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageResource(R.drawable.ic_woman_round);
        } else {
            ivGender.setVisibility(View.GONE);
        }

        // An image total of "0" hides both the photo and its count. Otherwise the count gets the 张
        // suffix, so "3" shows as 3张, and the cover at getImage_url is loaded.
        if ("0".equals(entity.data.getMain().getImage_total_num())) {
            tvDatePhotoNum.setVisibility(View.GONE);
            ivDatePhoto.setVisibility(View.GONE);
        } else {
            tvDatePhotoNum.setText(entity.data.getMain().getImage_total_num() + "张");
            Glide.with(mContext).load(entity.data.getMain().getImage_url()).into(ivDatePhoto);

            tvDatePhotoNum.setVisibility(View.VISIBLE);
            ivDatePhoto.setVisibility(View.VISIBLE);
        }

        //会员
        helper.setVisible(R.id.rll_rank, !TextUtils.isEmpty(entity.data.getMain().getUser().getMember_group_name()));
        helper.setText(R.id.tv_rank, entity.data.getMain().getUser().getMember_group_name());
        // The rank and stamp chips show only when they have a name. Their background is recolored
        // only when a color string is present, which Color.parseColor must be able to parse or it
        // throws IllegalArgumentException.
        RoundLinearLayout rllRank = helper.getView(R.id.rll_rank);
        if (!TextUtils.isEmpty(entity.data.getMain().getUser().getMember_group_icon_color())) {
            rllRank.getDelegate().setBackgroundColor(Color.parseColor(entity.data.getMain().getUser()
                    .getMember_group_icon_color()));
        }
        //印章
        helper.setVisible(R.id.rll_stamp, !TextUtils.isEmpty(entity.data.getMain().getUser().getStamp_name()));
        helper.setText(R.id.tv_stamp, entity.data.getMain().getUser().getStamp_name());
        RoundLinearLayout rllStamp = helper.getView(R.id.rll_stamp);
        if (!TextUtils.isEmpty(entity.data.getMain().getUser().getStamp_icon_color())) {
            rllStamp.getDelegate().setBackgroundColor(Color.parseColor(entity.data.getMain().getUser().getStamp_icon_color
                    ()));
        }
        // Tapping either chip opens its description URL in WebViewActivity. When the URL is empty,
        // the tap does nothing.
        rllStamp.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(entity.data.getMain().getUser().getStamp_descr_url())) {
                WebViewActivity.launch(mContext, entity.data.getMain().getUser().getStamp_descr_url());
            }
        });
        rllRank.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(entity.data.getMain().getUser().getMember_group_descr_url())) {
                WebViewActivity.launch(mContext, entity.data.getMain().getUser().getMember_group_descr_url());
            }
        });

        // All four dots use the category color, so it must be a string Color.parseColor accepts,
        // such as #RRGGBB, or binding throws.
        ivCircle1.setBackgroundColor(Color.parseColor(entity.data.getMain().getCategory_color()));
        ivCircle2.setBackgroundColor(Color.parseColor(entity.data.getMain().getCategory_color()));
        ivCircle3.setBackgroundColor(Color.parseColor(entity.data.getMain().getCategory_color()));
        ivCircle4.setBackgroundColor(Color.parseColor(entity.data.getMain().getCategory_color()));

        // items is read by position and must hold at least three entries, which fill the time,
        // location and people-count views in that order.
        String[] items = entity.data.getMain().getItems();
        helper.setText(R.id.tv_date_time, items[0]);
        helper.setText(R.id.tv_date_loc, items[1]);
        helper.setText(R.id.tv_date_people_num, items[2]);


    }

    /**
     * Challenge activity rows show a 2:1 cover, the participant count with up to three
     * newest-author avatars, and then the name and sub name.
     */
    private void initActivityItem(BaseViewHolder helper, WeiboEntity entity) {
        RelativeLayout view = helper.getView(R.id.rl_activity_cover);
        // The cover is the screen width less 24dp wide and half that tall. For example, 1080px at
        // 3x density gives 1080 - 72 = 1008 wide and 504 high. The cast requires the cover's
        // parent to be a LinearLayout.
        int width = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 24);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = width / 2;
        view.setLayoutParams(layoutParams);

        ImageUtils.loadImage(mContext, entity.data.getMain().getIcon_url(), helper.getView(R.id.iv_activity_cover));
        // A participant count of "0" hides all three avatars and shows the waiting text. Any other
        // value shows the count with the 人参加挑战 suffix.
        if (!"0".equals(entity.data.getMain().getQuanzi_main_total_num())) {
            helper.setText(R.id.tv_activity_num, entity.data.getMain().getQuanzi_main_total_num() + "人参加挑战");
            for (int i = 0; i < 3; i++) {
                // Avatar views iv_icon0 to iv_icon2 are looked up by name. With two newest
                // authors, iv_icon0 and iv_icon1 show and iv_icon2 is hidden.
                int viewID = IdHelper.getViewID(mContext, "iv_icon" + i);
                if (i < entity.data.getMain().getQuanzi_main_newest_authors().size()) {
                    helper.setVisible(viewID, true);
                    WeiboBean.NewestAuthor newestAuthor = entity.data.getMain()
                            .getQuanzi_main_newest_authors().get(i);
                    ImageUtils.loadRoundImage(mContext, newestAuthor.getHead_portrait(), helper.getView(viewID));
                } else {
                    helper.setVisible(viewID, false);
                }
            }
        } else {
            for (int i = 0; i < 3; i++) {
                int viewID = IdHelper.getViewID(mContext, "iv_icon" + i);
                helper.setVisible(viewID, false);

            }
            helper.setText(R.id.tv_activity_num, "等待您的挑战");
        }

        helper.setText(R.id.tv_activity_name, entity.data.getMain().getName());
        helper.setText(R.id.tv_activity_desc, entity.data.getMain().getSub_name());

    }

    /**
     * Web link cards use the category name as title and the title as subtitle. When images exist,
     * the first one fills the screen width less 24dp at half that height, for example 1008 by 504;
     * with no images, the image view is left untouched.
     */
    private void initWebviewItem(BaseViewHolder helper, WeiboEntity entity) {
        helper.setText(R.id.tv_title, entity.data.getMain().getCategory_name());
        helper.setText(R.id.tv_subtitle, entity.data.getMain().getTitle());
        if (!entity.data.getMain().getImages().isEmpty()) {
            ImageView view = helper.getView(R.id.iv_image);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 24);
            layoutParams.height = layoutParams.width / 2;
            view.setLayoutParams(layoutParams);

            ImageUtils.loadImage(mContext, entity.data.getMain().getImages().get(0), view);
        }
    }

    /**
     * Removes the first element equal to the given object and redraws the whole list. An object
     * that is not in mData changes nothing but still triggers the refresh.
     */
    @Override
    public void removeItem(Object object) {
        mData.remove(object);
        notifyDataSetChanged();
    }

    /**
     * Replaces every row whose post id matches the bean's with a new WeiboEntity wrapping that
     * bean, at the same index. Removing and then adding at i keeps the size unchanged, so the loop
     * index stays valid; each match triggers its own full refresh.
     */
    @Override
    public void imageChanged(WeiboBean weiboBean) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).data.getMain().getId().equals(weiboBean.getMain().getId())) {
                getData().remove(i);
                getData().add(i, new WeiboEntity(weiboBean));
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void dataChanged(WeiboBean weiboBean) {

    }

    /**
     * Binds the comment block and registers the child click ids shared by post layouts. The reply
     * listeners capture this row's entity, so each rebind replaces them with listeners for the new
     * post.
     */
    private void initViews(BaseViewHolder helper, WeiboEntity entity) {
        WeiboSocialContent socialContent = helper.getView(R.id.weibo_social_content);
        socialContent.setData(entity.data.getComment());
        helper.addOnClickListener(R.id.ll_comment)
                .addOnClickListener(R.id.ll_fee)
                .addOnClickListener(R.id.ll_like)
                .addOnClickListener(R.id.iv_icon)
                .addOnClickListener(R.id.ib_manage)
                .addOnClickListener(R.id.weibo_social_content)
                .addOnClickListener(R.id.tv_username)
                .addOnClickListener(R.id.rl_activity)
                .addOnClickListener(R.id.tv_content);
        // When the reply's author passes E0575Util.isMyId, the delete dialog opens. Otherwise the
        // reply screen opens for that comment, addressed to the commenter's name and carrying the
        // post id and the comment's position.
        socialContent.setOnReplyItemClickListener((position, view) -> {
            WeiboBean.CommentBean commentBean = entity.data.getComment().get(position);
            if (E0575Util.isMyId(commentBean.getUser_id())) {
                showDeleteReplyDialog(entity.data.getComment(), commentBean);
            } else {
                showReplyActivity(position, entity.data
                                .getComment().get(position).getUser_auto_name(), entity.data.getMain().getId(),
                        entity.data.getComment().get(position).getId());
            }
        });
        // A long press offers deletion only when the comment's allow flag is "1". It returns true
        // whether or not the dialog opened.
        socialContent.setOnReplyItemLongClickListener((position, view) -> {
            WeiboBean.CommentBean commentBean = entity.data.getComment().get(position);
            if ("1".equals(commentBean.getIs_allow_delete())) {
                showDeleteReplyDialog(entity.data.getComment(), commentBean);
            }
            return true;
        });
    }

    /**
     * Fills the header, body text, media, location, rank and stamp chips and, only when a fragment
     * is set, the like, fee and comment counters.
     */
    private void updateViews(BaseViewHolder helper, WeiboBean weiboBean) {
        ImageUtils.loadRoundImage(mContext, weiboBean.getMain().getUser_head_portrait(),
                helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_username, weiboBean.getMain().getUser_auto_name());
        helper.setText(R.id.tv_time, weiboBean.getMain().getTime());
        helper.setVisible(R.id.iv_new, weiboBean.getMain().getIs_user_first_info() == 1);

        // The activity link row is hidden when the activity id is "0" or the adapter was built for
        // ActivityListActivity. Otherwise it shows the activity name and reports taps.
        if ("0".equals(weiboBean.getMain().getActivity_id()) || ActivityListActivity.class.getSimpleName()
                .equals(mClassName)) {
            helper.setVisible(R.id.rl_activity, false);
        } else {
            helper.setVisible(R.id.rl_activity, true);
            helper.setText(R.id.tv_activity_name, weiboBean.getMain().getActivity_name());
            helper.addOnClickListener(R.id.rl_activity);
        }

        ImageView ivGender = helper.getView(R.id.iv_gender);
        if ("1".equals(weiboBean.getMain().getUser_gender())) {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageResource(R.drawable.ic_man_round);
        } else if ("2".equals(weiboBean.getMain().getUser_gender())) {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageResource(R.drawable.ic_woman_round);
        } else {
            ivGender.setVisibility(View.GONE);
        }

        SpanTextView tvContent = helper.getView(R.id.tv_content);
        // tv_content reports both taps and long presses. An empty body hides it entirely.
        helper.addOnLongClickListener(R.id.tv_content);
        helper.addOnClickListener(R.id.tv_content);

        if (TextUtils.isEmpty(weiboBean.getMain().getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setContent(weiboBean.getMain().getContent(), weiboBean
                    .getMain().getContent_match_keywords());
        }

        // Must be set before setMultiMedia, which branches on it: 0 takes the video path, 1 the
        // sized single image, and anything larger the grid.
        mImageSize = weiboBean.getMain().getImage().size();
        //视频、图片
        setMultiMedia(helper, weiboBean);

        //地址
        TextView tvLoc = helper.getView(R.id.tv_loc_desc);
        LinearLayout llLoc = helper.getView(R.id.ll_loc_desc);
        View dividerView = helper.getView(R.id.v_divider);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
        // With an address, the location row shows and the divider sits 10dp below it. Without one,
        // the row is gone and the divider's top margin grows to 26dp.
        if (!TextUtils.isEmpty(weiboBean.getMain().getLocation_address())) {
            llLoc.setVisibility(View.VISIBLE);
            layoutParams.topMargin = Utils.dp2px(10);
            tvLoc.setText(weiboBean.getMain().getLocation_address());
        } else {
            layoutParams.topMargin = Utils.dp2px(26);
            llLoc.setVisibility(View.GONE);
        }
        dividerView.setLayoutParams(layoutParams);

        //会员
        helper.setVisible(R.id.rll_rank, !TextUtils.isEmpty(weiboBean.getMain().getMember_group_name()));
        helper.setText(R.id.tv_rank, weiboBean.getMain().getMember_group_name());
        // The chips follow the same show and color rules as date rows. Here, though, both are
        // reported as child clicks instead of opening WebViewActivity directly.
        RoundLinearLayout rllRank = helper.getView(R.id.rll_rank);
        if (!TextUtils.isEmpty(weiboBean.getMain().getMember_group_icon_color())) {
            rllRank.getDelegate().setBackgroundColor(Color.parseColor(weiboBean.getMain()
                    .getMember_group_icon_color()));
        }
        //印章
        helper.setVisible(R.id.rll_stamp, !TextUtils.isEmpty(weiboBean.getMain().getStamp_name()));
        helper.setText(R.id.tv_stamp, weiboBean.getMain().getStamp_name());
        RoundLinearLayout rllStamp = helper.getView(R.id.rll_stamp);
        if (!TextUtils.isEmpty(weiboBean.getMain().getStamp_icon_color())) {
            rllStamp.getDelegate().setBackgroundColor(Color.parseColor(weiboBean.getMain().getStamp_icon_color()));
        }

        helper.addOnClickListener(R.id.rll_stamp);
        helper.addOnClickListener(R.id.rll_rank);

        // The counters arrive as strings. "0" shows the plain label, and any other value is
        // formatted into a count string; for example, praise "12" fills weibo_like_people_num.
        if (mFragment != null) {
            //赞
            helper.getView(R.id.iv_like).setSelected(!"0".equals(weiboBean.getIs_already_praise()));
            helper.setTextColor(R.id.tv_like, !"0".equals(weiboBean.getIs_already_praise())
                    ? E0575Util.getMainColor() : ContextCompat.getColor(mContext, R.color.colorTextGray4));

            if ("0".equals(weiboBean.getMain().getPraise_total_num())) {
                helper.setText(R.id.tv_like, mContext.getString(R.string.like));
            } else {
                helper.setText(R.id.tv_like, String.format(mContext.getString(R.string.weibo_like_people_num),
                        weiboBean.getMain().getPraise_total_num()));
            }
            //砸
            helper.getView(R.id.ll_fee).setSelected(!"0".equals(weiboBean.getIs_already_gift_presented()));
            if ("0".equals(weiboBean.getMain().getGift_presented_user_total_num())) {
                helper.setText(R.id.tv_fee, mContext.getString(R.string.fee));
            } else {
                helper.setText(R.id.tv_fee, String.format(mContext.getString(R.string.weibo_fee_people_num),
                        weiboBean.getMain().getGift_presented_user_total_num()));
            }
            //评论
            helper.getView(R.id.ll_comment).setSelected(!"0".equals(weiboBean.getMain().getComment_total_num()));
            if ("0".equals(weiboBean.getMain().getComment_total_num())) {
                helper.setText(R.id.tv_comment, mContext.getString(R.string.comment));
            } else {
                helper.setText(R.id.tv_comment, String.format(mContext.getString(R.string.weibo_fee_people_num),
                        weiboBean.getMain().getComment_total_num()));
            }
        }
    }

    /**
     * Chooses the media binding from mImageSize. For a grid, each index i binds iv_image{i} and
     * iv_gif{i} by name, so the layout must define views for every index below the count.
     */
    private void setMultiMedia(BaseViewHolder helper, WeiboBean weiboBean) {
        if (mImageSize == 1) {
            int viewID = IdHelper.getViewID(mContext, "iv_image0");
            helper.addOnClickListener(viewID);
            helper.addOnLongClickListener(viewID);
            setImage(helper, weiboBean);
        } else {
            // Zero images means a video post, and the loop below then runs no times.
            if (mImageSize == 0) {
                setVideo(helper, weiboBean);
            }
            for (int i = 0; i < mImageSize; i++) {
                int viewID = IdHelper.getViewID(mContext, "iv_image" + i);
                int idGIF = IdHelper.getViewID(mContext, "iv_gif" + i);

                ImageView view = helper.getView(viewID);
                helper.addOnClickListener(viewID);
                helper.addOnLongClickListener(viewID);

                // Blurred posts hide the GIF badge and load a blurred thumbnail. Otherwise the
                // badge shows when the thumb URL contains ".gif", and Glide loads the thumbnail as
                // a bitmap with center crop over a placeholder color.
                if (weiboBean.getMain() != null) {
                    if ("1".equals(weiboBean.getMain().getIs_image_blur())) {
                        helper.setVisible(idGIF, false);
                        ImageUtils.loadBlurImage(view.getContext(), weiboBean.getMain().getImage().get(i)
                                .getThumb_url(), view);
                    } else {
                        helper.setVisible(idGIF, weiboBean.getMain().getImage().get(i).getThumb_url()
                                .contains(".gif"));
                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.color.image_loading)
                                .centerCrop();
                        Glide
                                .with(view.getContext())
                                .asBitmap()
                                .load(weiboBean.getMain().getImage().get(i).getThumb_url())
                                .apply(requestOptions)
                                .into(view);
                    }
                }
            }
        }
    }

    /**
     * Fits a video preview inside the content width, which is the screen width less 24dp. If both
     * sides exceed half that width, the long side gets the full width; otherwise it gets half, and
     * the short side keeps the aspect ratio. With a width of 1008, 1920x1080 gives 1008x567 and
     * 400x800 gives 252x504.
     */
    private int[] getDisplayVideoImageSize(int imageWidth, int imageHeight) {
        int horizontalPadding = DisplayUtil.dip2px(mContext, 24);
        int screenWidth = DisplayUtil.getScreenWidth(mContext) - horizontalPadding;
        int maxSize;
        if (screenWidth / 2 < imageWidth && screenWidth / 2 < imageHeight) {
            maxSize = screenWidth;
        } else {
            maxSize = screenWidth / 2;
        }
        int adjustWidth;
        int adjustHeight;
        if (imageWidth >= imageHeight) {
            adjustWidth = maxSize;
            adjustHeight = maxSize * imageHeight / imageWidth;
        } else {
            adjustWidth = maxSize * imageWidth / imageHeight;
            adjustHeight = maxSize;
        }
        return new int[]{adjustWidth, adjustHeight};
    }

    private void setVideo(BaseViewHolder helper, WeiboBean weiboBean) {
        // The player is set up only when both the video URL and the preview URL are present;
        // otherwise media_view is hidden. The preview width and height must parse as integers.
        if (!TextUtils.isEmpty(weiboBean.getMain().getVideo().getVideo_url()) &&
                !TextUtils.isEmpty(weiboBean.getMain().getVideo().getPreview_image_url())) {
            helper.setVisible(R.id.media_view, true);
            E0575VideoPlayer videoPlayer = helper.getView(R.id.video);
            int[] displayVideoImageSize = getDisplayVideoImageSize(Integer.parseInt(weiboBean.getMain()
                            .getVideo().getPreview_image_width()),
                    Integer.parseInt(weiboBean.getMain().getVideo()
                            .getPreview_image_height()));
            ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
            layoutParams.width = displayVideoImageSize[0];
            layoutParams.height = displayVideoImageSize[1];
            videoPlayer.setLayoutParams(layoutParams);

            Glide.with(mContext).load(weiboBean.getMain().getVideo().getPreview_image_url())
                    .into(videoPlayer.thumbImageView);
            // The player itself is registered as a child click, so taps on the video reach the
            // host's listener.
            helper.addOnClickListener(R.id.video);
            // list screen layout
            videoPlayer.setUp(weiboBean.getMain().getVideo().getVideo_url(), 1, "");
        } else {
            helper.setVisible(R.id.media_view, false);
        }
    }

    /**
     * For single-image posts, DisplayUtil.getDisplayWH turns the show type plus the original and
     * thumb sizes into a display size. That size both sizes media_view and becomes the Glide
     * override.
     */
    private void setImage(BaseViewHolder helper, WeiboBean weiboBean) {
        ImageView ivImage = helper.getView(IdHelper.getViewID(mContext, "iv_image0"));

        ImageBean imageBean = weiboBean.getMain().getImage().get(0);
        // A show type containing "long" shows the long-picture hint and, when not blurred, uses
        // centerCrop. Other show types use fitCenter so the whole image fits the box.
        helper.setVisible(R.id.tv_long_pic_hint, imageBean.getShow_type().contains("long"));
        int[] size = DisplayUtil.getDisplayWH(mContext, imageBean.getShow_type(), imageBean.getWidth(),
                imageBean.getHeight(), imageBean.getThumb_width(), imageBean.getThumb_height());
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.media_view).getLayoutParams();
        layoutParams.width = size[0];
        layoutParams.height = size[1];

        if (weiboBean.getMain() != null) {
            RequestOptions mRequestOptions;
            // Blurred posts hide the GIF badge and apply BlurTransformation on top of a center
            // crop.
            if ("1".equals(weiboBean.getMain().getIs_image_blur())) {
                helper.setVisible(IdHelper.getViewID(mContext, "iv_gif0"), false);
                mRequestOptions = new RequestOptions()
                        .centerCrop()
                        .transform(new BlurTransformation(25, 4))
                        .placeholder(R.color.image_loading)
                        .override(size[0], size[1]);
            } else {
                helper.setVisible(IdHelper.getViewID(mContext, "iv_gif0"), weiboBean.getMain().getImage().get(0).getThumb_url
                        ().contains(".gif"));
                if (imageBean.getShow_type().contains("long")) {
                    mRequestOptions = new RequestOptions()
                            .placeholder(R.color.image_loading)
                            .centerCrop()
                            .override(size[0], size[1]);
                } else {
                    mRequestOptions = new RequestOptions()
                            .placeholder(R.color.image_loading)
                            .fitCenter()
                            .override(size[0], size[1]);
                }
            }
            // Loads through ImageUtils with the options chosen above, so the placeholder, crop and
            // override size all take effect.
            ImageUtils.loadImage(ivImage.getContext(),
                    weiboBean.getMain().getImage().get(0).getThumb_url(),
                    ivImage, mRequestOptions);
        }
    }

    /**
     * On confirmation, deletes the comment through E0575APIService created from the app
     * component's Retrofit. Only a result that passes isValidResult removes the comment from data,
     * which is the post's own comment list, and refreshes the list; failures are only printed.
     */
    public void showDeleteReplyDialog(List<WeiboBean.CommentBean> data, WeiboBean.CommentBean commentBean) {
        DialogUtil.showAlertDialog(mContext, "", mContext.getString(R.string.delete_reply), "",
                (dialog, which) -> ArmsUtils.obtainAppComponentFromContext(mContext).retrofit().create
                        (E0575APIService.class)
                        .deleteComment(commentBean.getId())
                        .compose(RxUtils.io_main())
                        .subscribe(result -> {
                            if (E0575Util.isValidResult(result)) {
                                data.remove(commentBean);
                                notifyDataSetChanged();
                            }
                        }, Throwable::printStackTrace)
                , "", null);
    }

    /**
     * The fragment's hashCode is passed as a tag for the reply screen. Without a fragment nothing
     * opens.
     */
    public void showReplyActivity(int position, String username, String weiboID, String commentID) {
        if (mFragment == null) {
            return;
        }
        WeiboReplyActivity.launch(mFragment
                        .getActivity(),
                username,
                weiboID,
                commentID, position, mFragment.hashCode());
    }
}
