/*
 * Adapts AudInputModule: four getters look up the input, emoji, send and input bar views in the
 * root view by LiveBaseIdsB ids. lockScreenObserver is subscribed to LockScreenEvent in onShow. It
 * disables the input component while the screen is locked and enables it on unlock. The observer
 * reaches the component through the static getInputComponent, which reads the parent's
 * inputComponent field. Each method defers to a PatchRedirectCenter redirector when one is
 * returned for this class and index, skipping its own body.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.ilive.live_base.LiveBaseIdsB;
import com.tencent.ilive.pages.room.events.LockScreenEvent;
import com.tencent.ilive.uicomponent.inputcomponent_interface.InputComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LandAudInputModule extends AudInputModule {
    public Observer lockScreenObserver;

    public LandAudInputModule() {
        // When a redirector handles construction, the body does not run and lockScreenObserver
        // stays null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13512, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.lockScreenObserver = new Observer() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13511, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LandAudInputModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13511, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, obj);
                    return;
                }
                // The cast relies on this observer being registered only under
                // LockScreenEvent.class, as onShow does it.
                handleLockScreen((LockScreenEvent) obj);
            }

            public void handleLockScreen(@Nullable LockScreenEvent lockScreenEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13511, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, lockScreenEvent);
                    return;
                }
                // A null event leaves the input enabled state unchanged.
                if (lockScreenEvent == null) {
                    return;
                }
                // isLock ^ true equals !isLock. A lock passes false to setInputEnable; an unlock
                // passes true.
                boolean landAudInput = lockScreenEvent.isLock ^ true;
                LandAudInputModule.getInputComponent(LandAudInputModule.this).setInputEnable(landAudInput);
            }
        };
    }

    /**
     * Static accessor the observer uses for the parent's inputComponent field. A redirector for
     * index 7 may return a component in its place.
     */
    public static InputComponent getInputComponent(LandAudInputModule landAudInputModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13512, (short) 7);
        if (redirector != null) {
            return (InputComponent) redirector.redirect((short) 7, landAudInputModule);
        }
        return landAudInputModule.inputComponent;
    }

    @Override
    public void onShow(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13512, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, z);
            return;
        }
        super.onShow(z);
        // Registration follows the parent's onShow and is repeated on each call.
        getEventBus().register(LockScreenEvent.class, this.lockScreenObserver);
    }

    @Override
    public View getInputView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13512, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, this);
        }
        return getRootView().findViewById(LiveBaseIdsB.inputView);
    }

    @Override
    public View getInputEmojiView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13512, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this);
        }
        return getRootView().findViewById(LiveBaseIdsB.inputEmojiView);
    }

    @Override
    public View getInputSendView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13512, (short) 6);
        if (redirector != null) {
            return (View) redirector.redirect((short) 6, this);
        }
        // The send view is the view with id LiveBaseIdsB.restart.
        return getRootView().findViewById(LiveBaseIdsB.restart);
    }

    @Override
    public View getInputBarView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13512, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this);
        }
        return getRootView().findViewById(LiveBaseIdsB.inputBarView);
    }
}
