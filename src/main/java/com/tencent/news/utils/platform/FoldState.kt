package com.tencent.news.utils.platform

/**
 * 折叠屏状态，由 FoldStateDetector.getFoldState 从 WindowLayoutInfo 算出。
 */
enum class FoldState {
    /** 没有折叠特征（外屏或非折叠设备） */
    OUT_SCREEN,
    /** 有折叠特征但不属于下面几种 */
    NORMAL,
    /** 展平且折痕分隔屏幕 */
    SEPARATE,
    /** 半折、折痕水平（悬停） */
    HORIZONTAL_HOVER,
    /** 半折、折痕竖直 */
    VERTICAL_HOVER,
}
