/*
 * Measures how a title lays out: getNumOfLines parses the JSON request into a map and a
 * NumOfLines, and computeLineCount lays the text out with StaticLayout to count its lines.
 * trimToFit then finds where the last allowed line must end so that an extra reserved width still
 * fits. The results are written back into the same map as lineCount and preEllipsizeIndex and
 * returned as JSON, so every input key is echoed back.
 */
package com.tencent.news.hippy.core.turbo

import android.text.Layout
import android.text.StaticLayout
import com.tencent.mtt.hippy.HippyEngineContext
import com.tencent.mtt.hippy.annotation.HippyMethod
import com.tencent.mtt.hippy.annotation.HippyNativeModule
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase
import com.tencent.news.hippy.list.getGson
import com.tencent.news.ui.listitem.TextPaintHolder
import com.tencent.news.utils.adapt.floatToPx

/**
 * 测量文本的行数，以及超出最大行数时末行省略前的截断位置
 */
@HippyNativeModule(name = "numOfLines")
class NumOfLinesTurboModule(context: HippyEngineContext) : HippyNativeModuleBase(context) {

    @HippyMethod(isSync = true)
    fun getNumOfLines(json: String?): String? {
        json ?: return null
        val map = getGson().fromJson<LinkedHashMap<String, Any>>(json, LinesMapTypeToken().type)
            ?: return json
        val lines = NumOfLines.fromMap(map)
        // When the parameters are invalid, the map is serialized without the two result keys.
        if (computeLineCount(lines)) {
            map["lineCount"] = lines.lineCount
            map["preEllipsizeIndex"] = lines.preEllipsizeIndex
        }
        return getGson().toJson(map)
    }

    fun computeLineCount(lines: NumOfLines): Boolean {
        if (!lines.isValid()) {
            // 无效参数，不处理
            return false
        }
        val textPaint = TextPaintHolder.getPaint()
        // The text size is converted with floatToPx before measuring, and so are both widths, so
        // all comparisons are made in pixels.
        textPaint.textSize = lines.textSize.floatToPx().toFloat()
        // Uses a spacing multiplier of 1, no extra spacing, and font padding included.
        val staticLayout = StaticLayout(
            lines.title,
            textPaint,
            lines.ellipsizeWidth.floatToPx(),
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            true
        )
        lines.lineCount = staticLayout.lineCount
        trimToFit(lines, staticLayout)
        return true
    }

    fun trimToFit(lines: NumOfLines, staticLayout: StaticLayout) {
        // Trimming runs only when a positive maxLines is exceeded and the reserved width is
        // positive and smaller than ellipsizeWidth; for example, maxLines 2 with lineCount 3
        // trims, but lineCount 2 does not.
        if (lines.maxLines <= 0 ||
            lines.width <= 0 ||
            lines.width >= lines.ellipsizeWidth ||
            lines.lineCount <= 0 ||
            lines.lineCount <= lines.maxLines
        ) {
            // 不需要裁剪，或者无法裁剪
            return
        }

        val targetIndex = lines.maxLines - 1
        val text = staticLayout.text
        val lineStart = staticLayout.getLineStart(targetIndex)
        var lineEnd = staticLayout.getLineEnd(targetIndex)
        var actualText = text.subSequence(lineStart, lineEnd).toString()
        var width = staticLayout.paint.measureText(actualText)
        // Drops one character at a time from the end of line maxLines-1 until its measured width
        // plus the reserved width fits; for example, with ellipsizeWidth 300 px and a reserved
        // width of 40 px, it stops once the text measures 260 px or less.
        while (width + lines.width.floatToPx() > lines.ellipsizeWidth.floatToPx()) {
            val newLineEnd = lineEnd - 1
            if (lineEnd <= lineStart) {
                // 无法裁剪
                lineEnd = newLineEnd
                break
            }

            actualText = text.subSequence(lineStart, newLineEnd).toString()
            width = staticLayout.paint.measureText(actualText)
            lineEnd = newLineEnd
        }
        // lineEnd started from getLineEnd, so preEllipsizeIndex is an offset into the whole text
        // and not within the line.
        lines.preEllipsizeIndex = lineEnd
    }
}
