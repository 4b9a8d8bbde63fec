// Stand-in for the SmartRefreshLayout library: the header view shown above the content while
// pulling and refreshing, written for this app.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);

    /** percent = offset / headerHeight (above 1 when pulled further). */
    void onMoving(float percent, int offset, int headerHeight);

    void onStartRefresh();

    void onFinish();
}
