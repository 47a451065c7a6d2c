package com.tencent.falco.base.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.utils.HandlerUtils;

/**
 * 用系统Toast实现的提示服务; 需要先onCreate拿到Context, 之前的提示被丢弃
 */
public class DefaultToastService implements ToastService {

    private Context context;

    private int duration = Toast.LENGTH_SHORT;

    /**
     * 0表示沿用系统的文字颜色
     */
    private int textColor = 0;

    /**
     * 大于0时提示显示在顶部, 距顶部top像素
     */
    private int topOffset = 0;

    @Override
    public void onCreate(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        context = null;
    }

    @Override
    public void showToast(String text, int type) {
        show(text);
    }

    @Override
    public void showCenteredToast(String text, boolean isCenter) {
        HandlerUtils.runOnUiThread(() -> {
            Toast toast = createToast(text, duration);
            if (toast == null) {
                return;
            }
            if (isCenter) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        });
    }

    @Override
    public Toast createToast(String text, int duration) {
        if (context == null || text == null || text.isEmpty()) {
            return null;
        }
        Toast toast = Toast.makeText(context, text, duration);
        if (topOffset > 0) {
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, topOffset);
        }
        if (textColor != 0 && toast.getView() != null) {
            TextView textView = toast.getView().findViewById(android.R.id.message);
            if (textView != null) {
                textView.setTextColor(textColor);
            }
        }
        return toast;
    }

    @Override
    public void show(String text) {
        HandlerUtils.runOnUiThread(() -> {
            Toast toast = createToast(text, duration);
            if (toast != null) {
                toast.show();
            }
        });
    }

    @Override
    public void setStyle(int duration, int textColor) {
        this.duration = duration;
        this.textColor = textColor;
    }

    @Override
    public void setTopOffset(int top) {
        this.topOffset = top;
    }
}
