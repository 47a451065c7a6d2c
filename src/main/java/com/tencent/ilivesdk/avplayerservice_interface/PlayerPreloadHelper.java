package com.tencent.ilivesdk.avplayerservice_interface;

import com.tencent.falco.base.libapi.Component2;

/**
 * The room player's data helper: hands the custom data and the link-mic layout that the stream
 * carries (its SEI) to the registered listeners.
 */
public interface PlayerPreloadHelper extends Component2 {

    /** Hears the custom data that the stream carries. */
    interface Listener {
        void onCustomData(byte[] data);
    }

    /** Hears the link-mic layout that the stream carries. */
    interface LayoutListener {
        void onLayoutData(byte[] data);
    }

    void registerListener(Listener listener);

    void unregisterListener(Listener listener);

    void registerLayoutListener(LayoutListener listener);

    void unregisterLayoutListener(LayoutListener listener);
}
