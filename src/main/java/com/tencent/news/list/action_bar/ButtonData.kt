/*
 * Implements the imported button-data type with a list item, its channel and position, and an
 * optional comment.
 */
package com.tencent.news.list.action_bar

import com.tencent.news.actionbutton.ButtonData as IButtonData
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.pojo.Comment

data class ButtonData(
    val item: Item,
    val channel: String,
    val position: Int,
    val comment: Comment? = null
) : IButtonData
