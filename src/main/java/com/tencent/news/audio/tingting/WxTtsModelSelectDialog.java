/*
 * Shows a bottom-sliding dialog that lists the available TTS voice models, one row per entry from
 * WxTtsModelList. refreshModelList rebuilds the rows and sets this dialog as every row's click
 * listener. After a row click, onClick rebuilds the rows, dismisses the dialog and publishes a
 * ModelChangeEvent on the default RxBus. The close button, a background tap and the back key all
 * close the dialog and go through dismissWithReport.
 */
package com.tencent.news.audio.tingting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.audio.list.AudioLayoutIds;
import com.tencent.news.audio.list.AudioViewIds;
import com.tencent.news.audio.list.pojo.WxTtsModelList;
import com.tencent.news.audio.list.view.WxTtsModelItemView;
import com.tencent.news.commonutils.BaseV4DialogFragment;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

import java.util.List;

public class WxTtsModelSelectDialog extends BaseV4DialogFragment implements View.OnClickListener {
    public TextView titleView;
    public View closeButton;
    public LinearLayout modelContainer;

    @Override
    public String getNameTag() {
        return "TingTingPlayListDialog";
    }

    @Override
    public int getContentLayoutId() {
        return AudioLayoutIds.wxTtsModelSelectDialog;
    }

    @Override
    public void initViews() {
        // 配置dialog常规设置.
        setDialogBottomSlideStyle(getDialog());

        titleView = (TextView) $(AudioViewIds.dialogTitle);
        closeButton = $(AudioViewIds.dialogClose);
        modelContainer = (LinearLayout) $(ResIds.modelContainer);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Subclassed so that closing with the back key also goes through dismissWithReport after
        // the default back handling.
        Dialog dialog = new ReportDialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                dismissWithReport(WxTtsModelSelectDialog.this);
            }
        };
        return dialog;
    }

    @Override
    public void addListeners() {
        // 吸收点击事件防止传递到底下的内容区导致关闭Dialog
        ViewUtils.setClickListenerWithArg(titleView, 500, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ViewUtils.setClickListenerWithArg(closeButton, 500, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                dismissWithReport(WxTtsModelSelectDialog.this);
            }
        });
        // Taps outside the title, close button and rows reach the root view and close the dialog.
        ViewUtils.setClickListenerWithArg(rootView, 500, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                dismissWithReport(WxTtsModelSelectDialog.this);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ViewUtils.setTextValue(titleView, "声音切换");
        // The rows are built on every view creation, so they reflect the model list as it is at
        // that moment.
        refreshModelList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static void dismissWithReport(WxTtsModelSelectDialog dialog) {
        dialog.reportClose();
    }

    public final void reportClose() {

    }

    /**
     * Called for every model row, because refreshModelList registers this dialog as each row's
     * listener. The list is rebuilt before the dismiss.
     */
    @Override
    public void onClick(View v) {
        refreshModelList();
        dismiss();
        reportClose();
        // The event carries no data, so subscribers must read the current model state themselves.
        RxBus.getDefault().publish(new ModelChangeEvent());
    }

    public final void refreshModelList() {
        // Clearing first means repeated calls replace the rows instead of appending duplicates.
        modelContainer.removeAllViews();
        List<WxTtsModelList.Data> modelList = WxTtsModelList.getModelList();
        WxTtsModelList.Data data;
        for (int i = 0; i < modelList.size(); i++) {
            data = modelList.get(i);
            WxTtsModelItemView itemView = new WxTtsModelItemView(getContext());
            itemView.setData(data);
            itemView.setClickListener(this);
            // Only the final row hides its divider. For example, with three models the rows at i =
            // 0 and 1 keep theirs and i = 2 hides it; with one model that single row hides it.
            if (i == modelList.size() - 1) {
                itemView.hideDivider();
            }
            modelContainer.addView(itemView);
        }
    }

    /**
     * A field-less marker published after a model row is clicked; only its type tells subscribers
     * what happened.
     */
    public static class ModelChangeEvent {
        public ModelChangeEvent() {
        }
    }
}
