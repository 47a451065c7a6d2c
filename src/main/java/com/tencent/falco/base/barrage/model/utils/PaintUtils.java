package com.tencent.falco.base.barrage.model.utils;

import android.graphics.Paint;
import android.text.TextPaint;

/**
 * 弹幕绘制用的画笔
 */
public class PaintUtils {

    /**
     * 抗锯齿的文字画笔, 颜色和字号由绘制时设置
     */
    public static TextPaint createTextPaint() {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }
}
