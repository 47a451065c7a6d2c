/*
 * Adds String helpers for blank checks, case-insensitive comparison, digit grouping, splitting,
 * JSON parsing, unit formatting and file existence. Every function first asks PatchRedirectCenter
 * for a redirector under group 37165 and its own short id. When a redirector is returned, the
 * arguments go to it, and its cast result is returned instead of running the body. Null input is
 * accepted everywhere except the receiver of addThousandSeparators.
 */
@file:JvmName("StringExtKt")

package com.tencent.news.extension

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.utils.text.StringUtil
import org.json.JSONObject
import java.io.File

/**
 * 是否为非空字符串
 */
fun String?.isNotNullOrBlank(): Boolean {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37165, 23.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            23.toShort(), this
        )) as Boolean
    }
    // Whitespace-only text counts as blank, so "  " gives false.
    return !this.isNullOrBlank()
}

/**
 * 忽略大小写判断字符串是否相同
 */
fun String?.equalsIgnoreCase(str: String?): Boolean {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37165, 6.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            6.toShort(), this,
            str
        )) as Boolean
    }
    return StringUtil.contains(this?.lowercase(), str?.lowercase())
}

/**
 * 将文本转换为千位分割格式
 * 例如 123456789 -> 123,456,789
 */
fun String.addThousandSeparators(): String {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37165, 35.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            35.toShort(), this
        )) as String
    }
    // Trimming first makes the grouping count from the last real character: " 1234" becomes
    // "1234", and at i = 0 (3 - 0) % 3 == 0, so a comma follows '1', giving "1,234"; the i check
    // keeps a comma off the end, and every character is grouped, not only digits.
    var input = this.trim()
    val builder = StringBuilder()
    for ((i, c) in input.withIndex()) {
        builder.append(c)
        // 从末尾起每三位插入一个分隔符
        if ((input.length - 1 - i) % 3 == 0 && i != input.length - 1) {
            builder.append(",")
        }
    }
    return builder.toString().trim()
}

/**
 * 使用 [delimiterOne] 与 [other] 切分字符串，
 * 去除每段首尾空白后，按照 两个一组 分组给到调用方
 */
fun splitByDelimiters(
    str: String?,
    delimiterOne: String,
    other: String
): List<List<String>>? {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37165, 33.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            33.toShort(), str,
            delimiterOne,
            other
        )) as List<List<String>>?
    }
    // Both delimiters split in one pass, then trimmed pieces are paired: "a=1; b=2" with "=" and
    // ";" gives [[a, 1], [b, 2]]; an odd count of pieces leaves a one-element last list, and ""
    // gives [[""]].
    return str?.split(delimiterOne, other)?.map { it.trim() }?.chunked(2)
}

/**
 * 将字符串按指定长度拆分为字符串列表，最后一段可能不足该长度。
 * 字符串为空或长度不大于 0 时返回空列表。
 */
fun String?.splitIntoChunks(length: Int): List<String> {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37165, 32.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            32.toShort(), this,
            length
        )) as List<String>
    }
    val result = mutableListOf<String>()
    // A non-positive length returns the empty list here, before the division below could use it.
    if (this.isNullOrEmpty() || length <= 0) return result
    val chunkSize = length
    val len = this.length
    // Ceiling division: 7 characters with length 3 give 7 / 3 = 2 plus 1 for the remainder, so the
    // chunks are [0,3), [3,6) and [6,7), the last cut short by minOf.
    val chunkCount = len / chunkSize + if (len % chunkSize == 0) 0 else 1
    for (i in 0 until chunkCount) {
        val start = i * chunkSize
        val end = minOf(start + chunkSize, len)
        result.add(this.substring(start, end))
    }
    return result
}

fun String?.parseJsonObject(): JSONObject? {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37165, 8.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            8.toShort(), this
        )) as JSONObject?
    }
    if (this == null) return null
    // runCatching turns any parse failure into null instead of throwing; that includes an empty
    // string or array text such as "[1]".
    return this.runCatching {
        JSONObject(this)
    }.getOrNull()
}

/**
 * 将字符串内容使用 [formatUnit] 处理
 * 内部使用 [StringUtil.formatWithUnitCallback] 方法
 * 如果结果为 null 则返回 空字符串 [""]
 */
fun String?.transformOrEmpty(formatUnit: ((CharSequence, CharSequence)->String)?): String {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37165, 17.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            17.toShort(), this,
            formatUnit
        )) as String
    }
    // Only a null from StringUtil.formatWithUnitCallback becomes ""; formatUnit itself may be null
    // and is passed on unchanged.
    return StringUtil.formatWithUnitCallback(this, formatUnit) ?: ""
}


/**
 * 判断文件是否存在
 */
fun String?.isFileExists(): Boolean {
    val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(37165, 31.toShort())
    if (redirector != null) {
        return (redirector.redirect(
            31.toShort(), this
        )) as Boolean
    }
    // Null or empty paths return false without touching the file system; File resolves a relative
    // path against the process working directory.
    if (this.isNullOrEmpty()) return false;
    return File(this).exists();
}
