/*
 * Switches the room's content and overlay views when the page is hidden or shown, finding them by
 * view ids that the boot modules supply. attach and refreshModules run the base logic first and
 * then bindViews, which needs bizModules and its root container. setHidden shows the content while
 * the page is visible and the overlay while it is hidden; a view whose id is 0 is never looked up
 * and keeps its previous value.
 */
package com.tencent.ilive.audiencepages.room.pagelogic.controller;

import android.content.Context;
import android.view.View;

import com.tencent.ilive.audiencepages.room.pagelogic.base.BasePageLogic;
import com.tencent.ilive.audiencepages.room.roomconfig.AudienceBaseBootModules;
import com.tencent.ilive.base.bizmodule.BootBizModules;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 承载直播间UI的页面逻辑模块
 */
public class AudienceViewPageLogic extends BasePageLogic {

    /**
     * GONE while hidden and VISIBLE otherwise.
     */
    public View contentView;
    /**
     * VISIBLE only while hidden.
     */
    public View overlayView;

    public AudienceViewPageLogic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13955, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void attach(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13955, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context);
            return;
        }
        super.attach(context);
        bindViews();
    }

    @Override
    public void setHidden(boolean hidden) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13955, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, hidden);
            return;
        }
        super.setHidden(hidden);
        if (contentView != null) {
            contentView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        if (overlayView != null) {
            overlayView.setVisibility(hidden ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 刷新module后重新绑定View
     */
    @Override
    public void refreshModules() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13955, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.refreshModules();
        bindViews();
    }

    /**
     * Casts the modules to AudienceBaseBootModules, so this logic works only with that module
     * type. Views already found are kept when the modules or the root container are missing.
     */
    public final void bindViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13955, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        BootBizModules modules = bizModules;
        if (modules == null) {
            return;
        }
        View rootView = modules.getRootContainer();
        if (rootView != null) {
            AudienceBaseBootModules roomBizModules = (AudienceBaseBootModules)bizModules;
            if(roomBizModules.getContentViewId() != 0){
                contentView = rootView.findViewById(roomBizModules.getContentViewId());
            }

            if(roomBizModules.getOverlayViewId() != 0) {
                overlayView = rootView.findViewById(roomBizModules.getOverlayViewId());
            }
        }
    }

    /**
     * Only consults the redirector; it has no body of its own.
     */
    public void release(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13955, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }

}
