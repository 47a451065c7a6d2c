/*
 * Starts a selection for a request and reports progress and outcome to a listener.
 */
package com.tencent.ams.fusion.service.splash.select;

import com.tencent.ams.fusion.service.Service2;

public interface SplashSelectService extends Service2 {

    void select(SelectRequest selectRequest, SelectListener listener);
}
