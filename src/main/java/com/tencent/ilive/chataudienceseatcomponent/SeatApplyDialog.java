/*
 * Bottom sheet with an apply button and a cancel button for a seat. initViews labels the apply
 * button from SeatApplyCallback: applyText when applying is allowed or there is no callback,
 * cancelText otherwise. Pressing apply passes the callback's seat index to onApply, while cancel
 * only closes the sheet; both dismiss, inside EventCollector's click reporting. The callback must
 * be assigned before onCreateView, because the label is chosen there.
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
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.fragment.AndroidXFragmentCollector;
import com.tencent.widget.dialog.BaseBottomDialog;

public class SeatApplyDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * Read in initViews and on each click; when null, the apply button keeps the apply label and
     * only dismisses.
     */
    public SeatApplyCallback callback;

    public SeatApplyDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33856, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int getDialogHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33856, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Fixed height of 100 dp, converted to pixels for the dialog's context.
        return DisplayUtils.dp2px(getDialogContext(), 100.0f);
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33856, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this, layoutInflater, viewGroup, bundle);
        }
        View inflate = layoutInflater.inflate(SeatLayoutIds.seatApplyLayout, viewGroup, false);
        initViews(inflate);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, inflate);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33856, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, bundle);
            return;
        }
        super.onCreate(bundle);
    }

    public final void initViews(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33856, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, view);
            return;
        }
        TextView textView = (TextView) view.findViewById(SeatViewIds.applyButtonId);
        // When canApply is false, only the text changes to cancelText: the button keeps its id, so
        // a press still calls onApply.
        if (this.callback == null || this.callback.canApply()) {
            textView.setText(SeatStringIds.applyText);
        } else {
            textView.setText(SeatStringIds.cancelText);
        }
        textView.setOnClickListener(this);
        view.findViewById(SeatViewIds.cancelButtonId).setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33856, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        if (view.getId() == SeatViewIds.applyButtonId) {
            if (this.callback != null) {
                // The int from getSeatIndex is widened to long for onApply, so index 2 arrives as
                // 2L.
                this.callback.onApply(this.callback.getSeatIndex());
            }
            dismissAllowingStateLoss();
        } else if (view.getId() == SeatViewIds.cancelButtonId) {
            dismissAllowingStateLoss();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    public interface SeatApplyCallback {
        void onApply(long j);

        boolean canApply();

        int getSeatIndex();
    }
}
