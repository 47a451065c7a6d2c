package com.tencent.ilive.base.page;

import com.tencent.ilive.base.component.ComponentBuilderMap;
import com.tencent.ilive.base.component.UIComponentManager;
import com.tencent.livesdk.roomengine.RoomEngineLogic;

/**
 * Holds the component builders a page is set up with before its view exists (init), and hands
 * them, with the services of the room, to the component manager of the page's modules once those
 * are created (injectInto).
 */
public class PageComponentFactory {
    public ComponentBuilderMap builderMap;

    /** A second call replaces the builders of the first; the page's arguments stay with its fragment. */
    public void init(ComponentBuilderMap builderMap, PageArgs pageArgs) {
        this.builderMap = builderMap;
    }

    /** Does nothing before init. */
    public void injectInto(UIComponentManager componentManager, RoomEngineLogic roomEngine) {
        if (builderMap != null && componentManager != null) {
            componentManager.injectServices(builderMap, roomEngine);
        }
    }
}
