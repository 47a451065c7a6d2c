package com.tencent.news.utils.interfaces;

/**
 * Keys of the values that the app computes locally and hands to the utils layer through
 * AppConfig (see LocalConfigHelper).
 */
public enum LocalConfigKey {
    soBit,
    sharpPNeedForceUpgrade,
    mapSharpPResId,
}
