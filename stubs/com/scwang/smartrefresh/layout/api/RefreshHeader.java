// Stand-in for SmartRefreshLayout 1.x's RefreshHeader: marks the view shown above the content while pulling/refreshing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
