/*
 * Keeps one event bus per Context in a static map, so every caller that passes the same Context
 * shares a controller. Handlers are tried in the order they were added, and the first whose
 * onEvent returns true stops the rest from seeing the event. release(Context) drops the map entry
 * and empties the handler list.
 */
package com.tencent.ads.legonative.event;

import android.content.Context;
import android.view.View;

import com.tencent.ads.legonative.LNWidget;
import com.tencent.ads.legonative.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventController {

    private static final String TAG = EventController.class.getSimpleName();

    private static Map<Context, EventController> controllerMap = new HashMap<>();

    private List<EventHandler> eventHandlers = new ArrayList<>();

    private EventController() {

    }

    public static EventController create(Context context) {
        Log.d(TAG, "create");
        // Repeated calls with the same Context return the stored instance rather than a new one.
        EventController controller = controllerMap.get(context);
        if (controller == null) {
            controller = new EventController();
            controllerMap.put(context, controller);
        }
        return controller;
    }

    public static EventController find(LNWidget widget) {
        if (widget instanceof View) {
            EventController controller = controllerMap.get(((View) widget).getContext());
            if (controller != null) {
                return controller;
            }
        }
        Log.w(TAG, "find failed: widget is not view!");
        // The fallback is a new controller that is not in the map and has no handlers, so events
        // posted to it reach nobody.
        return new EventController();
    }

    public static void release(Context context) {
        EventController controller = controllerMap.remove(context);
        if (controller != null) {
            controller.release();
        }
    }

    public void addHandler(EventHandler handler) {
        eventHandlers.add(handler);
    }

    public void postEvent(EventMessage event) {
        Log.d(TAG, "postEvent: id - " + event.getId() + ", message - " + event.getMessage());
        for (EventHandler eventHandler : eventHandlers) {
            // Returning true consumes the event; handlers added later never receive it.
            if (eventHandler.onEvent(event)) {
                Log.d(TAG, "postEvent: (" + eventHandler + ") has intercept the event:" + event.getId());
                break;
            }
        }
    }

    public void removeEvent(EventMessage event) {

    }

    public void removeHandler(EventHandler handler) {
        eventHandlers.remove(handler);
    }

    private void release() {
        eventHandlers.clear();
    }
}
