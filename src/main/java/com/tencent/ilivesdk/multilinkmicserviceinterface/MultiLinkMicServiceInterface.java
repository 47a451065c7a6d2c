package com.tencent.ilivesdk.multilinkmicserviceinterface;

/**
 * The multi-user link-mic service as the live SDK registers it: it keeps the link-mic listeners
 * (c_2), takes the room's link-mic events (e) and data (d), and is reset between rooms.
 */
public interface MultiLinkMicServiceInterface extends MultiLinkMicService {
    /** Resets the service for the next room. */
    void ʾٴ();

    void ʼʽ(c_2 listener);

    void ٴי(c_2 listener);

    void ˈᵎ(e event);

    void ˑי(d data);
}
