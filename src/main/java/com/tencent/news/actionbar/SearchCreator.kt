/*
 * Registered creator that supplies a SearchButtonCreator factory under op type 20.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.actionbar.search.SearchButtonCreator

@ActionBarCreator
class SearchCreator : ActionButtonCreator {
    override fun createButton(context: Context, dataHolder: DataHolder<ActionBarModel>, host: ActionBarHost): ActionButtonFactory {
        return SearchButtonCreator(context, dataHolder, host)
    }

    override fun getOpType(): Int {
        // 20 is this factory's map key in ActionButtonRegistrarImpl; another creator returning 20
        // would replace this entry or be replaced by it.
        return 20
    }
}
