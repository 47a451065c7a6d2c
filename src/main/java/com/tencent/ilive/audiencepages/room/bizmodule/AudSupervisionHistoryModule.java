/*
 * Adapts the shared supervision-history module for viewers by closing the history view instead of
 * reloading it. onCreate runs the base setup, stores the Context and subscribes to AudAdminEvent
 * on the room event bus. When an event reports that the viewer is no longer an admin, the history
 * component is dismissed. refreshHistory likewise only dismisses, and onRoomVisible adds nothing
 * to the base behaviour.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.ilive.audiencepages.room.events.AudAdminEvent;
import com.tencent.ilive.commonpages.room.basemodule.BaseSupervisionHistoryModule;
import com.tencent.ilive.supervisionhistorycomponent_interface.SupervisionHistoryComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudSupervisionHistoryModule extends BaseSupervisionHistoryModule {

    public AudSupervisionHistoryModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13465, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Static accessor the anonymous observer uses to reach the inherited historyComponent; a
     * redirector, when present, supplies the component instead.
     */
    public static SupervisionHistoryComponent getHistoryComponent(AudSupervisionHistoryModule module) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13465, (short) 6);
        if (redirector != null) {
            return (SupervisionHistoryComponent) redirector.redirect((short) 6, module);
        }
        return module.historyComponent;
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13465, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.onCreate(context);
        // Assigns the inherited context field after the base onCreate has run.
        this.context = context;
        // Subscribes once per onCreate; AudRoomAdminModule is what posts AudAdminEvent when the
        // admin role changes.
        registerAdminObserver();
    }

    @Override
    public void onRoomVisible(boolean isVisible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13465, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, isVisible);
            return;
        }
        super.onRoomVisible(isVisible);
    }

    @Override
    public void refreshHistory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13465, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Overrides the base refresh so that a refresh request closes the history panel rather
        // than reloading it.
        historyComponent.dismissHistory();
    }

    public final void registerAdminObserver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13465, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        getEventBus().subscribe(AudAdminEvent.class, new Observer() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13464, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, AudSupervisionHistoryModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable Object o) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13464, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, o);
                    return;
                }
                // The cast relies on the bus delivering only AudAdminEvent to this observer, the
                // class it subscribed with.
                onAdminEvent((AudAdminEvent) o);
            }

            public void onAdminEvent(@Nullable AudAdminEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13464, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, event);
                    return;
                }
                // A null event is ignored.
                if (event == null) return;

                // Only revocation acts; a grant, where isAdmin is true, leaves the history
                // component as it is.
                if (!event.isAdmin()) {
                    AudSupervisionHistoryModule.getHistoryComponent(AudSupervisionHistoryModule.this).dismissHistory();
                }
            }
        });
    }
}
