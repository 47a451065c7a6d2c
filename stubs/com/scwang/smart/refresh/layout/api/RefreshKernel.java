// Stand-in for SmartRefreshLayout (outside code, not served): what the layout hands its header or footer when they are set up.
package com.scwang.smart.refresh.layout.api;

public interface RefreshKernel {
}
