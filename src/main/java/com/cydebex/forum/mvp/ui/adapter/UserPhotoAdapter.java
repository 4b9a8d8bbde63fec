package com.cydebex.forum.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cydebex.forum.R;
import com.cydebex.forum.baseadapterlib.BaseQuickAdapter;
import com.cydebex.forum.baseadapterlib.BaseViewHolder;
import com.cydebex.forum.mvp.model.entity.AlbumInfo;
import com.cydebex.forum.utils.ImageUtils;

/**
 * Square cells of a user's album (photos and videos, videos marked with a play sign). On the
 * owner's own album the first entry is an empty AlbumBean, shown as the "add" tile.
 */
public class UserPhotoAdapter extends BaseQuickAdapter<AlbumInfo.AlbumBean, BaseViewHolder> {
    private final boolean mIsMine;
    private final int mItemWidth;

    public UserPhotoAdapter(boolean isMine, int itemWidth) {
        super(R.layout.item_user_photo);
        mIsMine = isMine;
        mItemWidth = itemWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumInfo.AlbumBean item) {
        ImageView imageView = helper.getView(R.id.iv_photo);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (mItemWidth > 0 && (lp.width != mItemWidth || lp.height != mItemWidth)) {
            lp.width = mItemWidth;
            lp.height = mItemWidth;
            imageView.setLayoutParams(lp);
        }
        if (mIsMine && isAddTile(item)) {
            helper.setVisible(R.id.iv_play, false);
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.drawable.btn_weibo_post_image_add);
            return;
        }
        boolean video = "video".equals(item.getType());
        helper.setVisible(R.id.iv_play, video);
        String url = video ? firstNonEmpty(item.getPreview_image_url(), item.getThumb_url())
                : firstNonEmpty(item.getThumb_url(), item.getHd_url());
        ImageUtils.loadImage(mContext, url, imageView);
    }

    /** The placeholder MyPhotoFragment puts first on the owner's album carries no data at all. */
    private static boolean isAddTile(AlbumInfo.AlbumBean item) {
        return TextUtils.isEmpty(item.getId()) && TextUtils.isEmpty(item.getType());
    }

    private static String firstNonEmpty(String a, String b) {
        return TextUtils.isEmpty(a) ? b : a;
    }
}
