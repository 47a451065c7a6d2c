/*
 * Registered creator that supplies a FontActionButtonCreator factory under op type 21.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.font.FontActionButtonCreator
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel

/**
 * The annotation puts this class in the table that ActionBarCreatorRegistry reads.
 */
@ActionBarCreator
class FontButtonCreator : ActionButtonCreator {

    override fun createButton(
            context: Context,
            dataHolder: DataHolder<ActionBarModel>,
            host: ActionBarHost
    ): ActionButtonFactory {
        return FontActionButtonCreator(context, dataHolder, host)
    }

    override fun getOpType(): Int {
        // 21 is this factory's map key in ActionButtonRegistrarImpl; another creator returning 21
        // would replace this entry or be replaced by it.
        return 21
    }
}
