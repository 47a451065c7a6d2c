/*
 * Holds a title bar's id as the entity carried in TitleBarState.
 */
package com.tencent.news.widget.titlebar.model

import com.tencent.news.arch.mvi.domain.model.IEntity

data class TitleBarEntity(
    val id: String
): IEntity
