package com.tencent.news.data.utils

import com.tencent.news.data.model.AInfoDto
import com.tencent.news.data.model.BaseDto
import com.tencent.news.data.model.CommentDto
import com.tencent.news.data.model.UIDto
import com.tencent.news.data.model.UserDto
import com.tencent.news.model.pojo.BaseItem
import com.tencent.news.model.pojo.NewsModule

object DslDataUtils {

    /**
     * 从 BaseItem 中提取 UI 信息。
     *
     * @param baseItem 目标 BaseItem，可为空。
     * @return
     * `UIDto?`：若能成功提取，则返回 UIDto 实体类；否则返回 null。
     */
    @JvmStatic
    fun extractUi(baseItem: BaseItem?): UIDto? = baseItem?.dsl_item?.dsl_data?.ui

    /**
     * 解析 [BaseItem] 中保存的 AInfo 信息。
     */
    @JvmStatic
    fun extractAInfo(baseItem: BaseItem?): AInfoDto? = baseItem?.dsl_item?.dsl_data?.aInfo

    /**
     * 解析 [BaseItem] 中保存的基础数据结构。
     */
    @JvmStatic
    fun extractBase(baseItem: BaseItem?): BaseDto? = baseItem?.dsl_item?.dsl_data?.base

    /**
     * 解析 [BaseItem] 中保存的评论相关结构。
     */
    @JvmStatic
    fun extractComment(baseItem: BaseItem?): CommentDto? = baseItem?.dsl_item?.dsl_data?.comment

    /**
     * 解析 [BaseItem] 中保存的用户信息。
     */
    @JvmStatic
    fun extractUser(baseItem: BaseItem?): UserDto? = baseItem?.dsl_item?.dsl_data?.user

    /**
     * 解析 [BaseItem] 中保存的 NewsModule 数据。
     */
    @JvmStatic
    fun extractNewsModule(baseItem: BaseItem?): NewsModule? = baseItem?.dsl_item?.dsl_data?.newsModule
}
