/*
 * Registered creator that supplies a SchemeButtonCreator factory under op type 10.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel
import com.tencent.news.actionbar.scheme.SchemeButtonCreator

@ActionBarCreator
class SchemeCreator : ActionButtonCreator {

    override fun createButton(context: Context, dataHolder: DataHolder<ActionBarModel>, host: ActionBarHost): ActionButtonFactory {
        return SchemeButtonCreator(context, dataHolder, host)
    }

    override fun getOpType(): Int {
        // 10 is this factory's map key in ActionButtonRegistrarImpl; another creator returning 10
        // would replace this entry or be replaced by it.
        return 10
    }
}
