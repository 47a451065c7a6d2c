package com.tencent.ilivesdk.multilinkmicserviceinterface;

/**
 * The multi-user link-mic service as the live SDK registers it: it keeps the link-mic listeners
 * (MultiLinkMicEventListener), takes the room's link-mic events (e) and data (d), and is reset between rooms.
 */
public interface MultiLinkMicServiceInterface extends MultiLinkMicService {
    /** Resets the service for the next room. */
    void resetMultiLink();

    void addMultiLinkListener(MultiLinkMicEventListener listener);

    void removeMultiLinkListener(MultiLinkMicEventListener listener);

    /** Asks whether the room is in a multi-link; the answer goes to the listener (to all listeners when null). */
    void queryMultiLinkState(MultiLinkMicEventListener listener);

    void ˈᵎ(e event);

    void ˑי(d data);
}
