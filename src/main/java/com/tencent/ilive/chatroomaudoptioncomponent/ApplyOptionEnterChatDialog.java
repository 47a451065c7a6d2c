/*
 * Shows a bottom dialog with a cancel control and a title control. The title's text and the value
 * it reports both depend on the applied flag. The owner sets applied and the listener before the
 * dialog is shown, because onCreateView inflates the layout and initViews reads applied only once.
 * A title click reports the current applied value to the listener and leaves closing the dialog to
 * the listener's owner, while cancel closes it directly. Every method first asks
 * PatchRedirectCenter for a redirector under class id 33929 and its own index; if one is returned,
 * the call is forwarded to it and the local body is skipped.
 */
package com.tencent.ilive.chatroomaudoptioncomponent;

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

/**
 * 弹出申请对话框
 */
public class ApplyOptionEnterChatDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Inflated root, null until onCreateView runs; initViews finds the cancel and title views
     * inside it.
     */
    public View rootView;

    /**
     * Read when the view is created and on each title click; changing it after the view exists
     * does not update the title text.
     */
    public boolean applied;
    public OptionListener optionListener;

    public ApplyOptionEnterChatDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33929, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Receives the applied flag as it stood when the title was clicked.
     */
    public interface OptionListener {
        /**
         * 点击申请选项
         *
         * @param isOk 当前是否已申请
         */
        void onOptionSelected(boolean isOk);
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33929, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, v);
            return;
        }
        // Tracking hooks bracket the click handling, one before and one after the branch.
        EventCollector.getInstance().onViewClickedBefore(v);
        // Cancel closes the dialog; dismissAllowingStateLoss does not throw if the host state has
        // already been saved.
        if (v.getId() == ResIds.cancel) {
            dismissAllowingStateLoss();
        } else if (v.getId() == InviteDialogViewIds.titleViewId) {
            if (optionListener != null) {
                optionListener.onOptionSelected(applied);
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33929, (short) 2);
        if (redirector != null) {
            return (View) redirector.redirect((short) 2, this, inflater, container, savedInstanceState);
        }
        // The view is inflated without attaching it to container, as the fragment contract
        // expects.
        rootView = inflater.inflate(InviteDialogLayoutIds.layoutInviteDialog, container, false);
        initViews();
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, rootView);
        return rootView;
    }

    @Override
    public int getDialogHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33929, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Fixed height of 120 dp converted to pixels for the current display.
        return DisplayUtils.dp2px(getContext(), 120.0F);
    }

    public final void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33929, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }

        // rootView must already be inflated, so initViews is only valid after the inflate step in
        // onCreateView.
        rootView.findViewById(ResIds.cancel).setOnClickListener(this);

        TextView titleView = rootView.findViewById(InviteDialogViewIds.titleViewId);
        // applied true shows acceptTextId and false shows rejectTextId; the same flag is what the
        // listener later receives.
        if (applied) {
            titleView.setText(InviteDialogStringIds.acceptTextId);
        } else {
            titleView.setText(InviteDialogStringIds.rejectTextId);
        }
        titleView.setOnClickListener(this);
    }

    public void setApplied(boolean applied) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33929, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, applied);
            return;
        }
        // Takes effect on the title only if called before the view is created.
        this.applied = applied;
    }

    public void setOptionListener(OptionListener optionListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33929, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, optionListener);
            return;
        }
        this.optionListener = optionListener;
    }
}
