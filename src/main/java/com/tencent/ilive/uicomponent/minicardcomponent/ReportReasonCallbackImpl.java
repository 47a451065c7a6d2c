/*
 * Reacts to choices in the report reason dialog that MiniCardComponentImpl.openReportReasonDialog
 * opens. Each choice closes that dialog and may send a report-list click event. A listed reason
 * also files a report through the supervision service, and the other entry opens a confirm dialog
 * that ReportConfirmCallback handles.
 */
package com.tencent.ilive.uicomponent.minicardcomponent;

import androidx.fragment.app.FragmentActivity;

import com.tencent.ilive.dialog.DialogFactory;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardComponent;
import com.tencent.ilivesdk.supervisionservice_interface.ReportInterface;

public class ReportReasonCallbackImpl implements MiniCardComponent.ReportReasonCallback {
    public final MiniCardComponentImpl component;
    /**
     * Uid of the room's anchor, captured when the dialog opened and passed as the first reportUser
     * argument.
     */
    public final long anchorUid;

    public ReportReasonCallbackImpl(MiniCardComponentImpl component, long anchorUid) {
        this.component = component;
        this.anchorUid = anchorUid;
    }

    @Override
    public void onReasonClick(boolean isAnchor, int position, String reason) {
        MiniCardComponentImpl.getReportReasonDialog(component).dismiss();
        // The toast, report and click event happen only when the adapter, supervision service,
        // report interface, room service, live info and its room info are all present; otherwise
        // the choice only closes the dialog.
        if (MiniCardComponentImpl.getAdapter(component) != null && MiniCardComponentImpl.getAdapter(component).getSupervisionService() != null && MiniCardComponentImpl.getAdapter(component).getSupervisionService().getReportInterface() != null && MiniCardComponentImpl.getAdapter(component).getRoomService() != null && MiniCardComponentImpl.getAdapter(component).getRoomService().getLiveInfo() != null && MiniCardComponentImpl.getAdapter(component).getRoomService().getLiveInfo().roomInfo != null) {
            MiniCardComponentImpl.getAdapter(component).getToastUtil().showToast(MiniCardComponentImpl.getContext(component).getString(R.string.can_not_report_anchor), 2);

            // Both result callbacks are empty, so the report's outcome is neither shown nor acted
            // on.
            MiniCardComponentImpl.getAdapter(component).getSupervisionService().getReportInterface().reportUser(anchorUid, MiniCardComponentImpl.getAdapter(component).getRoomService().getRoomInfo().roomInfo.roomId, MiniCardComponentImpl.getAdapter(component).getRoomService().getRoomInfo().roomInfo.roomId, MiniCardComponentImpl.getClickInfo(component).uidInfo.uid, reason, new ReportInterface.ReportCallback() {
                @Override
                public void onFailure(boolean isSuccess, int errCode, String errMsg) {
                }

                @Override
                public void onSuccess(long reportId) {
                }
            });

            // Sends position + 1, so the first reason is sent as 1, while cancel sends 0.
            MiniCardComponentImpl.callReportReportListClick(component, isAnchor, position + 1);
        }
    }

    @Override
    public void onOtherClicked(boolean isAnchor, String reason) {
        // The other entry is sent as 6 for the anchor list and 5 for the visitor list.
        MiniCardComponentImpl.callReportReportListClick(component, isAnchor, isAnchor ? 6 : 5);
        MiniCardComponentImpl.getReportReasonDialog(component).dismiss();
        DialogFactory.createTwoButtonDialog(MiniCardComponentImpl.getContext(component), "", MiniCardComponentImpl.getContext(component).getString(R.string.other_tips),
                MiniCardComponentImpl.getContext(component).getString(R.string.dialog_yes),
                MiniCardComponentImpl.getContext(component).getString(R.string.dialog_no), null, new ReportConfirmCallback(this)).show(((FragmentActivity) MiniCardComponentImpl.getContext(component)).getSupportFragmentManager(), "minicard");
    }

    @Override
    public void onCancelClicked(boolean isAnchor, String reason) {
        MiniCardComponentImpl.callReportReportListClick(component, isAnchor, 0);
        MiniCardComponentImpl.getReportReasonDialog(component).dismiss();
    }
}
