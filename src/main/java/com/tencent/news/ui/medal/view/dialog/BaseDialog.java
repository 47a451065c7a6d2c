/*
 * Base medal dialog on BaseV4DialogFragment that shows a centered, full-width panel with a close
 * button, title, description and a medal container. initViews looks up these views from rootView,
 * and addListeners and applyTheme then use those fields, so initViews must run before either of
 * them. onStart stretches the dialog window through adjustWindow. Subclasses fill medalInfo and
 * guestInfo, supply the layout, and extend the three @CallSuper hooks. Every method first asks
 * PatchRedirectCenter for a redirector under its own short key and, when one exists, hands the
 * call to it.
 */
package com.tencent.news.ui.medal.view.dialog;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.StyleRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockC;
import com.tencent.news.biz.user.UserResIdsB;
import com.tencent.news.commonutils.BaseV4DialogFragment;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.medal.view.MedalContainer;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * Subclasses must supply the content layout, whose views must carry the ids looked up in
 * initViews.
 */
public abstract class BaseDialog extends BaseV4DialogFragment {
    /**
     * The five view fields stay null until initViews assigns them from rootView.
     */
    public ImageView closeButton;
    public View contentView;
    /**
     * Not set in this class; subclasses assign it together with medalInfo before the dialog is
     * shown.
     */
    public GuestInfo guestInfo;
    public TextView titleView;
    public MedalInfo medalInfo;
    public MedalContainer medalContainer;
    public TextView descView;

    public BaseDialog() {
        // A hotfix patch, when installed, takes over this body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4556, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Subclasses must call super so the close button keeps working; closeButton must already be
     * set by initViews, or this throws NullPointerException.
     */
    @Override
    @CallSuper
    public void addListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4556, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            {
                // Unlike the method bodies, the listener's initializer does not return after
                // redirecting, and it passes the outer dialog along with the listener.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4555, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, BaseDialog.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4555, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                // The two EventCollector calls bracket dismiss, so click reporting sees the event
                // both before and after the dialog closes.
                EventCollector.getInstance().onViewClickedBefore(view);
                BaseDialog.this.dismiss();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4556, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Colors come from skin resource ids, so SkinHelper can reapply them when the skin
        // changes; title and description share one text color.
        SkinHelper.setViewBackgroundRes(this.contentView, ResIdsPrimary.resId2130903173);
        SkinHelper.setTextColorRes(this.titleView, AttrRes2.attrGroup4Sub6);
        SkinHelper.setTextColorRes(this.descView, AttrRes2.attrGroup4Sub6);
    }

    @Override
    @StyleRes
    public int getStyleId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4556, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // Style resource used by the parent when it builds the dialog.
        return ResourceIdBlockC.resIdA001;
    }

    @Override
    @CallSuper
    public void initViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4556, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // These casts fail with ClassCastException if the layout puts another view type under the
        // id; an absent id yields null and breaks addListeners and applyTheme later.
        this.closeButton = (ImageView) this.rootView.findViewById(ResIds.closeButtonId);
        this.contentView = this.rootView.findViewById(ResIds.contentViewId);
        this.medalContainer = (MedalContainer) this.rootView.findViewById(ResIds.medalContainerId);
        this.titleView = (TextView) this.rootView.findViewById(UserResIdsB.userIdB20);
        this.descView = (TextView) this.rootView.findViewById(UserResIdsB.userIdB14);
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4556, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.onStart();
        // Runs after super.onStart, so the window reflects the dialog the superclass has set up.
        adjustWindow();
    }

    public void adjustWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4556, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // Skips resizing when the fragment has no dialog or the dialog has no window yet.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        // Full width, centered.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.gravity = 17;
        // The attributes object is a copy in effect only once passed back through setAttributes.
        window.setAttributes(attributes);
    }
}
