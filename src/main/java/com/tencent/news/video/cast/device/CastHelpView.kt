/*
 * Builds a vertical help panel. Two title and content pairs come from a Config object, and a guide
 * line is built from two guide strings plus an icon. The link part of the guide line opens the
 * config's second link through RouterFacade when tapped. LinkMovementMethod lets the TextView pass
 * taps to that clickable span. SkinHelper receives two spanned versions of the guide line, which
 * differ only in link colour: linkColor and linkColorNight.
 */
package com.tencent.news.video.cast.device

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getColorById
import com.tencent.news.extension.inflateView
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.ColoredClickableSpan
import com.tencent.news.ui.view.buildSpanned
import com.tencent.news.ui.view.iconfont.appendIconRes
import com.tencent.news.video.VideoResIds
import com.tencent.news.video.VideoResourceIds

class CastHelpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val config: Config = Config()

    /**
     * The text and span arguments are ignored, and the link is read from config each time the span
     * is clicked.
     */
    private val onClick = ColoredClickableSpan.OnSpanClickListener { text, span ->
        RouterFacade.requestFromString(context, config.getLink2()).navigate()
    }

    init {
        inflateView(VideoResIds.castHelpView, this, true)
        orientation = VERTICAL
        (findChildView<TextView>(VideoResourceIds.firstTitle, this)).text = config.getTitle12()
        (findChildView<TextView>(VideoResourceIds.firstContent, this)).text = config.getContent12()
        (findChildView<TextView>(VideoResourceIds.secondTitle, this)).text = config.getTitle22()
        (findChildView<TextView>(VideoResourceIds.secondContent, this)).text = config.getContent22()

        val guide12 = config.getGuide12()
        val guide22 = config.getGuide22()

        // The guide icon is appended after the guide22 text, and the result is passed to
        // buildSpanned together with guide12.
        val icon = appendIconRes(SpannableStringBuilder(guide22), ResourceIdTable.guideIcon)
        val helpView = findChildView<TextView>(VideoResourceIds.helpGuide, this)
        // Without a movement method, the TextView would not send taps to the ColoredClickableSpan,
        // so onClick would never run.
        helpView.movementMethod = LinkMovementMethod.getInstance()
        // Both versions share the same click listener, so either colour variant opens the same
        // link.
        SkinHelper.setTextBuilder(
            helpView,
            buildSpanned(guide12, icon, getColorById(AttrRes2.linkColor), onClick),
            buildSpanned(guide12, icon, getColorById(AttrRes2.linkColorNight), onClick)
        )
    }
}
