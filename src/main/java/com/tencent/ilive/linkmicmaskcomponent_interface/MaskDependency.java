package com.tencent.ilive.linkmicmaskcomponent_interface;

import android.content.Context;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.lottie.LottieAnimationViewInterface;

/**
 * mask模块依赖三方的能力
 */
public interface MaskDependency {

    /**
     * 创建lottie
     */
    LottieAnimationViewInterface createLottie(Context context);

    /**
     * 获取日志模块
     */
    LogInterface getLog();
}
