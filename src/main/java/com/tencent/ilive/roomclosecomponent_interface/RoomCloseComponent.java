package com.tencent.ilive.roomclosecomponent_interface;

import com.tencent.ilive.uicomponent.UIOuter;

/**
 * 显示直播间的关闭按钮
 */
public interface RoomCloseComponent extends UIOuter {


    /*
     * 设置上内边距
     * */
    void setTopPadding(int paddingTop);

    /*
     * 设置关闭按钮监听
     * */
    void setCloseClickListener(CloseClickListener listener);
}
