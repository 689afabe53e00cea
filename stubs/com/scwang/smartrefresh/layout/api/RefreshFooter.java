// Stand-in for SmartRefreshLayout 1.x's RefreshFooter: marks the view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
