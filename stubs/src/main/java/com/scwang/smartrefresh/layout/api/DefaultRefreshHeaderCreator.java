// Stand-in for the SmartRefreshLayout library: builds the header of every SmartRefreshLayout that
// has none of its own, written for this app.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
