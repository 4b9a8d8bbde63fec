/*
 * Shows up to iconNum round avatar cells in one horizontal row sized to the screen width. The
 * constructor reads the column count and margins from XML. onMeasure turns the screen width into a
 * square cell size. setData inflates one cell per user at that size, loads the avatar, picks a
 * gender badge and opens the user's profile on tap. setData relies on a measure pass having run
 * first; until then iconSize is 0.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cydebex.forum.R;
import com.cydebex.forum.mvp.model.entity.PersonData;
import com.cydebex.forum.mvp.ui.activity.UserInfoActivity;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.ImageUtils;

import java.util.List;

public class IconsRow extends LinearLayout {

    private List<PersonData.AttentionUser> mData;
    private float iconMargin;        //外间距
    private float iconMarginX;
    private float iconMarginY;
    private int iconNum;            //列数

    private int iconSize;

    public IconsRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconsRow);
        // Attributes are read by styleable index; without them the row has one column and 1px
        // margins.
        iconNum = typedArray.getInt(3, 1);
        iconMargin = typedArray.getDimension(0, 1f);
        iconMarginX = typedArray.getDimension(1, 1f);
        iconMarginY = typedArray.getDimension(2, 1f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        // Example: a 1080px screen, iconMarginX of 16px, 5 columns and 8dp equal to 24px give
        // (1080 - 32 - 96) / 5 = 190.4, truncated to 190px per cell.
        iconSize = (int) ((screenWidth - iconMarginX * 2 - DisplayUtil.dip2px(getContext(),8) * (iconNum - 1)) / iconNum);
        // The row height is the cell plus iconMarginY above and below.
        super.onMeasure(screenWidth, (int) (iconMarginY * 2 + iconSize));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public List<PersonData.AttentionUser> getData() {
        return mData;
    }

    public void setData(List<PersonData.AttentionUser> data) {
        this.mData = data;
        removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
        // Users beyond iconNum are dropped; data must not be null.
        for (int i = 0; i < data.size(); i++) {
            if (i >= iconNum) {
                break;
            }
            PersonData.AttentionUser attention = data.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.ui_icon,null);
            // Half of the horizontal margin goes on each side, so neighbours sit iconMargin apart;
            // 5px becomes 2px per side after truncation.
            int margin = (int) (iconMargin / 2);
            params.setMargins(margin, (int)iconMarginY, margin, (int)iconMarginY);
            view.setLayoutParams(params);
            ImageView ivIcon = view.findViewById(R.id.iv_icon);
            ImageView ivGender = view.findViewById(R.id.iv_gender);
            ImageUtils.loadRoundImage(getContext(), attention.getHead_portrait(), ivIcon);
            // Any gender other than "1", null included, gets the woman badge.
            if ("1".equals(attention.getGender())) {
                ivGender.setBackgroundResource(R.drawable.ic_man_round);
            } else {
                ivGender.setBackgroundResource(R.drawable.ic_woman_round);
            }
            ivIcon.setOnClickListener(v -> UserInfoActivity.launch(getContext(),attention.getId()));
            addView(view);
        }
    }
}
