package com.tencent.ilive.supervisionhistorycomponent.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ilive.supervisionhistorycomponent_interface.SupervisionHistoryContext;
import com.tencent.ilive.uicomponent.supervisionhistorycomponent.LayoutIds;
import com.tencent.ilive.uicomponent.supervisionhistorycomponent.SupervisionHistoryViewIds;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment;

/**
 * The supervision history over the room: a title with a close button above the list of banned
 * users (HistoryBannedFragment). In landscape it stands at the right edge, else at the bottom.
 */
public class SupervisionHistoryDialog extends ReportAndroidXDialogFragment {

    public SupervisionHistoryContext context;
    public boolean isLandscape;

    public static SupervisionHistoryDialog newInstance(SupervisionHistoryContext context, boolean isLandscape) {
        SupervisionHistoryDialog dialog = new SupervisionHistoryDialog();
        dialog.context = context;
        dialog.isLandscape = isLandscape;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.i_supervision_history_dialog, container, false);
        TextView title = root.findViewById(SupervisionHistoryViewIds.historyTitleText);
        title.setText("管理历史");
        root.findViewById(SupervisionHistoryViewIds.historyCloseButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // The list is made only while the room's side is there: without it nothing can load.
        if (context != null && savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(SupervisionHistoryViewIds.historyContainer,
                            HistoryBannedFragment.newInstance(context, null))
                    .commitAllowingStateLoss();
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        float density = getResources().getDisplayMetrics().density;
        if (isLandscape) {
            params.gravity = Gravity.END;
            params.width = (int) (375 * density);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = (int) (450 * density);
        }
        window.setAttributes(params);
    }
}
