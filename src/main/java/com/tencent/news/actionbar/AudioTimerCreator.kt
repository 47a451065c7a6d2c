/*
 * Registered creator that supplies an AudioTimerActionButtonCreator factory under op type 13.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.audiotimer.AudioTimerActionButtonCreator
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel

@ActionBarCreator
class AudioTimerCreator : ActionButtonCreator {
    override fun createButton(context: Context, dataHolder: DataHolder<ActionBarModel>, host: ActionBarHost): ActionButtonFactory {
        return AudioTimerActionButtonCreator(context, dataHolder, host)
    }

    override fun getOpType(): Int {
        // 13 is this factory's map key in ActionButtonRegistrarImpl; another creator returning 13
        // would replace this entry or be replaced by it.
        return 13
    }
}
