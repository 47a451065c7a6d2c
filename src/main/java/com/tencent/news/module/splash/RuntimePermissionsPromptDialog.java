/*
 * Shows a full-screen permission explanation dialog that an outside touch cannot close, with body
 * and confirm text taken from the overridable getContent and getConfirmText. onCreateDialog builds
 * the view and wires the confirm button, which dismisses the dialog and then runs confirmCallback;
 * cancellation, such as a back press, runs cancelListener through onCancel instead. Both callbacks
 * are read only when their event fires.
 */
package com.tencent.news.module.splash;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.res.R;
import com.tencent.news.ui.privacy_setting.NewsPermissionPrivacySetting;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment;

import org.jetbrains.annotations.NotNull;

/**
 * 包内运行时权限说明弹窗.
 */
public class RuntimePermissionsPromptDialog extends ReportAndroidXDialogFragment {

    public interface ConfirmCallback {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    public ConfirmCallback confirmCallback;

    public CancelListener cancelListener;
    public View rootView;

    @Override
    public void show(@NotNull FragmentManager manager, String tag) {
        try {
            if (manager != null) {
                // commitAllowingStateLoss keeps a show after state saving from throwing; any other
                // exception is swallowed, and a null manager shows nothing.
                manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The base class handles cancellation before the listener runs; the confirm button never
        // reaches here, because it dismisses rather than cancels.
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //noinspection ConstantConditions
        Dialog dialog = new ReportDialog(getActivity(), R.style.runtime_permissions_prompt_dialog);

        //设置布局文件
        dialog.setContentView(com.tencent.news.privacy.R.layout.privacy_dialog_permissions_prompt);
        //设置弹窗不可以通过点击外面消失，按返回键还是可以finish的
        dialog.setCanceledOnTouchOutside(false);
        //设置全屏
        Window window = dialog.getWindow();
        if (window != null) {
            // Stretches the window to the screen with a transparent background, then pads the
            // decor view by the D30 dimension on the left, right and bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            final int padding = DimenUtils.getDimensionPixelSize(R.dimen.D30);
            window.getDecorView().setPadding(padding, 0, padding, padding);
        }

        // rootView stays null until the dialog has been created.
        rootView = dialog.findViewById(R.id.root_view_group);

        final AsyncImageView asyncImageView = rootView.findViewById(R.id.iv_content_icon);
        asyncImageView.setUrl("https://img.example/permissions/prompt_icon", ImageType.SMALL_IMAGE, 0);

        final TextView contentTv = rootView.findViewById(R.id.tv_title_tips);
        // Goes through the overridable getter, so a subclass such as the location prompt supplies
        // its own text.
        ViewUtils.setTextValue(contentTv, getContent());

        final TextView confirmTv = rootView.findViewById(R.id.tv_confirm);
        ViewUtils.setTextValue(confirmTv, getConfirmText());
        ViewUtils.setClickListenerSafe(confirmTv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // The dialog is dismissed before confirmCallback runs, and the two EventCollector
                // calls bracket the whole click for reporting.
                dismissAllowingStateLoss();
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        return dialog;
    }

    public String getConfirmText() {
        // Reads the label from the remote privacy setting each time the dialog is built.
        return NewsPermissionPrivacySetting.getNewInstalledConfirm(RemoteConfigHelper.getInstance().getRemoteConfig().newsPermissionPrivacySetting);
    }

    public String getContent() {
        // The app name is passed along with the remote privacy setting to build the body text.
        String appName = AppUtil.getString5(com.tencent.news.R.string.app_name);
        return NewsPermissionPrivacySetting.getNewInstalledContent(RemoteConfigHelper.getInstance().getRemoteConfig().newsPermissionPrivacySetting, appName);
    }

    public void setConfirmCallback(ConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }
}
