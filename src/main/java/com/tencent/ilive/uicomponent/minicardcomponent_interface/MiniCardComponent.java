/*
 * Defines the UI-facing contract of the mini card. init takes a MiniCardAdapter that supplies
 * services and data queries, and openMiniCard takes the user and click origin of a card. The
 * setters register the listeners that receive clicks, follow results and report-reason choices.
 */
package com.tencent.ilive.uicomponent.minicardcomponent_interface;

import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy;
import com.tencent.ilive.uicomponent.UIOuter;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.MiniCardCallback;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.callback.MiniCardFollowCallback;

public interface MiniCardComponent extends UIOuter {

    void dismissMiniCard();

    void dismissReportReasonDialog();

    void init(MiniCardAdapter miniCardAdapter);

    void openMiniCard(MiniCardOpenParams miniCardOpenParams);

    void openReportReasonDialog();

    void setFollowCallback(MiniCardFollowCallback miniCardFollowCallback);

    void setMiniCardCallback(MiniCardCallback miniCardCallback);

    void setNewsReporter(AutoReportProxy autoReportProxy);

    void setReportReasonCallback(ReportReasonCallback reportReasonCallback);

    /**
     * Every method receives the selected flag and a message; only a chosen reason also carries its
     * numeric id.
     */
    public interface ReportReasonCallback {

        void onCancelClicked(boolean selected, String message);

        void onOtherClicked(boolean selected, String message);

        void onReasonClick(boolean selected, int reasonId, String message);
    }
}
