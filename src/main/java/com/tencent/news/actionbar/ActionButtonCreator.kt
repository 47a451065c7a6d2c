/*
 * Defines one action button kind: createButton builds its factory, and getOpType gives the integer
 * key under which ActionButtonRegistrarImpl stores it.
 */
package com.tencent.news.actionbar

import android.content.Context
import com.tencent.news.actionbar.actionButton.DataHolder
import com.tencent.news.actionbar.handler.ActionBarHost
import com.tencent.news.actionbar.model.ActionBarModel

interface ActionButtonCreator {

    fun createButton(context: Context, dataHolder: DataHolder<ActionBarModel>, host: ActionBarHost): ActionButtonFactory

    fun getOpType(): Int
}
