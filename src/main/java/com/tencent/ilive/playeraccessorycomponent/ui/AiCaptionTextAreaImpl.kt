/*
 * Exposes the title and subtitle TextViews of a StableAccessoryView's inflated layout as an
 * AccessoryTextHolder, looking each one up by id on every call instead of caching it.
 */
package com.tencent.ilive.playeraccessorycomponent.ui

import android.widget.TextView

import com.tencent.ilive.playeraccessorycomponent_interface.accessory.AccessoryTextHolder
import com.tencent.news.res.ResIds

/**
 *  ai字幕文本显示区域
 */
internal class AiCaptionTextAreaImpl(
    private val accessoryView: StableAccessoryView
) : AccessoryTextHolder {

    override fun getTitleView(): TextView {
        return accessoryView.findViewById(ResIds.ai_caption_title_text)
    }

    override fun getSubtitleView(): TextView {
        return accessoryView.findViewById(ResIds.ai_caption_subtitle_text)
    }
}
