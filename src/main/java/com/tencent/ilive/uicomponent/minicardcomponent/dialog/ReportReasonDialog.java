/*
 * Shows a full-width dialog anchored to the bottom that lists report reasons. The caller supplies
 * the reasons, title, follow state and callback through setData and setReasonCallback before the
 * views are built, because initViews hands those fields to a ReportReasonAdapter once. Taps on the
 * cancel button or the surrounding area both report a cancel to the callback along with the follow
 * state, while taps on the title are absorbed.
 */
package com.tencent.ilive.uicomponent.minicardcomponent.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.ilive.uicomponent.minicardcomponent.adapter.ReportReasonAdapter;
import com.tencent.ilive.uicomponent.minicardcomponent.MiniCardResIds;
import com.tencent.ilive.uicomponent.minicardcomponent.MiniCardLayouts;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardComponent;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.List;

/**
 * <p>
 * 举报理由弹窗
 */
public class ReportReasonDialog extends BaseDialogFragment {

    // 外围
    public FrameLayout outsideArea;
    // title
    public TextView titleView;
    // 取消
    public TextView cancelButton;
    public ListView reasonList;

    // 数据
    public boolean isFollowed;
    public List<String> reasons;
    public String reportTitle;

    /**
     * Shared by the adapter and the cancel handling; when it is null, cancel taps report nothing.
     */
    public MiniCardComponent.ReportReasonCallback reasonCallback;

    public ReportReasonDialog() {
    }

    public static ReportReasonDialog newInstance() {
        return new ReportReasonDialog();
    }

    @Override
    public void initViews() {
        outsideArea = contentView.findViewById(MiniCardResIds.REPORT_REASON_OUTSIDE);
        titleView = contentView.findViewById(MiniCardResIds.REPORT_REASON_TITLE);
        cancelButton = contentView.findViewById(ResIds.REPORT_CANCEL);
        cancelButton.setText("取消");
        reasonList = contentView.findViewById(MiniCardResIds.REPORT_REASON_LIST);
        // The adapter receives the field values as they are now, so a later setData call does not
        // change a list already shown.
        reasonList.setAdapter(new ReportReasonAdapter(requireContext(), isFollowed, reasons, reportTitle, reasonCallback));
    }

    @Override
    public int getLayoutId() {
        return MiniCardLayouts.REPORT_REASON_DIALOG;
    }

    @Override
    public void bindListeners() {
        View.OnClickListener closeDialog = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // 关闭弹窗回调
                if (reasonCallback != null) {
                    // Reports the follow state and the cancel label; the shown code does not
                    // dismiss the dialog itself here.
                    reasonCallback.onCancelClicked(isFollowed, "取消");
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        };

        // An empty listener makes the title consume its own clicks, so taps on it never reach the
        // outside area's cancel handling.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止穿透
            }
        });

        outsideArea.setOnClickListener(closeDialog);

        cancelButton.setOnClickListener(closeDialog);
    }

    @Override
    public void setupWindow() {
        // Cancelable is set even when there is no dialog yet. The window settings below need both
        // a dialog and its window and are skipped if either is missing.
        setCancelable(true);
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(true);

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attrs = window.getAttributes();
        // Full width with bottom gravity makes the dialog sit as a sheet along the bottom edge.
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.gravity = Gravity.BOTTOM;
        window.setAttributes(attrs);
    }

    /**
     * Only stores the values, so it must run before initViews builds the adapter.
     */
    public void setData(boolean isFollowed, List<String> reasonItems, String title) {
        this.isFollowed = isFollowed;
        this.reasons = reasonItems;
        this.reportTitle = title;
    }

    public void setReasonCallback(MiniCardComponent.ReportReasonCallback callback) {
        this.reasonCallback = callback;
    }

    @Override
    public String getNameTag() {
        return "ReportDialog";
    }
}
