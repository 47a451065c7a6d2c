/*
 * Single operation every jump action implements: jump for an order, reporting through the
 * listener.
 */
package com.tencent.ams.splash.action.jump;

import com.tencent.ams.splash.action.BaseSplashActionHandler.ActionListener;
import com.tencent.ams.splash.data.TadOrder;

public interface JumpAction2<T> {

    void jump(TadOrder order, T data, ActionListener listener);

}
