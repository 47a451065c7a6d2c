/*
 * Wires the audience room's chat input. The constructor builds an observer that hides the input
 * view when the screen switches. setupView builds and initialises the InputComponent from views
 * found under the root view. onResume and onDestroy subscribe and unsubscribe that observer on the
 * event bus, and onCreate also subscribes an AudHideCompEvent observer. Every method and observer
 * callback first asks PatchRedirectCenter for a redirector keyed by two numbers; when one is
 * returned, the call is handed to it in place of the local code. The base class's inputComponent
 * field is the shared state: setupView fills it, and the static getters read it for the observers.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.ilive.audiencepages.room.events.AudHideCompEvent;
import com.tencent.ilive.audiencepages.room.events.SwitchScreenEvent;
import com.tencent.ilive.base.model.NewsRoomInfoHelper;
import com.tencent.ilive.commonpages.room.basemodule.BaseInputModule;
import com.tencent.ilive.pages.room.events.AudLoadUiEvent;
import com.tencent.ilive.uicomponent.inputcomponent_interface.InputComponent;
import com.tencent.ilive.uicomponent.inputcomponent_interface.InputLayoutStyle;
import com.tencent.livesdk.minisdkdepend.EventBus;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AudInputModule extends BaseInputModule {
    //切换屏幕时收起键盘
    public Observer<SwitchScreenEvent> switchScreenObserver;

    public AudInputModule() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13436, (short) 1);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 1, this);
        } else {
            this.switchScreenObserver = new Observer<SwitchScreenEvent>() {
                {
                    IPatchRedirector patchRedirect2 = PatchRedirectCenter.getRedirector(13435, (short) 1);
                    if (patchRedirect2 != null) {
                        patchRedirect2.redirect((short) 1, this, AudInputModule.this);
                    }
                }

                @Override
                public void onChanged(@Nullable SwitchScreenEvent switchScreenEvent) {
                    IPatchRedirector patchRedirect2 = PatchRedirectCenter.getRedirector(13435, (short) 3);
                    if (patchRedirect2 != null) {
                        patchRedirect2.redirect((short) 3, this, switchScreenEvent);
                    } else {
                        handleSwitchScreen(switchScreenEvent);
                    }
                }

                // Hides the input view only once setupView has stored an InputComponent; before
                // that the getter returns null and the event is ignored. The event's contents are
                // never read, so a null event still triggers the hide.
                public void handleSwitchScreen(@Nullable SwitchScreenEvent switchScreenEvent) {
                    IPatchRedirector patchRedirect2 = PatchRedirectCenter.getRedirector(13435, (short) 2);
                    if (patchRedirect2 != null) {
                        patchRedirect2.redirect((short) 2, this, switchScreenEvent);
                    } else if (AudInputModule.getInputComponentToCheck(AudInputModule.this) != null) {
                        AudInputModule.getInputComponentToHide(AudInputModule.this).hideInputView();
                    }
                }
            };
        }
    }

    /**
     * All three static getters return the same inputComponent field and differ only in the
     * redirect index they consult. The anonymous observers reach the outer module's component
     * through them.
     */
    public static InputComponent getInputComponentForHide(AudInputModule module) {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13436, (short) 10);
        if (patchRedirect != null) {
            return (InputComponent) patchRedirect.redirect((short) 10, module);
        }
        return module.inputComponent;
    }

    public static InputComponent getInputComponentToCheck(AudInputModule module) {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13436, (short) 11);
        if (patchRedirect != null) {
            return (InputComponent) patchRedirect.redirect((short) 11, module);
        }
        return module.inputComponent;
    }

    public static InputComponent getInputComponentToHide(AudInputModule module) {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13436, (short) 12);
        if (patchRedirect != null) {
            return (InputComponent) patchRedirect.redirect((short) 12, module);
        }
        return module.inputComponent;
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13436, (short) 2);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 2, this, context);
            return;
        }
        // The AudHideCompEvent observer is registered here rather than in onResume, so it is
        // subscribed once per onCreate call instead of on every resume.
        super.onCreate(context);
        getEventBus().subscribe(AudHideCompEvent.class, new Observer<AudHideCompEvent>() {
            {
                IPatchRedirector patchRedirect2 = PatchRedirectCenter.getRedirector(13434, (short) 1);
                if (patchRedirect2 != null) {
                    patchRedirect2.redirect((short) 1, this, AudInputModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable AudHideCompEvent audHideCompEvent) {
                IPatchRedirector patchRedirect2 = PatchRedirectCenter.getRedirector(13434, (short) 3);
                if (patchRedirect2 != null) {
                    patchRedirect2.redirect((short) 3, this, audHideCompEvent);
                } else {
                    handleHideComp(audHideCompEvent);
                }
            }

            public void handleHideComp(@Nullable AudHideCompEvent audHideCompEvent) {
                IPatchRedirector patchRedirect2 = PatchRedirectCenter.getRedirector(13434, (short) 2);
                if (patchRedirect2 != null) {
                    patchRedirect2.redirect((short) 2, this, audHideCompEvent);
                } else if (audHideCompEvent != null && AudInputModule.getInputComponentForHide(AudInputModule.this) != null) {
                    audHideCompEvent.state.optJSONObject("1");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13436, (short) 9);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 9, this);
            return;
        }
        super.onDestroy();
        // Passes the same observer instance that onResume registered, so the bus can match it when
        // removing it.
        getEventBus().unsubscribe(SwitchScreenEvent.class, this.switchScreenObserver);
    }

    @Override
    public void onResume() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13436, (short) 8);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 8, this);
            return;
        }
        super.onResume();
        // The switch-screen observer is registered on every resume and removed only in onDestroy.
        getEventBus().subscribe(SwitchScreenEvent.class, this.switchScreenObserver);
    }

    @Override
    public void setupView() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13436, (short) 3);
        if (patchRedirect != null) {
            patchRedirect.redirect((short) 3, this);
            return;
        }
        // Gets the InputComponent builder from the component manager, binds it to the input
        // container view and builds it. The result goes into the base field so the observers and
        // getters can reach it.
        InputComponent inputComponent = (InputComponent) getComponentManager().getComponent(InputComponent.class).bindView(getInputView()).build();
        this.inputComponent = inputComponent;
        // The first argument enables input unless the room's news info marks chat as disabled. The
        // three views that follow are the send button, the expand bar and the emoji button, each
        // looked up under the root view.
        inputComponent.initView(!NewsRoomInfoHelper.isChatDisabled(guestUseCase.getNewsRoomInfo()), InputLayoutStyle.STYLE_TEXT_LAYOUT, getInputSendView(), getInputBarView(), getInputEmojiView());
        // The navigator from the host proxy service is handed to the component as its news
        // reporter.
        this.inputComponent.setNewsReporter(getServiceManager().getService(ProxyHost.class).getNavigator());
        // Only an Activity context gives access to a window; otherwise contentView stays unset and
        // no layout listener is added. The module itself is registered as the global layout
        // listener on the decor view, so it hears layout changes of the whole window.
        if (getRootView().getContext() instanceof Activity) {
            View decorView = ((Activity) getRootView().getContext()).getWindow().getDecorView();
            this.contentView = decorView;
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        // Posted last, after the component and the layout listener are in place, to announce that
        // the input UI has been built.
        getEventBus().post(new AudLoadUiEvent((short) 0));
    }

    /**
     * Each view getter finds its view under getRootView() by an id read from a static field of
     * EventBus. Like findViewById, it returns null when that id is not in the layout.
     */
    public View getInputBarView() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13436, (short) 6);
        return patchRedirect != null ? (View) patchRedirect.redirect((short) 6, this) : getRootView().findViewById(EventBus.expandButtonId);
    }

    public View getInputSendView() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13436, (short) 5);
        return patchRedirect != null ? (View) patchRedirect.redirect((short) 5, this) : getRootView().findViewById(EventBus.sendButtonId);
    }

    public View getInputEmojiView() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13436, (short) 7);
        return patchRedirect != null ? (View) patchRedirect.redirect((short) 7, this) : getRootView().findViewById(EventBus.emojiButtonId);
    }

    public View getInputView() {
        IPatchRedirector patchRedirect = PatchRedirectCenter.getRedirector(13436, (short) 4);
        return patchRedirect != null ? (View) patchRedirect.redirect((short) 4, this) : getRootView().findViewById(EventBus.inputContainerId);
    }
}
