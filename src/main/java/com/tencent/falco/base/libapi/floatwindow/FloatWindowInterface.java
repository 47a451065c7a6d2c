/*
 * Contract for the float window component: setShown sets and refreshes visibility, isShown reports
 * it, and canShowFloatWindow says whether showing is possible.
 */
package com.tencent.falco.base.libapi.floatwindow;

import com.tencent.falco.base.libapi.Component2;

public interface FloatWindowInterface extends Component2 {

    /*
     设置是否需要显示，可以更新view的显示
     */
    void setShown(boolean shown);



    /*
    是否正在显示
     */
    boolean isShown();

    boolean canShowFloatWindow();
}
