package com.tencent.news.share.pager

import android.graphics.Color
import androidx.annotation.LayoutRes
import com.tencent.news.biz.share.R

/**
 * A page style of the share pager: its layout (also the pager's view type), the skin its holder
 * applies, and the style name reported as cardpanel_ptype. The stored DEFAULT_SHARE_POSITION
 * picks a style by position.
 */
enum class ShareStyle(@LayoutRes val res: Int, val params: ShareSkin?, val ptype: String) {
    A(R.layout.share_style_text, null, "text_a"),
    B(R.layout.share_style_text, ShareSkin.ColorPair(Color.parseColor("#FF2F6BFF"), Color.parseColor("#FF25C2FF")), "text_b"),
    C(R.layout.share_style_text, ShareSkin.ColorPair(Color.parseColor("#FFFF6A3D"), Color.parseColor("#FFFFB03D")), "text_c"),
    TAG_724_WHITE(R.layout.share_style_tag, ShareSkin.TypedStyle(StyleType.WHITE), "tag_724_white"),
    TAG_724_BLACK(R.layout.share_style_tag, ShareSkin.TypedStyle(StyleType.BLACK), "tag_724_black"),
    TAG_724_BLUE(R.layout.share_style_tag, ShareSkin.TypedStyle(StyleType.BLUE), "tag_724_blue"),
}
