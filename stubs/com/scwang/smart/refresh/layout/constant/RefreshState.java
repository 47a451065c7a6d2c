// Stand-in for SmartRefreshLayout (outside code, not served): the states a pull goes through.
package com.scwang.smart.refresh.layout.constant;

public enum RefreshState {
    None,
    PullUpToLoad,
    ReleaseToLoad,
    LoadReleased,
    Loading
}
