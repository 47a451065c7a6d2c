/*
 * Hosts an audience option entry view, inflated from a ViewStub and hidden at first, that opens
 * one of three bottom dialogs and relays their choices to an AudOptionListener. When the listener
 * reports the speaker enabled, a click on the entry opens the in-seat action dialog. Otherwise it
 * opens the apply dialog, passing listener.isOptionVisible as its applied flag. hideOptions opens
 * the invite dialog. Each show method first dismisses and drops the previous dialog of its kind,
 * so at most one of each is referenced. onCreate must run before any dialog is shown, since it
 * sets context, which must be a FragmentActivity. Each method checks PatchRedirectCenter under
 * class id 33937 first and forwards the call when a redirector is returned.
 */
package com.tencent.ilive.chatroomaudoptioncomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.FragmentActivity;

import com.tencent.ilive.chatroomaudoptioncomponentinterface.AudOptionComponent;
import com.tencent.ilive.chatroomaudoptioncomponentinterface.AudOptionListener;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ChatRoomAudOptionComponentImpl extends UIBaseComponent implements AudOptionComponent {

    /**
     * The inflated entry view; it stays null until onCreate, which is why setOptionEnabled checks
     * it.
     */
    public View rootView;
    /**
     * Context of the view passed to onCreate; it is cast to FragmentActivity to get the fragment
     * manager for every dialog.
     */
    public Context context;
    /**
     * Each dialog field holds the open dialog of its kind or null; show methods replace it and
     * dismiss methods clear it.
     */
    public InviteDialog inviteDialog;
    public ApplyOptionEnterChatDialog applyDialog;
    public AudOptionInSeatDialog optionInSeatDialog;
    /**
     * Optional; every callback checks it for null, so without it the entry click does nothing and
     * dialog clicks only close dialogs.
     */
    public AudOptionListener listener;

    public ChatRoomAudOptionComponentImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33937, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33937, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        super.onCreate(view);
        context = view.getContext();
        // The view passed in must be a ViewStub; any other type throws ClassCastException here.
        ViewStub stub = (ViewStub) view;
        stub.setLayoutResource(InviteDialogLayoutIds.layoutAudOption);
        // inflate replaces the stub in its parent and returns the root of the inflated layout.
        rootView = stub.inflate();
        rootView.setOnClickListener(new View.OnClickListener() {
            {
                // The anonymous listener's initializer lets a redirector see its construction
                // along with the enclosing component.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33933, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatRoomAudOptionComponentImpl.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33933, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                if (listener != null) {
                    // Example: with the speaker enabled, the in-seat dialog opens; otherwise the
                    // apply dialog gets applied = isOptionVisible, so a true value shows the
                    // accept text and a title click then calls onOptionHidden.
                    if (listener.isSpeakerEnabled()) {
                        refreshOptions();
                    } else {
                        showApplyDialog(listener.isOptionVisible());
                    }
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // The entry starts hidden; a caller must pass true to setOptionEnabled to show it.
        setOptionEnabled(false);
    }

    @Override
    public void setOptionListener(AudOptionListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33937, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listener);
            return;
        }
        this.listener = listener;
    }

    @Override
    public void setOptionEnabled(boolean enabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33937, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, enabled);
            return;
        }
        if (rootView != null) {
            // GONE rather than INVISIBLE, so the hidden entry takes no layout space.
            rootView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void hideOptions() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33937, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Opens the invite dialog, replacing any that is already open.
        showInviteDialog();
    }

    public final void showInviteDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33937, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Dismissing first keeps a single invite dialog; otherwise repeated calls would stack
        // dialogs and lose the reference to the earlier one.
        dismissInviteDialog();
        inviteDialog = new InviteDialog();
        inviteDialog.setListener(new InviteDialog.Callback2() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33934, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatRoomAudOptionComponentImpl.this);
                }
            }

            @Override
            public void onAccept() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33934, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                    return;
                }
                if (listener != null) {
                    // Accept maps to onOptionShown and reject maps to onOptionReset; both then
                    // close the dialog and clear the field.
                    listener.onOptionShown();
                }
                dismissInviteDialog();
            }

            @Override
            public void onReject() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33934, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                if (listener != null) {
                    listener.onOptionReset();
                }
                dismissInviteDialog();
            }
        });
        // Shown under the tag InviteDialog; if context is not a FragmentActivity, the cast throws.
        inviteDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "InviteDialog");
    }

    public final void dismissInviteDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33937, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (inviteDialog != null) {
            inviteDialog.dismissAllowingStateLoss();
            inviteDialog = null;
        }
    }

    @Override
    public void refreshOptions() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33937, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Replaces any open in-seat dialog before building a new one wired to the listener.
        dismissOptionInSeatDialog();
        optionInSeatDialog = new AudOptionInSeatDialog();
        optionInSeatDialog.setListener(new AudOptionInSeatDialog.Listener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33936, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatRoomAudOptionComponentImpl.this);
                }
            }

            @Override
            public boolean isOptionEnabled() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33936, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this);
                }
                // The dialog's option state is the mic state; with no listener it reads false, so
                // the toggle then asks to enable the mic.
                if (listener != null) {
                    return listener.isMicEnabled();
                }
                return false;
            }

            @Override
            public void onToggleChanged(boolean enable) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33936, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, enable);
                    return;
                }
                if (listener != null) {
                    // Receives the flipped value from the dialog. The dialog dismisses itself
                    // after this call, so nothing here closes it or clears optionInSeatDialog.
                    listener.setMicEnabled(enable);
                }
            }

            @Override
            public void onRemoveClicked() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33936, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this);
                    return;
                }
                if (listener != null) {
                    // The remove action maps to onSpeakerClicked; the dialog closes itself
                    // afterwards.
                    listener.onSpeakerClicked();
                }
            }
        });
        optionInSeatDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "OptionInSeatDialog");
    }

    public final void dismissOptionInSeatDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33937, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Does nothing when no dialog is held; otherwise closes it without throwing after the host
        // state is saved, and drops the reference.
        if (optionInSeatDialog != null) {
            optionInSeatDialog.dismissAllowingStateLoss();
            optionInSeatDialog = null;
        }
    }

    public final void showApplyDialog(boolean applied) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33937, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, applied);
            return;
        }
        dismissApplyDialog();
        applyDialog = new ApplyOptionEnterChatDialog();
        // Must be called before show, since the dialog reads applied only when its view is
        // created.
        applyDialog.setApplied(applied);
        applyDialog.setOptionListener(new ApplyOptionEnterChatDialog.OptionListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33935, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatRoomAudOptionComponentImpl.this);
                }
            }

            @Override
            public void onOptionSelected(boolean isOk) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33935, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, isOk);
                    return;
                }
                if (listener != null) {
                    // Example: applied true arrives as isOk true and calls onOptionHidden, while
                    // false calls onMicClicked. The dialog does not close itself on a title click,
                    // so the dismissApplyDialog call here closes it.
                    if (isOk) {
                        listener.onOptionHidden();
                    } else {
                        listener.onMicClicked();
                    }
                }
                dismissApplyDialog();
            }
        });
        // Shown under the tag CancelApplyDialog in the activity's fragment manager.
        applyDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "CancelApplyDialog");
    }

    public final void dismissApplyDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33937, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (applyDialog != null) {
            // Cleared after dismissing, so the next showApplyDialog starts from an empty field.
            applyDialog.dismissAllowingStateLoss();
            applyDialog = null;
        }
    }
}
