// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh 1.x), written for this app:
// the refresh container as headers and listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Colours (resource ids) handed to the header: [0] primary, [1] accent. */
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
