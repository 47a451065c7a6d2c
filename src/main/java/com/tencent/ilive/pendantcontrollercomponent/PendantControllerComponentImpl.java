/*
 * Shows a two-state toggle over a pendant: clicking the expanded image collapses the control and
 * reports onCloseClick, and clicking the collapsed image expands it and reports onOpenClick.
 * onCreate must run first, since it inflates the layout into the given ViewStub and wires both
 * click handlers; until then setControllerVisible does nothing because pendantView is null. The
 * whole control starts hidden and appears only after setControllerVisible(true).
 */
package com.tencent.ilive.pendantcontrollercomponent;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.tencent.ilive.pendantcontrollercomponentinterface.PendantControllerComponent;
import com.tencent.ilive.pendantcontrollercomponentinterface.PendantControllerListener;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class PendantControllerComponentImpl extends UIBaseComponent implements PendantControllerComponent, View.OnClickListener {

    public View pendantView;
    public ImageView expandedView;
    public ImageView collapsedView;

    public PendantControllerListener controllerListener;

    @Override
    public void onCreate(View containerView) {
        super.onCreate(containerView);
        // The container passed in must be a ViewStub; any other view type makes this cast throw
        // ClassCastException.
        ViewStub viewStub = (ViewStub) containerView;
        viewStub.setLayoutResource(PendantControllerLayout.layoutId);
        pendantView = viewStub.inflate();
        expandedView = pendantView.findViewById(ResIds.closeButtonId);
        expandedView.setOnClickListener(this);
        collapsedView = pendantView.findViewById(PendantControllerIds.collapsedViewId);
        collapsedView.setOnClickListener(this);
        setControllerVisible(false);
    }

    @Override
    public void setControllerListener(PendantControllerListener listener) {
        // 设置监听回调
        controllerListener = listener;
    }

    @Override
    public void setControllerVisible(boolean visible) {
        // 设置控件是否显示，用于控制整个控件
        if (pendantView != null) {
            pendantView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Click reporting brackets the handling: the before hook runs first and the clicked hook
        // runs last, even for ids that match neither branch.
        EventCollector.getInstance().onViewClickedBefore(v);
        // The expanded view is found by ResIds.closeButtonId, so tapping it hides that view and
        // swaps in the collapsed one.
        if (v.getId() == ResIds.closeButtonId) {
            // 折叠
            expandedView.setVisibility(View.GONE);
            collapsedView.setVisibility(View.VISIBLE);
            // The listener is optional; with none set, only the two views swap.
            if (controllerListener != null) {
                controllerListener.onCloseClick();
            }
        } else if (v.getId() == PendantControllerIds.collapsedViewId) {
            // 展开
            expandedView.setVisibility(View.VISIBLE);
            collapsedView.setVisibility(View.GONE);
            if (controllerListener != null) {
                controllerListener.onOpenClick();
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }
}
