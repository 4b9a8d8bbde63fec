/*
 * Wires a four-tab bottom bar inside an existing layout. Each tab pairs a clickable container with
 * an icon view. A tap on a container reports the tab index to one registered listener, then marks
 * that tab selected and plays a bounce on its icon. Indices follow list order, so 0 is the weibo
 * tab, not the first container looked up. The listener must be set before the first tap, since the
 * click handler calls it without a null check.
 */
package com.cydebex.forum.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.florent37.viewanimator.ViewAnimator;
import com.cydebex.forum.R;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigatorView {

    private OnBottomNavigatorViewItemClickListener mOnBottomNavigatorViewItemClickListener;
    private List<TabViews> mTabViewList;
    /**
     * Holds the running icon animation so a new selection can cancel it first.
     */
    ViewAnimator animator;

    public BottomNavigatorView(final Context context,View v) {
        final RelativeLayout llActivity = v.findViewById(R.id.ll_activity);
        final RelativeLayout llWeibo = v.findViewById(R.id.ll_weibo);
        final RelativeLayout llFind = v.findViewById(R.id.ll_find);
        final RelativeLayout llMy = v.findViewById(R.id.ll_my);
        final View activity = v.findViewById(R.id.activity);
        final View weibo = v.findViewById(R.id.weibo);
        final View find = v.findViewById(R.id.find);
        final View my = v.findViewById(R.id.my);

        mTabViewList = new ArrayList<>();
        mTabViewList.add(new TabViews(llWeibo, weibo));
        mTabViewList.add(new TabViews(llActivity, activity));
        mTabViewList.add(new TabViews(llFind, find));
        mTabViewList.add(new TabViews(llMy, my));

        for (int i = 0; i < mTabViewList.size(); i++) {
            // The lambda can capture only an effectively final variable, so the loop index is
            // copied here.
            int finalI = i;
            mTabViewList.get(i).tabView.setOnClickListener(view -> {
                // Selection is read before select runs, so a tap on the current tab reports a
                // re-click and a tap on any other tab reports a normal click.
                if (mTabViewList.get(finalI).getSelected()) {
                    mOnBottomNavigatorViewItemClickListener.onBottomNavigatorViewItemReClick(finalI, view);
                } else {
                    mOnBottomNavigatorViewItemClickListener.onBottomNavigatorViewItemClick(finalI, view);
                }
                select(finalI);
            });
        }
    }

    /**
     * Marks only the tab at index selected and animates its icon. An index outside 0..3 deselects
     * every tab and plays no animation. A direct call does not notify the listener.
     */
    public void select(int index) {
        for (int i = 0; i < mTabViewList.size(); i++) {
            TabViews b = mTabViewList.get(i);
            if (i == index) {
                b.setSelected(true);
                playAnim(b.tabIcon);
            } else {
                b.setSelected(false);
            }
        }
    }

    private void playAnim(View view) {
        if(animator != null) {
            animator.cancel();
        }
        // Two phases give a 700 ms bounce: scale 1.0 to 1.35 to 0.95 over 400 ms, then 1.0 to 1.15
        // to 1.0 over 300 ms.
        animator = ViewAnimator.animate(view)
                .scale(1.0f, 1.35f, 0.95f).duration(400)
                .thenAnimate(view)
                .scale(1.0f, 1.15f, 1.0f).duration(300)
                .start();
    }

    public void setOnBottomNavigatorViewItemClickListener(OnBottomNavigatorViewItemClickListener onBottomNavigatorViewItemClickListener) {
        mOnBottomNavigatorViewItemClickListener = onBottomNavigatorViewItemClickListener;
    }

    public interface OnBottomNavigatorViewItemClickListener {
        void onBottomNavigatorViewItemClick(int index, View view);
        void onBottomNavigatorViewItemReClick(int index, View view);
    }
}
