/*
 * Shows a small centered loading dialog that plays a looping animation, with optional message
 * text. onCreate sets the layout, then initView adds animationView to the container, configures
 * looping, fills in the message and installs listener wrappers, and applyWindowSize makes the
 * window 86dp square. Every show or dismiss listener is wrapped so the animation starts on show
 * and is cleared on dismiss before the caller's listener runs. The protected constructor sets none
 * of the fields, so animationView, context, message and animationPath must be assigned before
 * onCreate.
 */
package com.tencent.ilive.loading;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.falco.base.libapi.lottie.LottieAnimationViewInterface;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

public class LoadingDialog extends ReportDialog {
    public LottieAnimationViewInterface animationView;
    public Context context;
    public TextView messageView;
    public String message;
    public String animationPath;

    protected LoadingDialog() {
        super(null);
    }

    /**
     * Needs the content view already inflated and animationView to be an actual View, since it is
     * cast before being added. The repeat mode and count values are passed straight to the
     * animation view.
     */
    public final void initView() {
        ((FrameLayout) findViewById(LoadingViewIds.loadingContainerView)).addView((View) animationView);
        animationView.setAnimation(animationPath);
        animationView.setRepeatMode(1);
        animationView.setRepeatCount(-1);
        messageView = (TextView)findViewById(LoadingViewIds.loadingMessageView);
        // A null or empty message leaves the text that the layout itself defines.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        // Passing null still installs both wrappers, so the animation plays and clears even
        // without caller listeners. A later call with a real listener replaces the wrapper with
        // one around that listener.
        setOnShowListener(null);
        setOnDismissListener(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉dialog的标题，需要在setContentView()之前
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LoadingLayoutIds.loadingLayout);
        // initView must follow setContentView because its findViewById lookups need the inflated
        // layout.
        initView();
        applyWindowSize();
    }

    /**
     * Wraps the caller's dismiss listener so the animation is always cleared first; the caller's
     * listener may be null.
     */
    public class DismissListenerWrapper implements DialogInterface.OnDismissListener
    {

        public DialogInterface.OnDismissListener dismissListener;

        public DismissListenerWrapper(DialogInterface.OnDismissListener listener){
            dismissListener = listener;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (animationView != null) ((View) animationView).clearAnimation();
            if (dismissListener != null) dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Wraps the caller's show listener so the animation starts playing before the caller is
     * notified.
     */
    public class ShowListenerWrapper implements DialogInterface.OnShowListener
    {
        public DialogInterface.OnShowListener showListener;

        public ShowListenerWrapper(DialogInterface.OnShowListener listener){
            showListener = listener;
        }

        @Override
        public void onShow(DialogInterface dialog) {
            if (animationView != null) animationView.playAnimation();
            if (showListener != null) showListener.onShow(dialog);
        }
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(new DismissListenerWrapper(listener));
    }

    @Override
    public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        super.setOnShowListener(new ShowListenerWrapper(listener));
    }

    @Override
    public void show() {
        // A second show while visible is ignored; -1 leaves the system UI flags untouched.
        if (isShowing()) {
            return;
        }
        showWithSystemUiVisibility(-1);
    }

    public final void applyWindowSize() {
        Window window = getWindow();
        if (window == null)
            return;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // 86dp is converted using the display density and truncated to int; at density 3.0 the
        // width becomes 258 px. Requires context to be non-null.
        layoutParams.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 86, context.getResources().getDisplayMetrics());
        layoutParams.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 86, context.getResources().getDisplayMetrics());
        window.setAttributes(layoutParams);
    }

    // -1 leaves the decor view's system UI visibility unchanged
    public void showWithSystemUiVisibility(int visibility) {
        if (visibility != -1) {
            Window window = getWindow();
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(visibility);
            }
        }
        // The isShowing check lets callers use this method directly without showing the dialog
        // twice.
        if (!isShowing()) {
            super.show();
        }
    }
}
