package com.tencent.news.ui.cornerlabel.common

import android.os.Parcelable
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import kotlinx.parcelize.Parcelize

/**
 * 长视频角标数据
 */
@Parcelize
data class CornerLabelLongVideoEntity(
    val rightBottomLabel: ListItemLeftBottomLabel?
) : Parcelable
