package com.tencent.ads.v2.normalad.supercorner;

import android.view.View;

/**
 * Callbacks from the corner ad view. The view shown here calls only onCompletion and onCloseClick.
 */
public interface AdSuperCornerListener {
    /**
     * 异常错误回调
     * @param view 视图实例
     */
    void onError(View view);

    /**
     * 播放完成回调
     * @param view 视图实例
     */
    void onCompletion(View view);

    /**
     * 关闭按钮点击回调
     * @param view 视图实例
     */
    void onCloseClick(View view);

    /**
     * 销毁surface回调
     * @param view 视图实例
     */
    void onSurfaceTextureDestroyed(View view);
}
