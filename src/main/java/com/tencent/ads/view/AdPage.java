/*
 * Ad landing page built on AdCorePage that sends the page's exception and mind-ping reports to
 * AdPing. For the SUKAN and NEWS apps it hides the right image button instead of letting the base
 * class update it. Each method first asks PatchRedirectCenter for a redirector under its own id;
 * if one exists, the call is handed over and the method's own body is skipped.
 */
package com.tencent.ads.view;

import android.content.Context;
import android.view.View;

import com.tencent.ads.service.AdPing;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.view.AdCorePage;
import com.tencent.ams.adcore.view.AdCorePageListener;
import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class AdPage extends AdCorePage {
    public AdPage(Context context, AdCorePageListener adCorePageListener, boolean flag, boolean extraFlag, AdCoreServiceHandler adCoreServiceHandler) {
        super(context, adCorePageListener, flag, extraFlag, adCoreServiceHandler);
        // When a redirector handles construction, the report listener is never installed, so
        // exceptions and mind pings from the page are not passed to AdPing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22550, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, adCorePageListener, Boolean.valueOf(flag), Boolean.valueOf(extraFlag), adCoreServiceHandler);
            return;
        }
        setReportListener(new AdCorePage.ReportListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(22549, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, AdPage.this);
                }
            }

            @Override
            public void onException(Throwable throwable, String info) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22549, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, throwable, info);
                    return;
                }
                AdPing.doExcptionPing(throwable, info);
            }

            @Override
            public void onMindPing(String text, String extra) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22549, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, text, extra);
                    return;
                }
                AdPing.doMindPing(text, extra);
            }
        });
    }

    @Override
    public void updateRightImgButton(boolean state, View view, boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22550, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Boolean.valueOf(state), view, Boolean.valueOf(flag)});
            return;
        }
        // Other apps get the base behaviour. For SUKAN and NEWS a non-null view is set to GONE (8)
        // and a null view is ignored, so the state and flag arguments have no effect there.
        if (AdCoreSetting.getApp() != AdCoreSetting.APP.SUKAN && AdCoreSetting.getApp() != AdCoreSetting.APP.NEWS) {
            super.updateRightImgButton(state, view, flag);
        } else if (view != null) {
            view.setVisibility(8);
        }
    }
}
