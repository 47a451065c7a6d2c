/*
 * Drives a restore button: on inflation it builds the button component on a view found in the
 * room's root view, hides it, and subscribes to ScreenSwipeClickEvent on the shared RxBus, so
 * swiped = true shows the button and swiped = false hides it. A click publishes swiped = false to
 * that same bus, which hides this button through its own subscription and reaches any other
 * subscribers, then sends a click report. onDestroy ends the subscription.
 */
package com.tencent.ilive.screenswipe.module;

import android.view.View;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.ilive.audiencepages.room.events.ScreenSwipeClickEvent;
import com.tencent.ilive.live_base.LiveBaseIds;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.screenswipedrestorebtncomponent_interface.ScreenSwipedRestoreBtnComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.RxBus;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import rx.Subscription;

public class ScreenRestoreBtnModule extends RoomBizModule {
    /**
     * Built in onInflateComponent and used directly by onSwipeChanged.
     */
    public ScreenSwipedRestoreBtnComponent restoreButton;
    /**
     * Kept so onDestroy can end it; stays null if the module never inflated.
     */
    public Subscription clickSubscription;

    public ScreenRestoreBtnModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13802, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    // Patchable accessor used by the click listener
    public static void reportRestoreClick(ScreenRestoreBtnModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13802, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, module);
            return;
        }
        module.sendRestoreReport();
    }

    @Override
    public void onInflateComponent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13802, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.onInflateComponent();
        // The component is bound to whatever view findRestoreButton returns, so a missing id in
        // the root view hands setRootView a null.
        restoreButton = (ScreenSwipedRestoreBtnComponent) getComponentFactory().getComponent(ScreenSwipedRestoreBtnComponent.class)
                .setRootView(findRestoreButton()).build();
        restoreButton.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13801, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ScreenRestoreBtnModule.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13801, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // onViewClickedBefore and onViewClicked bracket the handler so the collector sees
                // the publish and the report happen between them.
                EventCollector.getInstance().onViewClickedBefore(v);
                ScreenSwipeClickEvent event = new ScreenSwipeClickEvent();
                event.swiped = false;
                RxBus.getDefault().publish(event);
                reportRestoreClick(ScreenRestoreBtnModule.this);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // Starts hidden and stays so until a swiped = true event arrives.
        restoreButton.hide();
        // Subscribed last, after restoreButton exists, because onSwipeChanged calls it with no
        // null check; the lambda holds this module until onDestroy unsubscribes.
        clickSubscription = RxBus.getDefault().toObservable(ScreenSwipeClickEvent.class)
                .subscribe(event -> onSwipeChanged(event));
    }


    public View findRestoreButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13802, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this);
        }
        // Looked up by id in the module's root view on every call.
        return getRootView().findViewById(LiveBaseIds.screenRestoreBtnRoot);
    }

    private void onSwipeChanged(ScreenSwipeClickEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13802, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, event);
            return;
        }
        if (event.swiped) {
            restoreButton.show();
        } else {
            restoreButton.hide();
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13802, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onDestroy();
        // The null check covers a module destroyed before inflation; the isUnsubscribed check
        // skips a second unsubscribe.
        if (clickSubscription != null && !clickSubscription.isUnsubscribed()) {
            clickSubscription.unsubscribe();
        }
    }

    public final void sendRestoreReport() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13802, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Sends one click record; timelong is the wall-clock milliseconds when the report is
        // built, not a duration.
        getRoomEngine().getService(DataReporter.class).createExtendedBuilder()
                .setPage("room_page")
                .setPageDesc("\u76f4\u64ad\u95f4")
                .setModule("recover")
                .setModuleDesc("\u6e05\u5c4f\u8fd4\u56de\u6309\u94ae")
                .setActType("click")
                .setActTypeDesc("\u6e05\u5c4f\u8fd4\u56de\u6309\u94ae\u70b9\u51fb")
                .addKeyValue("timelong", System.currentTimeMillis()).send();
    }
}
