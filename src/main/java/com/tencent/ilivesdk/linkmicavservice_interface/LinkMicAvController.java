package com.tencent.ilivesdk.linkmicavservice_interface;

import android.view.ViewGroup;

import com.tencent.falco.base.libapi.Component2;

/**
 * The room service that shows the audio/video of a link-mic: the streams of the users who join the
 * link (addLinkMicUser / removeLinkMicUser) and the viewer's own link-mic window
 * (attachView / detachView), each put into the given container.
 */
public interface LinkMicAvController extends Component2 {
    void addLinkMicUser(LinkMicAvParams params, ViewGroup container);

    void removeLinkMicUser(LinkMicAvParams params);

    void attachView(LinkMicAvParams params, ViewGroup container);

    void detachView(LinkMicAvParams params);
}
