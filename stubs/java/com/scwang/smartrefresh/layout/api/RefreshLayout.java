// Stand-in for SmartRefreshLayout 1.1's RefreshLayout (com.scwang.smartrefresh.layout.api).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    // The first color is the background of the header and footer.
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
