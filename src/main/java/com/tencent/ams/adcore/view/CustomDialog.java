package com.tencent.ams.adcore.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The ad core's own confirm dialog, for when the host shows none: an optional message over a
 * negative and a positive button. A button press hands the dialog and its DialogInterface button
 * code to its listener, then closes the dialog.
 */
public class CustomDialog extends Dialog {

    private final TextView messageView;
    private final TextView negativeButton;
    private final TextView positiveButton;

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);

        messageView = new TextView(context);
        messageView.setTextColor(Color.BLACK);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setVisibility(View.GONE);
        root.addView(messageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = createButton(context, Color.GRAY);
        positiveButton = createButton(context, Color.parseColor("#FF3377FF"));
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private static TextView createButton(Context context, int color) {
        TextView button = new TextView(context);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setVisibility(View.GONE);
        return button;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public CustomDialog setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CustomDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        bindButton(positiveButton, text, listener, DialogInterface.BUTTON_POSITIVE);
        return this;
    }

    public CustomDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        bindButton(negativeButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
        return this;
    }

    public CustomDialog setCancelListener(DialogInterface.OnCancelListener listener) {
        setOnCancelListener(listener);
        return this;
    }

    private void bindButton(TextView button, String text, final DialogInterface.OnClickListener listener,
            final int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(CustomDialog.this, which);
            }
            dismiss();
        });
    }
}
