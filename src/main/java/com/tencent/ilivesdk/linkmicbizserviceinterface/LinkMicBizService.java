/*
 * Declares a link-mic business component. It takes a room id and its dependencies, sends link
 * requests whose results come back through LinkMicDataCallback, and reports linking state to
 * registered LinkMicStateListener objects.
 */
package com.tencent.ilivesdk.linkmicbizserviceinterface;

import com.tencent.falco.base.libapi.Component2;

import java.util.List;

public interface LinkMicBizService extends Component2 {
    void setRoomId(long roomId);

    void requestLinkMic(long uid, String userData, LinkMicDataCallback callback);

    LinkMicLinkingState getLinkingState();

    void addStateListener(LinkMicStateListener listener);

    int getPushMode();

    void setContext(LinkMicBizDependencies dependencies);

    interface Completion{
        void onComplete();
    }

    List<LinkMicUser> getLinkingUsers();
}
