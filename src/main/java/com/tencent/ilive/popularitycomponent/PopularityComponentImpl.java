/*
 * Shows a popularity title and count in a view inflated from a ViewStub, and switches that view's
 * visibility. onCreate inflates the layout and caches three child views. setPopularityEnable and
 * updatePopularity both read the shared popularityVisible flag and write the container's
 * visibility, so onCreate must run before updatePopularity. Every method first asks
 * PatchRedirectCenter for a redirector; when one is returned, the call is handed to it and the
 * method's own body does not run.
 */
package com.tencent.ilive.popularitycomponent;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ilive.popularitycomponent_interface.PopularityComponent;
import com.tencent.ilive.popularitycomponent_interface.PopularityListener;
import com.tencent.ilive.popularitycomponent_interface.model.PopularityInfo;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PopularityComponentImpl extends UIBaseComponent implements PopularityComponent {

    public TextView titleView;
    public TextView countView;
    public ViewGroup container;
    /**
     * Remembered enable state that each updatePopularity reapplies; the constructor starts it as
     * true.
     */
    public boolean popularityVisible;

    public PopularityComponentImpl() {
        // 热补丁重定向：存在补丁时由补丁接管
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33830, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        popularityVisible = true;
    }

    @Override
    public void onCreate(View view) {
        // The view passed in must be a ViewStub whose inflated layout root is a LinearLayout,
        // otherwise the casts throw ClassCastException.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33830, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view);
            return;
        }
        super.onCreate(view);
        ViewStub viewStub = (ViewStub) view;
        viewStub.setLayoutResource(PopularityLayoutIds.layoutId);
        LinearLayout layout = (LinearLayout) viewStub.inflate();
        titleView = layout.findViewById(PopularityIds.titleId);
        countView = layout.findViewById(PopularityIds.countId);
        container = layout.findViewById(PopularityIds.containerId);
    }

    @Override
    public void setPopularityListener(PopularityListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33830, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, listener);
        }
    }

    @Override
    public void setPopularityEnable(boolean bEnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33830, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, bEnable);
            return;
        }
        // The flag is stored even while container is still null before onCreate, so a later
        // updatePopularity still applies it.
        popularityVisible = bEnable;
        if (container != null) {
            container.setVisibility(bEnable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void updatePopularity(PopularityInfo popularityInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33830, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, popularityInfo);
            return;
        }
        // Visibility is reset from the flag first, so a container hidden with GONE by an earlier
        // empty update becomes visible again once a label arrives.
        container.setVisibility(popularityVisible ? View.VISIBLE : View.INVISIBLE);
        // A null info or an empty label hides the container with GONE and leaves the old texts in
        // place; for example, label "" with popularity 5 shows nothing.
        if (popularityInfo == null || TextUtils.isEmpty(popularityInfo.label)) {
            container.setVisibility(View.GONE);
        } else {
            titleView.setText(popularityInfo.label);
            // The long count is shown as plain decimal text, for example 12345 becomes "12345".
            countView.setText(String.valueOf(popularityInfo.popularity));
        }
    }

    @Override
    public UIView getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33830, (short) 4);
        if (redirector != null) {
            return (UIView) redirector.redirect((short) 4, this);
        }
        return null;
    }

    @Override
    public UIViewModel getViewModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33830, (short) 5);
        if (redirector != null) {
            return (UIViewModel) redirector.redirect((short) 5, this);
        }
        return null;
    }
}
