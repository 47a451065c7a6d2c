/*
 * Registered creator that supplies a PosterButtonCreator factory under op type 12.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.actionbar.poster.PosterButtonCreator

@ActionBarCreator
class PosterCreator : ActionButtonCreator {
    override fun createButton(context: Context, dataHolder: DataHolder<ActionBarModel>, host: ActionBarHost): ActionButtonFactory {
        return PosterButtonCreator(context, dataHolder, host)
    }

    override fun getOpType(): Int {
        // 12 is this factory's map key in ActionButtonRegistrarImpl; another creator returning 12
        // would replace this entry or be replaced by it.
        return 12
    }
}
