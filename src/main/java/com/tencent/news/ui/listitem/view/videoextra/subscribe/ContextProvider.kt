/*
 * Adapts an Android Context to the AbilityContext interface the ability handler receives.
 */
package com.tencent.news.ui.listitem.view.videoextra.subscribe

import android.content.Context
import com.tencent.news.basic.ability.api.AbilityContext

class ContextProvider(private val ctx: Context) : AbilityContext {

    override val context: Context? get() = ctx

}
