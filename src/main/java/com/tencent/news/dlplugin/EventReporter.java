/*
 * Event-reporting entry points: the three-argument form forwards to the four-argument form,
 * passing null for the properties map.
 */
package com.tencent.news.dlplugin;

import java.util.HashMap;

public class EventReporter {

    public static void pushEvent(String event, String action, String label) {
        pushEvent(event, action, label, null);
    }

    public static void pushEvent(String event, String action, String label, HashMap<String, String> properties) {
    }
}
