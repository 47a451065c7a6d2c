/*
 * Packs and unpacks 32-bit ARGB colour ints and converts them to and from '#'-prefixed hex
 * strings, so that hex colours can be blended channel by channel. blendHex parses both strings
 * with parseColor, mixes the ints in blend, and formats the result with toHexString, which pads
 * each channel through toHexByte.
 */
package com.tencent.news.core.extension

class ColorHelper {

    companion object {

        /** 提取颜色的 alpha 通道 */
        fun alpha(color: Int): Int = color ushr 24

        /** 提取颜色的 red 通道 */
        fun red(color: Int): Int = (color shr 16) and 0xFF

        /** 提取颜色的 green 通道 */
        fun green(color: Int): Int = (color shr 8) and 0xFF

        /** 提取颜色的 blue 通道 */
        fun blue(color: Int): Int = color and 0xFF

        /** 将四个 8 位 ARGB 分量合成一个颜色 */
        fun argb(alpha: Int, red: Int, green: Int, blue: Int): Int =
            (alpha shl 24) or (red shl 16) or (green shl 8) or blue

        /** 颜色混合，按比例混合两个颜色 */
        fun blend(color1: Int, color2: Int, ratio: Float): Int {
            // ratio weights color2 and r weights color1, so 0 gives color1 and 1 gives color2;
            // e.g. red 0 and 255 at ratio 0.5 give 127 after toInt truncates.
            val r = 1 - ratio
            return argb(
                (alpha(color1) * r + alpha(color2) * ratio).toInt(),
                (red(color1) * r + red(color2) * ratio).toInt(),
                (green(color1) * r + green(color2) * ratio).toInt(),
                (blue(color1) * r + blue(color2) * ratio).toInt()
            )
        }

        /** 颜色混合（Hex 格式字符串），按比例混合两个十六进制颜色字符串 */
        fun blendHex(color1: String, color2: String, ratio: Float): String {
            val blended = blend(parseColor(color1), parseColor(color2), ratio)
            return toHexString(blended)
        }

        /** 判断是否为 hex 格式的颜色值 */
        fun isHexColor(str: String?): Boolean {
            if (str.isNullOrEmpty()) return false
            if (str[0] != '#') return false
            // Only the prefix and length are checked; non-hex digits make parseColor return 0.
            return str.length == 7 || str.length == 9
        }

        /** 将颜色值转换为十六进制字符串，isFull 为 true 时包含 alpha（#AARRGGBB），否则为 #RRGGBB */
        fun toHexString(color: Int, isFull: Boolean = true): String {
            val aStr = if (isFull) toHexByte(alpha(color)) else ""
            val rStr = toHexByte(red(color))
            val gStr = toHexByte(green(color))
            val bStr = toHexByte(blue(color))
            return "#$aStr$rStr$gStr$bStr"
        }

        /** 解析十六进制字符串颜色值为整数 */
        fun parseColor(str: String?): Int {
            if (str == null) return 0
            if (!isHexColor(str)) return 0
            val rgbStr = str.substring(1)
            // Parsing as Long lets an 8-digit value such as FF000000 exceed Int range without
            // failing; toInt then keeps the low 32 bits.
            val long = rgbStr.toLongOrNull(16) ?: return 0
            val isRgb = str.length == 7
            // A 6-digit #RRGGBB value gets an opaque FF alpha ORed in; 8-digit input already
            // carries its own alpha.
            return if (isRgb) (long or 0xFF00_0000L).toInt() else long.toInt()
        }

        /** 将单字节的颜色值转换为 2 位的十六进制字符串 */
        fun toHexByte(hex: Int): String {
            val str = hex.toString(16)
            // Pads single-digit channels, e.g. 5 becomes 05, so each channel always takes two
            // lowercase characters.
            return if (str.length == 1) "0$str" else str
        }
    }
}
