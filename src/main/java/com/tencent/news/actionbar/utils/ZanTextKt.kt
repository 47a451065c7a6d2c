/*
 * Chooses the like-button label. The remote switch, true by default, forces the default text;
 * otherwise the listed article types and "0" or "1" show "0".
 */
@file:JvmName("ZanTextKt")

package com.tencent.news.actionbar.utils

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.Item

fun isHiddenArticleType(type: String?): Boolean =
    (type == "101" || type == "224" || type == "4" || type == "109" || type == "118" || type == "229" || type == "228" || type == "227" || type == "223")

fun Item?.getZanDisplayText(defaultText: String = "点赞"): String =
    if (RDConfig.getSwitch("text_pic_zan_show_default_text", true)) {
        defaultText
    } else if (isHiddenArticleType(this?.articletype)) {
        "0"
    } else {
        // A null item or article type becomes "", which gets the default text.
        when (this?.articletype ?: "") {
            "0", "1" -> "0"
            else -> defaultText
        }
    }
