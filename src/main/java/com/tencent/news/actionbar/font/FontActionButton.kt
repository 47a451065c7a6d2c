/*
 * Action bar button for font settings that turns itself on when its listeners are set up.
 */
package com.tencent.news.actionbar.font

import android.content.Context
import com.tencent.news.actionbar.actionButton.SimpleActionButton

class FontActionButton(context: Context?) : SimpleActionButton(context) {

    override fun initView() {
        super.initView()
    }

    override fun initListener() {
        super.initListener()
        setEnable(true)
    }
}
