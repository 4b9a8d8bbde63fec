/*
 * Wraps a FlashView image carousel that fills the full width and is half the screen width tall,
 * for example 540 px tall on a 1080 px wide screen. setData copies the given items and passes
 * their icon URLs to the carousel in the same order.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.cydebex.forum.mvp.model.entity.FindDataInfo;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.widget.flashview.FlashView;

import java.util.ArrayList;
import java.util.List;

public class FindHeadView {

    private List<FindDataInfo.MenTopPptBean> mData = new ArrayList<>();
    private List<String> mImages = new ArrayList<>();
    private boolean mShowPic;

    private FlashView flashView;

    public FindHeadView(Context context) {
        initView(context);
    }

    /**
     * Returns the internal list itself, not a copy, so changes made through it alter the held
     * data.
     */
    public List<FindDataInfo.MenTopPptBean> getData() {
        return mData;
    }

    private void initView(Context context) {
        flashView = new FlashView(context);
        flashView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtil.getScreenWidth(context) / 2));
        // 启用切换效果
        flashView.setEffect();
    }

    public void setData(List<FindDataInfo.MenTopPptBean> data) {
        // A null list is ignored, so the current items stay in place. An empty list clears both
        // the items and the images.
        if (data == null) return;
        mData.clear();
        mData.addAll(data);
        mImages.clear();
        for (FindDataInfo.MenTopPptBean bean : mData) {
            mImages.add(bean.getIcon_url());
        }
        // The image list is rebuilt before this call, so it always matches the items index by
        // index.
        flashView.setImageUris(mImages, null);
    }

    /**
     * The view a caller attaches to its layout.
     */
    public FlashView getLayout() {
        return flashView;
    }
}
