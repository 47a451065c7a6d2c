/*
 * Adapts AudAnchorInfoModule: initComponent builds an AudAnchorInfoWindowedComponent on the view
 * that findAnchorView returns, and onShow subscribes lockScreenObserver to LockScreenEvent, so a
 * lock disables that component and an unlock enables it again. The observer reaches the component
 * through the static getAnchorInfoComponent, which reads the anchorInfoComponent field that
 * initComponent fills. Every method first asks PatchRedirectCenter for a redirector under this
 * class's number and the method's own index. If one is returned, the call is handed to it and the
 * local body is skipped.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.ilive.live_base.LiveBaseIdsB;
import com.tencent.ilive.pages.room.events.CloseMiniCardEvent;
import com.tencent.ilive.pages.room.events.LockScreenEvent;
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.AnchorInfoCallback;
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.AudAnchorInfoWindowedComponent;
import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.BaseAnchorInfoComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LandAudAnchorInfoModule extends AudAnchorInfoModule {
    public Observer lockScreenObserver;

    public LandAudAnchorInfoModule() {
        // When a redirector handles construction, the body below does not run and
        // lockScreenObserver stays null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13506, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.lockScreenObserver = new Observer() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13504, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LandAudAnchorInfoModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13504, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, obj);
                    return;
                }
                // The cast relies on this observer being registered only under
                // LockScreenEvent.class, as onShow does it.
                handleLockScreen((LockScreenEvent) obj);
            }

            public void handleLockScreen(@Nullable LockScreenEvent lockScreenEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13504, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, lockScreenEvent);
                    return;
                }
                // A null event leaves the component's enabled state as it was.
                if (lockScreenEvent == null) {
                    return;
                }
                // XOR with true negates isLock. A lock (isLock true) gives false and disables the
                // component; an unlock gives true and enables it.
                boolean landAudAnchorInfo = lockScreenEvent.isLock ^ true;
                LandAudAnchorInfoModule.getAnchorInfoComponent(LandAudAnchorInfoModule.this).setAnchorInfoEnable(landAudAnchorInfo);
            }
        };
    }

    /**
     * Static accessor the observer uses to read the parent's anchorInfoComponent field. A
     * redirector for index 6 may supply the component instead.
     */
    public static BaseAnchorInfoComponent getAnchorInfoComponent(LandAudAnchorInfoModule landAudAnchorInfoModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13506, (short) 6);
        if (redirector != null) {
            return (BaseAnchorInfoComponent) redirector.redirect((short) 6, landAudAnchorInfoModule);
        }
        return landAudAnchorInfoModule.anchorInfoComponent;
    }

    @Override
    public void onShow(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13506, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, z);
            return;
        }
        super.onShow(z);
        getEventBus().register(LockScreenEvent.class, this.lockScreenObserver);
    }

    @Override
    public void initComponent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13506, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Builds the component from the factory, bound to the view from findAnchorView, and stores
        // it in the field that getAnchorInfoComponent reads.
        BaseAnchorInfoComponent baseAnchorInfoComponent = (BaseAnchorInfoComponent) getComponentFactory().create(AudAnchorInfoWindowedComponent.class).bindView(findAnchorView()).build();
        this.anchorInfoComponent = baseAnchorInfoComponent;
        // None of the three handlers has a local body, so a click does nothing here unless a
        // redirector for class 13505 is present.
        baseAnchorInfoComponent.setCallback(new AnchorInfoCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13505, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LandAudAnchorInfoModule.this);
                }
            }

            @Override
            public void onClickUserHead() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13505, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                }
            }

            @Override
            public void onFollowClick() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13505, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                }
            }

            @Override
            public void onDataShowAreaClick() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13505, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this);
                }
            }
        });
        // 0 is the value of View.VISIBLE, so the anchor name layout is shown once the component is
        // set up.
        this.anchorInfoComponent.setAnchorNameLayoutVisibility(0);
    }

    @Override
    public void onVisibleChanged(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13506, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, z);
            return;
        }
        // Hiding posts CloseMiniCardEvent before the parent handles the change. Becoming visible
        // posts nothing.
        if (!z) {
            getEventBus().post(new CloseMiniCardEvent());
        }
        super.onVisibleChanged(z);
    }

    @Override
    public View findAnchorView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13506, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, this);
        }
        return getRootView().findViewById(LiveBaseIdsB.anchorInfoView);
    }
}
