/*
 * Describes how an item is displayed: three label lists, top and bottom separator line types,
 * background, action bar, schemes and several integer switches. Gson fills it, and @SerializedName
 * maps the JSON keys that differ from the property names.
 */
package com.tencent.news.data.model

import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.CommonBackground
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import java.io.Serializable

/**
 * Properties without an annotation are matched by their own names. Gson sets fields without
 * running Kotlin null checks, so a missing key can leave a non-null String such as scheme null.
 */
data class UIDto(
    val actionbar: ActionBarDto?,
    @SerializedName("up_labelList")
    val upLabelInfo: List<ListItemLeftBottomLabel>?,
    // 普通标签
    val labelList: List<ListItemLeftBottomLabel>?,
    @SerializedName("labelList_end")
    val labelListEnd: List<ListItemLeftBottomLabel>?,
    @SerializedName("top_sep_line_type")
    val topSepLineType: Int,
    @SerializedName("bottom_sep_line_type")
    val bottomSepLineType: Int,
    val commonBackground: CommonBackground?,

    val showType: String,

    val enablePublisherBar: Int,

    val scheme: String,
    val showWeiboFoot: Int,
    val directScheme: String,
    val enableShowWeiboActionBar: Int,
    val focusBtnStyle: Int,
    // 是否隐藏LabelBar
    val disableShowLabelBar: Int,
    // 是否隐藏EventBar
    val disableShowEventBar: Int,
) : Serializable
