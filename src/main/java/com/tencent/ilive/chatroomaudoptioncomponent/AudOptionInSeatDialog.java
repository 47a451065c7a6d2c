/*
 * Shows a bottom action sheet with a toggle, a remove action and cancel, and reports the choices
 * to a Listener. The listener must be set before the dialog is created, because onCreate reads
 * isOptionEnabled once into enabled, and initViews labels the toggle from that snapshot. Toggle
 * reports the opposite of the snapshot and remove reports a removal; both then dismiss the dialog,
 * as cancel does. Each method consults PatchRedirectCenter under class id 33931 and, when a
 * redirector is returned, forwards the call and skips its own body.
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
 * 上麦后弹出的操作弹出框
 */
public class AudOptionInSeatDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Supplies the starting state and receives actions; if it is null, enabled stays false and
     * every click only dismisses.
     */
    public Listener listener;
    /**
     * Snapshot of listener.isOptionEnabled taken in onCreate; it is not refreshed while the dialog
     * stays open.
     */
    public boolean enabled;

    public AudOptionInSeatDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33931, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * isOptionEnabled is queried once at creation; the two other methods are each called at most
     * once, since the dialog dismisses right after either.
     */
    public interface Listener {
        /**
         * 选项当前是否开启
         */
        boolean isOptionEnabled();

        /**
         * 切换选项开关
         *
         * @param enable 切换后的状态
         */
        void onToggleChanged(boolean enable);

        /**
         * 点击移除
         */
        void onRemoveClicked();
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33931, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, v);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(v);
        // Checks run in order toggle, remove, cancel; a click on any other view only passes
        // through the tracking hooks.
        if (v.getId() == ResIds.toggle) {
            if (listener != null) {
                // Sends the flipped snapshot, e.g. enabled true sends false; closing afterwards
                // means a reopened dialog rereads the current state.
                listener.onToggleChanged(!enabled);
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == InviteDialogViewIds.removeMediaViewId) {
            if (listener != null) {
                // The listener is called before dismissal, so it runs while the dialog is still
                // attached.
                listener.onRemoveClicked();
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == ResIds.cancel) {
            dismissAllowingStateLoss();
        }
        EventCollector.getInstance().onViewClicked(v);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33931, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // super.onCreate runs first; with no listener the state defaults to false.
        enabled = listener != null && listener.isOptionEnabled();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33931, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this, inflater, container, savedInstanceState);
        }
        // initViews needs enabled already set, which holds because onCreate precedes onCreateView
        // in the fragment lifecycle.
        View root = inflater.inflate(InviteDialogLayoutIds.layoutMaskItem, container, false);
        initViews(root);
        AndroidXFragmentCollector.onAndroidXFragmentViewCreated(this, root);
        return root;
    }

    @Override
    public int getDialogHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33931, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Fixed height of 170 dp converted to pixels.
        return DisplayUtils.dp2px(getContext(), 170.0F);
    }

    public final void initViews(View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33931, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, root);
            return;
        }
        TextView enableAudioView = root.findViewById(ResIds.toggle);
        enableAudioView.setOnClickListener(this);
        // The label follows the snapshot: enabled shows confirmTextId, otherwise cancelTextId.
        if (enabled) {
            enableAudioView.setText(getString(InviteDialogStringIds.confirmTextId));
        } else {
            enableAudioView.setText(getString(InviteDialogStringIds.cancelTextId));
        }

        // Remove and cancel share this click handler, which tells them apart by view id.
        root.findViewById(InviteDialogViewIds.removeMediaViewId).setOnClickListener(this);
        root.findViewById(ResIds.cancel).setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33931, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, listener);
            return;
        }
        this.listener = listener;
    }
}
