/*
 * Lays out category choices as wrapped text tags and lets at most one be selected. setData filters
 * the incoming list and rebuilds every tag view, which clears any selection. Clicks toggle or move
 * the selection, and setSelectedTag selects a tag by id from code. Each view carries its Id_Name
 * under a dedicated tag key, which setSelectedTag reads back. Selection is shown only through the
 * view's selected state.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.mvp.model.entity.Id_Name;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * desc：微博发帖选择子模块 <br>
 */
public class WeiboCatePickerView extends FlowLayout implements View.OnClickListener{

    /**
     * The filtered entries, in the order given; null until setData runs.
     */
    private List<Id_Name<String,String>> mData;
    /**
     * The tag views, in the same order as mData and rebuilt together with it.
     */
    private List<TextView> mViews = new ArrayList<>();
    private TextView mSelectedTagView =null;

    public WeiboCatePickerView(Context context) {
        super(context);
    }

    public WeiboCatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeiboCatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<Id_Name<String,String>> data) {
        mData = new ArrayList<>();
        for (Id_Name<String,String> tag : data) {
            // Example: ids "12", "-1", "3-4" and "0" leave only "12".
            if (!tag.getId().contains("-") && !tag.getId().equals("0")) {       //过滤id中带有-的数据，过滤0
                mData.add(tag);
            }
        }
        notifyDataSetChange();
    }

    /**
     * Clears the selection before removing views, so mSelectedTagView never points at a detached
     * view.
     */
    private void notifyDataSetChange() {
        if (mData == null) {
            return;
        }
        mSelectedTagView = null;
        mViews.clear();
        removeAllViews();
        for (Id_Name<String,String> tag : mData) {
            // Each tag gets 8dp horizontal padding, a fixed 32dp height and 5dp margins on all
            // sides, and starts unselected.
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tv, null, false);
            tv.setPadding(DisplayUtil.dip2px(getContext(), 8), 0, DisplayUtil.dip2px(getContext(), 8), 0);
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(getContext(), 32));
            lp.setMargins(DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5),
                    DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 5));
            tv.setGravity(Gravity.CENTER);
            // The entry is stored under its own key, so setSelectedTag can match views by id
            // later.
            tv.setTag(R.id.weibo_cate_tag_id, tag);
            tv.setText(tag.getName());
            tv.setOnClickListener(this);
            tv.setSingleLine(true);
            tv.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.theme_weibo_cate_sub_new));
            setTagViewNormal(tv);

            addView(tv, lp);
            mViews.add(tv);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicking the selected tag clears the selection; clicking another tag moves the selection
        // there.
        TextView currentTagView = (TextView) v;
        if (mSelectedTagView != null) {
            setTagViewNormal(mSelectedTagView);
            if (currentTagView == mSelectedTagView) {
                mSelectedTagView = null;
                return;
            }
        }

        mSelectedTagView = currentTagView;
        setTagViewPress(mSelectedTagView);
    }

    @SuppressWarnings("unchecked")
    public void setSelectedTag(String tag) {
        // Every view is checked. If several views share the id, the last one stays selected; with
        // no match, the current selection is kept.
        for (TextView tv : mViews) {           //遍历所有子view
            Id_Name<String,String> tagTemp = (Id_Name<String,String>) tv.getTag(R.id.weibo_cate_tag_id);
            if (tagTemp.getId().equals(tag)) {
                if (mSelectedTagView != null) {
                    setTagViewNormal(mSelectedTagView);        //把先前设置为点击状态的改回来
                }
                mSelectedTagView = tv;
                setTagViewPress(mSelectedTagView);
            }
        }
    }

    private void setTagViewNormal(TextView tV) {
        tV.setSelected(false);
    }

    private void setTagViewPress(TextView tV) {
        tV.setSelected(true);
    }
}
