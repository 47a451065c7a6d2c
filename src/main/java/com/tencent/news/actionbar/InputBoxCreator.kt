/*
 * Registered creator that supplies an InputActionButtonCreator factory under op type 9.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.inputbox.InputActionButtonCreator
import com.tencent.news.actionbar.model.ActionBarModel

@ActionBarCreator
class InputBoxCreator : ActionButtonCreator {
    override fun createButton(context: Context, dataHolder: DataHolder<ActionBarModel>, host: ActionBarHost): ActionButtonFactory {
        return InputActionButtonCreator(context, dataHolder, host)
    }

    override fun getOpType(): Int {
        // 9 is this factory's map key in ActionButtonRegistrarImpl; another creator returning 9
        // would replace this entry or be replaced by it.
        return 9
    }
}
