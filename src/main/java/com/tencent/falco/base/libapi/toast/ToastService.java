package com.tencent.falco.base.libapi.toast;

import android.widget.Toast;

import com.tencent.falco.base.libapi.Component2;

/**
 * 提示服务
 */
public interface ToastService extends Component2 {

    /**
     * @param type 提示的类型, 0为普通提示
     */
    void showToast(String text, int type);

    void showCenteredToast(String text, boolean isCenter);

    Toast createToast(String text, int duration);

    void show(String text);

    void setStyle(int duration, int textColor);

    void setTopOffset(int top);

    default void showToast(String text) {
        showToast(text, 0);
    }

    default void showToast(String text, boolean isCenter) {
        showCenteredToast(text, isCenter);
    }

    default void showMessage(String text) {
        show(text);
    }

    /** An error message (type 1). */
    default void showError(String text) {
        showToast(text, 1);
    }
}
