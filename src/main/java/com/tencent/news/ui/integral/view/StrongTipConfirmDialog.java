/*
 * Confirmation dialog fragment with a background image, a confirm button, a close button and a
 * close icon. initView binds the views from rootView and fires DialogListener.onShown. initData
 * wires the three click targets and loads the background with two URLs. Confirm runs the
 * ActionCallback, then onConfirm, then dismisses. The close button and the close icon dismiss
 * first and then call onClose. The setters return this for chaining and must be called before the
 * views are built, because initView already reads listener3.
 */
package com.tencent.news.ui.integral.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.news.CommonResIds;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.commonutils.BaseDialog;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class StrongTipConfirmDialog extends BaseDialog {


    public ImageView closeIcon;
    public AsyncImageView bgImage;
    public TextView confirmButton;
    public TextView closeButton;
    public ActionCallback callback;
    public DialogListener listener3;


    /**
     * Attaches an empty arguments Bundle so getArguments is not null for this fragment.
     */
    public static StrongTipConfirmDialog newInstance() {
        StrongTipConfirmDialog strongTipConfirmDialog = new StrongTipConfirmDialog();
        strongTipConfirmDialog.setArguments(new Bundle());
        return strongTipConfirmDialog;
    }

    /**
     * If this is set after initView has run, the onShown call for that showing is missed.
     */
    public StrongTipConfirmDialog setListener(DialogListener listener) {
        listener3 = listener;
        return this;
    }

    public StrongTipConfirmDialog setCallback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void initView() {
        closeIcon = (ImageView) rootView.findViewById(ResIds.closeIcon);
        bgImage = (AsyncImageView) rootView.findViewById(CommonResIds.resId011);
        confirmButton = rootView.findViewById(CommonResIds.resId023);
        closeButton = rootView.findViewById(CommonResIds.resId261);
        // onShown is sent when the views are bound, the only point where the dialog reports being
        // shown.
        if (listener3 != null) {
            listener3.onShown();
        }
    }

    @Override
    public void initData() {
        // On confirm, the callback's action runs before the listener hears onConfirm, and both run
        // before the dialog is dismissed.
        ViewUtils.setClickListenerSafe(confirmButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                if (callback != null) {
                    callback.onAction();
                }
                if (listener3 != null) {
                    listener3.onConfirm();
                }
                // dismissAllowingStateLoss lets the dialog close even after the host's state has
                // been saved, where a plain dismiss would throw.
                StrongTipConfirmDialog.this.dismissAllowingStateLoss();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        ViewUtils.setClickListenerSafe(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                // Unlike confirm, the close paths dismiss first and notify afterwards.
                StrongTipConfirmDialog.this.dismissAllowingStateLoss();
                if (listener3 != null) {
                    listener3.onClose();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        ViewUtils.setClickListenerSafe(closeIcon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                StrongTipConfirmDialog.this.dismissAllowingStateLoss();

                if (listener3 != null) {
                    listener3.onClose();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        // Following the day-then-night order used with SkinHelper.setImageUrl elsewhere, the first
        // URL is used for the day skin and the second for the night skin.
        SkinHelper.setImageUrl(bgImage,
                "https://static.example/0/77fb2089ff82c0f04d50d4c49ab1504b/0",
                "https://static.example/0/6d0ff12498babc98320220a9a6ec5ed8/0",
                0);
    }

    @Override
    public int getLayoutId() {
        return ResourceIdBlockA.resIdF024;
    }

    /**
     * Action run when the user confirms, before the dialog closes.
     */
    public interface ActionCallback {
        public void onAction();
    }

    /**
     * Reports the dialog being shown, confirmed, or closed by either close control.
     */
    public interface DialogListener {
        public void onShown();

        public void onClose();

        public void onConfirm();
    }

    @Override
    public String getFragmentTag() {
        return "close_strong_tip_confirm_dialog";
    }
}
