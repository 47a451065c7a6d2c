/*
 * Bottom sheet offering three seat actions: toggling mute, disconnecting, and the callback's
 * onBlock. Every decision goes through OperateCallback, which must be assigned to the callback
 * field before the fragment's onCreate runs, because that is when the mute state is copied into
 * muted. onCreateView then inflates the layout, and initViews labels and wires the buttons from
 * that copy. Each press calls the callback if it is present and then dismisses the sheet, inside
 * EventCollector's before/after click reporting.
 */
package com.tencent.ilive.chataudienceseatcomponent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.falco.utils.DisplayUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.widget.dialog.BaseBottomDialog;

public class AnchorSeatOperateDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * Null is tolerated throughout: the name view is then left as laid out and every button only
     * dismisses.
     */
    public OperateCallback callback;
    /**
     * Copy of callback.isMuted() taken once in onCreate; it is not refreshed afterwards, and the
     * mute button sends its negation.
     */
    public boolean muted;

    public AnchorSeatOperateDialog() {
        // Each method here first asks PatchRedirectCenter for a redirector keyed by class id 33846
        // and the method's index; if one exists, the call is handed over and the code after it is
        // skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33846, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getDialogHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33846, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Fixed height of 210 dp, converted to pixels for the dialog's context.
        return DisplayUtils.dp2px(getDialogContext(), 210.0f);
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33846, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this, layoutInflater, viewGroup, bundle);
        }
        // Inflated without attaching to the parent, because the fragment attaches the returned
        // view itself.
        View inflate = layoutInflater.inflate(SeatLayoutIds.anchorOperateLayout, viewGroup, false);
        initViews(inflate);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, inflate);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33846, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        super.onCreate(bundle);
        OperateCallback operateCallback = this.callback;
        // A missing callback reads as not muted.
        this.muted = operateCallback != null && operateCallback.isMuted();
    }

    public final void initViews(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33846, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, view);
            return;
        }
        // The mute button id comes from ResIds, not SeatViewIds, and it must exist in
        // anchorOperateLayout, or findViewById returns null and setOnClickListener throws.
        TextView textView = (TextView) view.findViewById(ResIds.muteButtonId);
        textView.setOnClickListener(this);
        // The label depends only on the copy taken in onCreate, so a mute change made while the
        // sheet is open is not reflected.
        if (this.muted) {
            textView.setText(getString(SeatStringIds.muteText));
        } else {
            textView.setText(getString(SeatStringIds.unmuteText));
        }
        TextView textView2 = (TextView) view.findViewById(SeatViewIds.userNameId);
        if (this.callback != null) {
            // With a callback, its user name fills the single argument of the userNameFormat
            // string.
            textView2.setText(getResources().getString(SeatStringIds.userNameFormat, this.callback.getUserName()));
        }
        view.findViewById(SeatViewIds.disconnectId).setOnClickListener(this);
        view.findViewById(SeatViewIds.inviteButtonId).setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33846, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view);
            return;
        }
        // Click reporting brackets the handling; an id that matches none of the three buttons is
        // still reported but changes nothing.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (view.getId() == ResIds.muteButtonId) {
            OperateCallback operateCallback = this.callback;
            if (operateCallback != null) {
                // Requests the opposite of the onCreate copy: if muted was true, this calls
                // setMuted(false).
                operateCallback.setMuted(!this.muted);
            }
            dismissAllowingStateLoss();
        } else if (view.getId() == SeatViewIds.disconnectId) {
            OperateCallback operateCallback2 = this.callback;
            if (operateCallback2 != null) {
                operateCallback2.disconnect();
            }
            dismissAllowingStateLoss();
        } else if (view.getId() == SeatViewIds.inviteButtonId) {
            OperateCallback operateCallback3 = this.callback;
            if (operateCallback3 != null) {
                // The button with inviteButtonId leads to onBlock.
                operateCallback3.onBlock();
            }
            dismissAllowingStateLoss();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Everything the sheet needs from its owner: the name to display, the current mute state, and
     * the three actions.
     */
    public interface OperateCallback {
        void disconnect();

        String getUserName();

        boolean isMuted();

        void setMuted(boolean z);

        void onBlock();
    }
}
