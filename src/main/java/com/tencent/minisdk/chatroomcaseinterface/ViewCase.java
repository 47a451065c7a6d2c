/*
 * Abstract chat room case that also owns a view. It is attached to a FrameLayout container, shown,
 * hidden, resized and laid out again. It exposes its bounds and its animating and opened state,
 * and it accepts CaseStateListener instances for start and enabled changes. Size, layout and
 * content updates each take a ChatRoomBizCallback.
 */
package com.tencent.minisdk.chatroomcaseinterface;

import android.graphics.Rect;
import android.widget.FrameLayout;

import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizCallback;
import com.tencent.livesdk.servicefactory.ServiceProvider;

public abstract class ViewCase extends ChatRoomCase {

    public ViewCase(ServiceProvider serviceFactory) {
        super(serviceFactory);
    }

    public abstract void attachToContainer(FrameLayout container);
    public abstract void addStateListener(CaseStateListener listener);
    public abstract void removeStateListener(CaseStateListener listener);
    public abstract boolean isAnimating();
    public abstract boolean isOpened();
    public abstract void updateSize(int step, ChatRoomBizCallback callback);
    public abstract void updateLayoutParams(ChatRoomBizCallback callback);
    public abstract void updateContent(ChatRoomBizCallback callback);
    public abstract void show();
    public abstract void hide();
    public abstract Rect getBounds();

}
