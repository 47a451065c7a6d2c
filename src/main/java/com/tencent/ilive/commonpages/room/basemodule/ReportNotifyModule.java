/*
 * Flushes pending data reports each time the room module is set up: after the base setup it looks
 * up the DataReporter service and calls flushReports on it when present.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ReportNotifyModule extends RoomBizModule {
    public ReportNotifyModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14197, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onSetup(boolean isFirstTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14197, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, isFirstTime);
            return;
        }
        super.onSetup(isFirstTime);
        DataReporter dataReporter = getServices().getService(DataReporter.class);
        // If no DataReporter service is registered, setup finishes without flushing.
        if (null != dataReporter) {
            dataReporter.flushReports();
        }
    }
}
