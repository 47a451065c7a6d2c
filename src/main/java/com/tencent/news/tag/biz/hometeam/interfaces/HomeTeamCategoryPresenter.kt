/*
 * Presenter contract that is attached with a context and a list view that may be null, receives
 * category updates and is later detached.
 */
package com.tencent.news.tag.biz.hometeam.interfaces

import android.content.Context

import com.tencent.news.tag.biz.hometeam.model.CategoryInfo

interface HomeTeamCategoryPresenter {
    fun attach(ctx: Context, view: HomeTeamListView?)
    fun updateCategory(category: CategoryInfo)
    fun detach()
}
