/*
 * Builds the publish menu in code and shows it as a full-screen, focusable PopupWindow over an
 * activity's decor view. show() builds the view tree on first use, or when called with a different
 * activity, then displays it and runs animateIn(). animateIn() slides the two action buttons up
 * with a stagger and spins the close mark into place. Each action first dismisses the pop-up and
 * then starts its screen; the backdrop and the close mark only dismiss.
 */
package com.cydebex.forum.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydebex.forum.R;
import com.cydebex.forum.mvp.ui.activity.WeiboPostActivity;
import com.cydebex.forum.utils.DisplayUtil;
import com.cydebex.forum.utils.E0575Util;

/**
 * The main screen's publish menu: a full-screen pop-up over the activity with two round buttons,
 * "发微博" (opens {@link WeiboPostActivity} for a text/picture post) and "发邀约" (opens the invitation
 * category picker, which then starts NewsDatePublishActivity), and a close button. A tap on the
 * backdrop or the back key closes it as well.
 */
public class PublishWindow {

    private PopupWindow mPopup;
    private Activity mActivity;
    private View[] mButtons;
    private View mClose;

    public PublishWindow() {
    }

    public boolean isShowing() {
        return mPopup != null && mPopup.isShowing();
    }

    public void show(Activity anchor) {
        // Does nothing for a missing or finishing activity, or while already shown, so repeated
        // taps cannot stack pop-ups.
        if (anchor == null || anchor.isFinishing() || isShowing()) {
            return;
        }
        // The views and click handlers hold the activity they were built with, so a different
        // activity needs a fresh tree.
        if (mPopup == null || mActivity != anchor) {
            build(anchor);
        }
        mPopup.showAtLocation(anchor.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        animateIn();
    }

    public void dismiss() {
        if (isShowing()) {
            mPopup.dismiss();
        }
    }

    private void build(Activity activity) {
        // Must be set before any dp() call below, since dp() converts with this activity.
        mActivity = activity;
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0xF2FFFFFF);
        // The panel and row have no click listeners, so taps on their empty parts reach this
        // backdrop listener and close the menu too.
        root.setOnClickListener(v -> dismiss());

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setPadding(0, 0, 0, dp(24));

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        View weibo = makeButton(activity, "\u270E", activity.getString(R.string.widget_publish_weibo),
                activity.getResources().getColor(R.color.colorMain));
        weibo.setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(activity, WeiboPostActivity.class);
            intent.putExtra("start_mode", WeiboPostActivity.START_WITH_TEXT);
            activity.startActivity(intent);
        });
        View date = makeButton(activity, "\u2665", activity.getString(R.string.widget_publish_date),
                activity.getResources().getColor(R.color.blue_4cd3ea));
        date.setOnClickListener(v -> {
            dismiss();
            // The dialog's categories are read from the global setting's invitation data at tap
            // time.
            new DatePostPickerDialog(activity)
                    .builder()
                    .setData(E0575Util.getGlobalSetting().getInvite_activity().getCategory())
                    .setButtonView(null)
                    .show();
        });
        // Zero width with weight 1 splits the row into two equal halves, one per button.
        row.addView(weibo, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(date, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView close = new TextView(activity);
        close.setText("\u00D7");
        close.setTextSize(30);
        close.setTextColor(activity.getResources().getColor(R.color.colorTextGray8));
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams closeLp = new LinearLayout.LayoutParams(dp(48), dp(48));
        closeLp.topMargin = dp(40);
        panel.addView(close, closeLp);

        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // The array order sets the animation stagger: the first button starts at once and the
        // second 60 ms later.
        mButtons = new View[]{weibo, date};
        mClose = close;
        // Focusable, so the pop-up receives key events and the back key dismisses it.
        mPopup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A non-null background lets PopupWindow handle back presses and outside touches by
        // dismissing.
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopup.setOutsideTouchable(true);
        mPopup.setAnimationStyle(R.style.dialogWindowAnim);
    }

    /**
     * Returns a vertical cell: a 64 dp round badge in the given colour holding a white glyph, with
     * the label 10 dp below it.
     */
    private View makeButton(Activity activity, String symbol, String label, int color) {
        LinearLayout cell = new LinearLayout(activity);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView icon = new TextView(activity);
        icon.setText(symbol);
        icon.setTextSize(28);
        icon.setTextColor(Color.WHITE);
        icon.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        icon.setBackground(circle);
        cell.addView(icon, new LinearLayout.LayoutParams(dp(64), dp(64)));

        TextView text = new TextView(activity);
        text.setText(label);
        text.setTextSize(14);
        text.setTextColor(activity.getResources().getColor(R.color.colorTextGray4));
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.topMargin = dp(10);
        cell.addView(text, textLp);
        return cell;
    }

    private void animateIn() {
        float distance = dp(160);
        for (int i = 0; i < mButtons.length; i++) {
            View button = mButtons[i];
            // Cancelling first means a re-show during a running animation restarts from the bottom
            // instead of continuing.
            button.animate().cancel();
            button.setTranslationY(distance);
            button.setAlpha(0f);
            // Each button rises 160 dp while fading in over 300 ms, and the overshoot interpolator
            // carries it slightly past its rest position before it settles.
            button.animate().translationY(0).alpha(1f).setStartDelay(60L * i).setDuration(300)
                    .setInterpolator(new OvershootInterpolator(1.2f)).start();
        }
        mClose.setRotation(-90);
        mClose.animate().rotation(0).setDuration(250).start();
    }

    /**
     * Depends on mActivity, so it is valid only after build() has set it.
     */
    private int dp(float value) {
        return DisplayUtil.dip2px(mActivity, value);
    }
}
