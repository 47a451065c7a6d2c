/*
 * Single no-argument callback; implementers must carry any needed context themselves.
 */
package com.tencent.ilive.roomclosecomponent_interface;

/*
 * 关闭按钮的监听
 * ****/

public interface CloseClickListener {
    void onCloseClick();
}
