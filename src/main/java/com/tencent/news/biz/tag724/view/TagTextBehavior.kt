/*
 * Binds a title TextView to buildTitle's result, which ViewUtils.setTextOrGone applies to the
 * view. The generic bindText call is routed here, with its text used as the channel and extra cast
 * to an Item.
 */
package com.tencent.news.biz.tag724.view

import android.widget.TextView
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.utils.view.ViewUtils

class TagTextBehavior : TitleTextBehavior() {

    override fun bindTitleView(view: TextView?, channel: String?, item: Item?) {
        titleView = view
        ViewUtils.setTextOrGone(view, buildTitle(channel, item))
    }

    override fun bindText(view: TextView?, text: String?, extra: Any?) {
        bindTitleView(view, text, extra as Item?)
    }


}
