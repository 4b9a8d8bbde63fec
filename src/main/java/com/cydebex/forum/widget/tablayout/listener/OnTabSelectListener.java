package com.cydebex.forum.widget.tablayout.listener;

/**
 * Tab taps on a SlidingTabLayout: a tap on another tab selects it, a tap on the selected tab is a
 * reselect.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
