/*
 * Wires the room's close button. After the module initialises, it builds a RoomCloseComponent
 * around the view with the close_button id and pads it by the status bar height. Clicks go to a
 * handler that sends a click report and then posts a RoomCloseEvent on the module's event bus.
 * Each method first asks PatchRedirectCenter for a redirector under its own index; when one is
 * returned, the call is handed to it and the rest of the body is skipped.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.content.Context;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.ilive.live_base.LiveBaseIdsB;
import com.tencent.ilive.pages.room.events.RoomCloseEvent;
import com.tencent.ilive.roomclosecomponent_interface.RoomCloseComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class RoomCloseBtnModule extends BaseStatusPaddingModule {

    /**
     * Assigned in onInit and null until then, so nothing may touch it before the module is
     * initialised.
     */
    public RoomCloseComponent closeButton;

    public RoomCloseBtnModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14204, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14204, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
    }

    @Override
    public void onInit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14204, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.onInit();
        // Runs only after super.onInit(), and wraps the close_button view already in the root
        // layout rather than creating a new one.
        closeButton = (RoomCloseComponent) getComponentProvider().ofType(RoomCloseComponent.class)
                .withView(getRootView().findViewById(LiveBaseIdsB.close_button))
                .build();
        closeButton.setCloseClickListener(this::onCloseClicked);
        closeButton.setTopPadding(getStatusBarHeight(context));
    }

    private void onCloseClicked() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14204, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // The report is sent before the close event is posted, so the click is recorded ahead of
        // any reaction to the event; the strings are fixed page, module, element and action labels
        // for this click.
        getServices().getService(DataReporter.class).createExtendedBuilder()
                .setPage("room_page")
                .setModule("直播间")
                .setElement("close_button")
                .setElementName("关闭按钮")
                .setAction("click")
                .setActionName("直播间关闭按钮点击")
                .send();

        getEventBus().post(new RoomCloseEvent((short) 3));
    }

}
