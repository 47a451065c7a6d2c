/*
 * Builds the user bar view for a video widget from its style value. The heavy and slight styles
 * are built directly. Any other style is looked up in a registry collected under RegVideoUserBar.
 * A missing creator or an exception gives null.
 */
package com.tencent.news.video.list.cell.cpbar

import android.content.Context
import android.view.View
import com.tencent.far.highorder.HighOrderRegister
import com.tencent.far.highorder.HighOrderRegistry
import com.tencent.far.highorder.RegisterTable
import com.tencent.far.highorder.internal.ObjectHighOrderQuery
import com.tencent.news.video.componentsexp.model.UserBarStyle
import com.tencent.news.video.componentsexp.model.WidgetUserBarData

@HighOrderRegister(RegVideoUserBar::class)
object UserBarViewFactory2 {
    @RegisterTable
    lateinit var creators: HighOrderRegistry<UserBarViewFactory>

    init {
        // Queries the registry by the RegVideoUserBar class name, so the string must match that
        // class's package and name.
        creators = ObjectHighOrderQuery<UserBarViewFactory>("com.tencent.news.video.list.cell.cpbar.RegVideoUserBar") as HighOrderRegistry<UserBarViewFactory>
    }

    /**
     * 重型和轻型样式内置创建，其余样式从注册表查找，创建失败返回 null
     */
    fun createUserBar(data: WidgetUserBarData, context: Context): View? {
        // For example, an unregistered style gives null from find, so no view is created.
        return when (data.style) {
            UserBarStyle.STYLE_HEAVY.value -> createHeavyBar(context)
            UserBarStyle.STYLE_SLIGHT.value -> createSlightBar(context)
            else -> runCatching { creators.find(data.style)?.createView(data, context) }.getOrNull()
        }
    }

    fun createSlightBar(context: Context): VideoUserBarStyleSlight = VideoUserBarStyleSlight(context)
    fun createHeavyBar(context: Context): VideoUserBarStyleHeavy = VideoUserBarStyleHeavy(context)
}
