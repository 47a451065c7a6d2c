package com.tencent.falco.base.barrage.model.utils;

import android.content.Context;

import com.tencent.falco.utils.DisplayUtils;

/**
 * 弹幕车道的尺寸计算
 */
public class ChannelUtils {

    /**
     * 单条车道的尺寸(px), 即弹幕行高(dp)换算后的像素值, 至少为1
     */
    public static int getLaneSize(Context context, int itemHeightDp) {
        return Math.max(1, DisplayUtils.dp2px(context, itemHeightDp));
    }

    /**
     * dp 换算为像素
     */
    public static int dipToPx(Context context, int dp) {
        return DisplayUtils.dp2px(context, dp);
    }
}
