/*
 * Turns a news-detail JSON into SimpleNewsDetail data and edits template text with labels. Each
 * dispatch function passes a callback to HtmlParserRegistry.dispatchMatching. For every parser
 * handed to it, that callback collects attributes, insert labels or replace labels, or fills the
 * detail. insertFakeLabels and replaceFakeLabels take the InsertLabel and ReplaceLabel types those
 * functions build, and they return null or blank text unchanged.
 */
@file:JvmName("NewsHtmlParserKt")

package com.tencent.news.api

import com.tencent.news.extension.putSafely
import com.tencent.news.model.pojo.NewsDetailContent
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.module.webdetails.detailcontent.NewsDetailLogger
import org.json.JSONObject

fun insertFakeLabels(text: String?, labels: List<InsertLabel>): String? {
    if (text == null || text.isBlank()) {
        return text;
    }
    // 过滤掉重复的插入位置，同一位置只保留第一个标签
    val masterSet = mutableSetOf<Int>();
    val listToInsert = mutableListOf<InsertLabel>();
    for (label in labels) {
        if (masterSet.add(label.insertPos)) {
            listToInsert.add(label);
        }
    }
    // Sort the indices in descending order
    val sortedList = listToInsert.sortedWith { a: InsertLabel, b: InsertLabel -> b.insertPos - a.insertPos };

    // Build the final string by inserting labels from the highest index to the lowest
    val rStr = StringBuilder(text);
    for (insertLabel in sortedList) {
        // Each insertPos must lie within 0 to the current length, otherwise StringBuilder.insert
        // throws.
        rStr.insert(insertLabel.insertPos, insertLabel.label);
    }

    val realString = rStr.toString();
    if (sortedList.isNotEmpty()) {
        NewsDetailLogger.warn("Parse", "插入伪标签：${sortedList}  \n当前模板：$realString");
    }
    return realString;
}

fun replaceFakeLabels(text: String?, labels: List<ReplaceLabel>): String? {
    if (text == null || text.isBlank()) {
        return text;
    }
    // Patterns apply in list order, each on the previous result, so a later pattern can match text
    // that an earlier label produced.
    var realString: String = text;
    labels.forEach { cell ->
        val reg = cell.pattern.toRegex();
        // The label is a Regex replacement string, so a $ or backslash in it acts as a group
        // reference or an escape.
        realString = reg.replace(realString, cell.label);
    };
    if (labels.isNotEmpty()) {
        NewsDetailLogger.warn("Parse", "替换伪标签：${labels}  \n当前模板：$realString");
    }
    return realString;
}

fun dispatchBuildAttribute(detail: SimpleNewsDetail, json: JSONObject) {
    // 逐个解析器收集属性，写入 attr 与 allAttr
    HtmlParserRegistry.dispatchMatching(detail, json) { parser ->
        val attributes = parser.parseAttributes(detail, json);
        attributes?.forEach { kv ->
            val attrKey = kv.attrKey;
            val obj = kv.attrObj;
            val allJson = kv.allAttrJson;
            // If a later parser returns the same attrKey, it overwrites the earlier entry in attr.
            detail.attr[attrKey] = obj;
            detail.allAttr.putSafely(attrKey, allJson);
        }
    };
}

fun dispatchBuildInsertLabels(detail: SimpleNewsDetail, json: JSONObject): List<InsertLabel> {
    val insertLabels = mutableListOf<InsertLabel>();
    HtmlParserRegistry.dispatchMatching(detail, json) { parser ->
        val labels = parser.parseLabels(detail, json);
        labels?.let {
            // Labels are concatenated in parser order, and duplicate positions are kept.
            insertLabels.addAll(it);
        };
    };
    return insertLabels;
}

fun dispatchBuildReplaceLabels(detail: SimpleNewsDetail, json: JSONObject): List<ReplaceLabel> {
    val insertLabels = mutableListOf<ReplaceLabel>();
    HtmlParserRegistry.dispatchMatching(detail, json) { parser ->
        val labels = parser.parseItems(detail, json);
        labels?.let {
            insertLabels.addAll(it);
        };
    };
    return insertLabels;
}

/**
 * 让各解析器用 json 填充 SimpleNewsDetail
 */
fun dispatchParseNewsDetail(detail: SimpleNewsDetail, json: JSONObject) {
    HtmlParserRegistry.dispatchMatching(detail, json) { parser ->
        parser.fillDetail(detail, json)
    };
}

/**
 * 从 json 的 content 字段解析正文内容
 */
fun parseNewsDetailContent(json: JSONObject): NewsDetailContent? {
    // A missing content object yields null; a missing text or version becomes an empty string
    // through optString.
    val content = json.optJSONObject("content");
    if (content != null) {
        val detailWrapper = NewsDetailContent(
            content.optString("text"), content.optString("version")
        )
        return detailWrapper;
    }
    return null;
}
