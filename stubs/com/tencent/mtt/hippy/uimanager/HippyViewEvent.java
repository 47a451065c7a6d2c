package com.tencent.mtt.hippy.uimanager;

import android.view.View;

/**
 * Stand-in for the Hippy renderer's view event: a named event that a native view sends to the
 * script side of its page. No script engine runs here, so nothing is sent.
 */
public class HippyViewEvent {

    private final String mEventName;

    public HippyViewEvent(String eventName) {
        mEventName = eventName;
    }

    public String getEventName() {
        return mEventName;
    }

    /** Sends the event with its parameters to the page that holds the view. */
    public void send(View view, Object params) {
    }
}
