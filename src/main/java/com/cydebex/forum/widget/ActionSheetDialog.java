/*
 * Builds a bottom sheet entirely in code. builder creates the dialog, with a scrollable rounded
 * white block for the rows and a separate bold cancel row, and docks the window at the bottom at
 * screen width. Row texts and listeners are kept in two parallel lists. buildRows rebuilds every
 * row from those lists on show, and also after each add while the sheet is showing, so an added
 * row appears at once.
 */
package com.cydebex.forum.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * iOS-style bottom sheet: a rounded block of rows plus a separate cancel row. Rows are numbered
 * from 1 in the order they are added, and that number is what {@link OnSheetItemClickListener}
 * receives. A tap on any row dismisses the sheet first.
 */
public class ActionSheetDialog {

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static final int ROW_HEIGHT_DP = 50;
    private static final int MAX_VISIBLE_ROWS = 7;

    private final Context mContext;
    private final List<String> mTexts = new ArrayList<>();
    /**
     * mTexts and mListeners always grow together, so index i in one matches index i in the other;
     * a row with a null listener only dismisses the sheet.
     */
    private final List<OnSheetItemClickListener> mListeners = new ArrayList<>();
    /**
     * Null until builder runs; addSheetItem tolerates that, and show calls builder when needed.
     */
    private Dialog mDialog;
    private ScrollView mScrollView;
    private LinearLayout mItemsLayout;

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    /** Creates the dialog and its views; call it before anything else. */
    public ActionSheetDialog builder() {
        int margin = dp(8);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, 0, margin, margin);

        mItemsLayout = new LinearLayout(mContext);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        mScrollView = new ScrollView(mContext);
        mScrollView.setVerticalScrollBarEnabled(false);
        mScrollView.setBackground(rounded(Color.WHITE, true, true));
        mScrollView.addView(mItemsLayout, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(mScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = makeRow(mContext.getString(R.string.cancel), true, true);
        cancel.getPaint().setFakeBoldText(true);
        // Cancel only dismisses the sheet and notifies no row listener.
        cancel.setOnClickListener(v -> mDialog.dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(ROW_HEIGHT_DP));
        lp.topMargin = margin;
        root.addView(cancel, lp);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.x = 0;
            attrs.y = 0;
            attrs.width = DisplayUtil.getScreenWidth(mContext);
            window.setAttributes(attrs);
        }
        return this;
    }

    public ActionSheetDialog addSheetItem(String text) {
        return addSheetItem(text, null);
    }

    public ActionSheetDialog addSheetItem(String text, OnSheetItemClickListener listener) {
        mTexts.add(text);
        mListeners.add(listener);
        // On a sheet that is not yet showing, rows are built later by show.
        if (mDialog != null && mDialog.isShowing()) {
            buildRows();
        }
        return this;
    }

    /** Appends a row to a sheet that is already on screen (e.g. once a QR code has been decoded). */
    public ActionSheetDialog addDynamicSheetItem(String text, OnSheetItemClickListener listener) {
        return addSheetItem(text, listener);
    }

    public void show() {
        if (mDialog == null) {
            builder();
        }
        buildRows();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    private void buildRows() {
        // Clearing first lets buildRows run on every show and every add without doubling the rows.
        mItemsLayout.removeAllViews();
        int count = mTexts.size();
        for (int i = 0; i < count; i++) {
            // Dividers go only between rows, so n rows get n−1 dividers, each at least 1 px high
            // even where half a dp rounds to 0.
            if (i > 0) {
                View line = new View(mContext);
                line.setBackgroundColor(mContext.getResources().getColor(R.color.colorDiv));
                mItemsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Math.max(1, dp(0.5f))));
            }
            // which is 1-based, so the first row added reports 1.
            final int which = i + 1;
            final OnSheetItemClickListener listener = mListeners.get(i);
            // The first row's pressed background is rounded on top and the last row's on the
            // bottom, matching the rounded corners of the scroll view's white background.
            TextView row = makeRow(mTexts.get(i), i == 0, i == count - 1);
            row.setOnClickListener(v -> {
                mDialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            });
            mItemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(ROW_HEIGHT_DP)));
        }
        // Long sheets scroll instead of growing past the screen.
        ViewGroup.LayoutParams lp = mScrollView.getLayoutParams();
        // The cap is 7 rows of 50 dp, unless two thirds of the screen height is smaller. At
        // density 2, 8 rows need 800 px, which is more than 700, so the height is fixed at 700 and
        // the rest scroll; 5 rows need 500 px and wrap their content.
        int maxHeight = Math.min(dp(ROW_HEIGHT_DP) * MAX_VISIBLE_ROWS, DisplayUtil.getScreenHeight(mContext) * 2 / 3);
        lp.height = count * dp(ROW_HEIGHT_DP) > maxHeight ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        mScrollView.setLayoutParams(lp);
        // An empty list hides the white block, leaving only the cancel row.
        mScrollView.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
    }

    private TextView makeRow(String text, boolean first, boolean last) {
        TextView row = new TextView(mContext);
        row.setText(text);
        row.setTextSize(17);
        row.setTextColor(mContext.getResources().getColor(R.color.colorTextBlack));
        row.setGravity(Gravity.CENTER);
        row.setMaxLines(1);
        row.setEllipsize(TextUtils.TruncateAt.END);
        row.setPadding(dp(12), 0, dp(12), 0);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, rounded(0xFFE8E8E8, first, last));
        background.addState(new int[0], first && last ? rounded(Color.WHITE, true, true) : new ColorDrawable(Color.TRANSPARENT));
        row.setBackground(background);
        return row;
    }

    private GradientDrawable rounded(int color, boolean top, boolean bottom) {
        float r = dp(10);
        float t = top ? r : 0, b = bottom ? r : 0;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radii run in x,y pairs from top-left clockwise, so the first four values round the
        // two top corners and the last four the two bottom corners.
        drawable.setCornerRadii(new float[]{t, t, t, t, b, b, b, b});
        return drawable;
    }

    private int dp(float value) {
        return DisplayUtil.dip2px(mContext, value);
    }
}
