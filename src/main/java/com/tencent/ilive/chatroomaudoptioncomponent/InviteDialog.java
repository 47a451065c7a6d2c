/*
 * A bottom-sheet invitation dialog with reject and accept buttons that counts down from 10 seconds
 * and reports a rejection when time runs out. The countdown starts in onCreate, relabels the
 * reject button every second and calls Callback2.onReject on expiry. A click on either button
 * notifies the listener and stops the timer, and onDestroy stops it too. onResume makes the dialog
 * non-cancelable, so it ends only through a button or the timer. Each method first asks
 * PatchRedirectCenter for a redirector and, if one is returned, hands it the call instead of
 * running its own body.
 */
package com.tencent.ilive.chatroomaudoptioncomponent;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.widget.dialog.BaseBottomDialog;

/**
 * 邀请弹窗，倒计时结束后自动拒绝
 */

public class InviteDialog extends BaseBottomDialog implements HandlerUtils.HandlerTarget{

    /**
     * Both buttons are assigned only in initViews, so they are null until onCreateView has run.
     */
    public TextView acceptButton;
    public TextView rejectButton;
    /**
     * May be null; every call site checks it first, so events with no listener are dropped.
     */
    public Callback2 listener;
    /**
     * Non-null only between startCountDown and the next cancelCountDown, which resets it to null.
     */
    public CountDownTimer countDownTimer;

    public InviteDialog() {
        // The constructor has no body of its own, so it does not return early after redirecting as
        // the other methods do.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33942, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33942, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // The countdown begins before onCreateView inflates the buttons, which is why onTick
        // tolerates a null rejectButton.
        startCountDown();
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33942, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Cancelling before super.onDestroy stops later ticks and onFinish from reaching a
        // destroyed dialog or sending a late onReject.
        cancelCountDown();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33942, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this, inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment attaches the returned view itself; the layout
        // must contain both button ids used in initViews.
        View view = inflater.inflate(InviteDialogLayoutIds.layoutOptionItem, container, false);
        initViews(view);
        // Runs after initViews, so the view reported to the collector already has its click
        // listeners.
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33942, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Turning off outside-touch and back-key cancelling leaves the buttons and the timer
            // as the only ways to end the dialog; getDialog can be null, hence the check.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    @Override
    public int getPeekHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33942, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Peek height is fixed at 150dp, converted to pixels for this context.
        return DisplayUtils.dp2px(getContext(), 150f);
    }

    public final void cancelCountDown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33942, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // The null check makes repeated calls harmless: onDestroy, startCountDown and both click
        // handlers all call this.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public final void initViews(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33942, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view);
            return;
        }
        // If the id is missing from the layout, findViewById returns null and the next line throws
        // a NullPointerException.
        rejectButton = (TextView)view.findViewById(InviteDialogViewIds.rejectButtonId);
        rejectButton.setOnClickListener(new View.OnClickListener() {
            {
                // The anonymous class's instance initializer passes the redirector the outer
                // dialog but does not return early.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(33938, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, InviteDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33938, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // The two EventCollector calls bracket the handler so the click is reported before
                // and after it runs.
                EventCollector.getInstance().onViewClickedBefore(v);
                if (listener != null) {
                    // Only the listener is told; the dialog does not dismiss itself here.
                    listener.onReject();
                }
                // Stops the timer so onFinish cannot send a second onReject after the user has
                // already chosen.
                cancelCountDown();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        acceptButton = (TextView)view.findViewById(InviteDialogViewIds.acceptButtonId);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(33939, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, InviteDialog.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33939, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                if (listener != null) {
                    // Accepting also cancels the countdown; otherwise onFinish would still send
                    // onReject about ten seconds after start.
                    listener.onAccept();
                }
                cancelCountDown();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public void setListener(Callback2 listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33942, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, listener);
            return;
        }
        // Callbacks read this field when they fire, so a listener set after the countdown has
        // started still receives onFinish.
        this.listener = listener;
    }

    public final void startCountDown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33942, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Clearing any running timer first keeps a restart from leaving two timers that would each
        // call onReject.
        cancelCountDown();
        // 10000 ms in total, with onTick roughly every 1000 ms until onFinish.
        countDownTimer = new CountDownTimer(10 * 1000, 1 * 1000) {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(33940, (short) 1);
                if (initRedirector != null) {
                    // The instance initializer boxes both durations into the argument array along
                    // with the outer dialog.
                    initRedirector.redirect((short) 1,
                            new Object[]{this, InviteDialog.this, Long.valueOf(10000L), Long.valueOf(1000L)});
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33940, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, millisUntilFinished);
                    return;
                }
                if (rejectButton != null) {
                    // Integer division truncates to whole seconds: 9990 ms remaining shows 拒绝（9）,
                    // and 4200 ms shows 拒绝（4）.
                    rejectButton.setText("拒绝（" + (millisUntilFinished / 1000) + "）");
                }
            }

            @Override
            public void onFinish() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33940, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                    return;
                }
                // Expiry reuses onReject, so the listener cannot tell a timeout from a click on
                // the reject button.
                if (listener != null) {
                    listener.onReject();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * The caller implements this; onReject comes from the reject button or from the timer running
     * out, onAccept only from the accept button.
     */
    public interface Callback2 {

        void onReject();

        void onAccept();

    }
}
