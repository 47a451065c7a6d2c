/*
 * Component contract for registering and removing a SmallWindowListener and for showing, hiding or
 * closing a small window.
 */
package com.tencent.ilivesdk.newssmallwindowserviceinterface;

import com.tencent.falco.base.libapi.Component2;

public interface NewsSmallWindowService2 extends Component2
{
    void bindLottieService(SmallWindowListener listener);

    void unbindLottieService(SmallWindowListener listener);

    void showSmallWindow();

    void hideSmallWindow();

    void closeSmallWindow();
}
