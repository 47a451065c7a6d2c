/*
 * Inflates a FrameLayout holding start and stop link controls from a ViewStub, and turns taps on
 * them into LinkMicAudienceClickListener calls. onCreate wires both controls to this object's
 * onClick, which tells them apart by reference and passes the matching ClickType. The listener
 * field is read at click time, so setClickListener can come before or after onCreate.
 * getStartLinkView returns the start control, which is null until onCreate. Every method first
 * hands the call to a redirector when one is returned.
 */
package com.tencent.ilive.linkmicaudiencecomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.ilive.linkmicaudiencecomponent_interface.LinkMicAudienceClickListener;
import com.tencent.ilive.linkmicaudiencecomponent_interface.LinkMicAudienceComponent;
import com.tencent.ilive.linkmicaudiencecomponent_interface.LinkMicAudienceState;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 *
 * 音频连麦观众侧UI, 主要是UI容器及点击交互
 */

public class LinkMicAudienceComponentImpl extends UIBaseComponent implements LinkMicAudienceComponent, View.OnClickListener {

    /**
     * When this is null, taps are only reported to EventCollector.
     */
    public LinkMicAudienceClickListener clickListener;
    public FrameLayout container;
    public TextView stopLinkView;
    public FrameLayout startLinkView;

    public LinkMicAudienceComponentImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33460, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(View parentView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33460, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parentView);
            return;
        }
        super.onCreate(parentView);
        Context context = parentView.getContext();
        ((ViewStub) parentView).setLayoutResource(LinkMicAudienceLayoutIds.layoutId);
        // parentView must be an uninflated ViewStub whose layout root is a FrameLayout.
        container = (FrameLayout) ((ViewStub) parentView).inflate();
        // Both ids must exist in the inflated layout, because the results are used right after
        // without null checks.
        startLinkView = container.findViewById(LinkMicAudienceIds.startLinkId);
        stopLinkView = container.findViewById(LinkMicAudienceIds.stopLinkId);
        // Both controls share one handler, onClick, which dispatches by comparing the clicked
        // view.
        stopLinkView.setOnClickListener(this);
        startLinkView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33460, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, v);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(v);
        // Reference comparison: any view other than the two stored controls falls through with no
        // listener call.
        if (v == stopLinkView) {
            if (clickListener != null) {
                clickListener.onLinkMicClick(LinkMicAudienceClickListener.ClickType.STOP_LINK);
            }
        } else if (v == startLinkView) {
            if (clickListener != null) {
                clickListener.onLinkMicClick(LinkMicAudienceClickListener.ClickType.STATR_LINK);
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void bindState(LinkMicAudienceState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33460, (short) 2);
        if (redirector != null) {
            // The state is handed only to a redirector. With none, binding does nothing.
            redirector.redirect((short) 2, this, state);
        }
    }

    @Override
    public ViewGroup getStartLinkView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33460, (short) 6);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 6, this);
        }
        // Returned as a ViewGroup. This is the FrameLayout found in onCreate, or null before it.
        return startLinkView;
    }

    @Override
    public void setClickListener(LinkMicAudienceClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33460, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, listener);
            return;
        }
        clickListener = listener;
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33460, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Only the base teardown runs. The listener and view fields are left as they are.
        super.onDestroy();
    }
}
