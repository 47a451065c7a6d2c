/*
 * Maps a tag header's data to the resource values used to draw it. Five of the six getters choose
 * between two resource ids depending on whether isComplexPost() holds, then resolve that id
 * through getDimenInt or getDimenFloatOffset; the corner radius uses the same id for all data.
 */
package com.tencent.news.biz.morningpost.view.header

import com.tencent.news.extension.getDimenFloatOffset
import com.tencent.news.extension.getDimenInt
import com.tencent.news.model.pojo.tag.TagHeaderModel
import com.tencent.news.model.pojo.tag.isComplexPost
import com.tencent.news.res.ResourceIds

object TagHeaderStyle {
    /**
     * Complex posts take Brand_Text_5 and all others take C2; the background, stroke, subtitle and
     * text getters below use the same two-way split.
     */
    fun getHeaderIconColor(data: TagHeaderModel.TagHeaderData) =
        getDimenInt(
            if (data.isComplexPost()) ResourceIds.Brand_Text_5
            else ResourceIds.C2
        )

    fun getHeaderCornerRadius(data: TagHeaderModel.TagHeaderData) =
        getDimenFloatOffset(ResourceIds.Corner_S2)

    fun getHeaderBackgroundColor(data: TagHeaderModel.TagHeaderData) =
        getDimenInt(
            if (data.isComplexPost()) ResourceIds.C11
            else ResourceIds.C0
        )

    fun getHeaderStrokeWidth(data: TagHeaderModel.TagHeaderData) =
        getDimenFloatOffset(
            if (data.isComplexPost()) ResourceIds.Border_S1
            else ResourceIds.Border_S
        )

    fun getHeaderSubtitleColor(data: TagHeaderModel.TagHeaderData) =
        getDimenInt(
            if (data.isComplexPost()) ResourceIds.C5
            else ResourceIds.C6
        )

    fun getHeaderTextColor(data: TagHeaderModel.TagHeaderData) =
        getDimenInt(
            if (data.isComplexPost()) ResourceIds.Global_Text_C6
            else ResourceIds.C3
        )
}
