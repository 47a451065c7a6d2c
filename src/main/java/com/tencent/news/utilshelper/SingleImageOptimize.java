package com.tencent.news.utilshelper;

/**
 * 单图优化的方案：remote switch value 1 to 4 picks a variant (see SingleImageOptimizeHelper), any
 * other value keeps the normal style.
 */
public enum SingleImageOptimize {
    NORMAL,
    BETTER_TIME_AND_PLAY,
    BETTER_TITLE,
    BETTER_ICON,
    BETTER_TITLE_AND_ICON
}
