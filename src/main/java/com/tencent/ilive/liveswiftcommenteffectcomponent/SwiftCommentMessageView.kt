/*
 * Renders one quick comment as a framed row with a background picked by a flag, either text or an
 * emotion image, and a styled count. The constructor inflates the layout, caches the child views
 * and applies the font to the three text views. setMessage then sets up the background, the
 * content and the count, in that order. Image lookup reads the stored emotion list, so
 * setEmotionBarrageList must run before setMessage for an image to load.
 */
package com.tencent.ilive.liveswiftcommenteffectcomponent

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.tencent.ilive.liveswiftcommenteffectcomponent_interface.SwiftCommentData
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.EmotionBarrageInfo
import com.tencent.news.font.api.service.applyFont
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResIdsPrimary

class SwiftCommentMessageView  : FrameLayout {
    private var commentMessage: TextView? = null
    private var commentCount: TextView? = null
    private var commentPrefix: TextView? = null
    private var commentImage: AsyncImageView? = null
    private var emotionBarrageList: List<EmotionBarrageInfo>? = null

    /**
     * Only stores the list; it is read when a later setMessage call gets image content.
     */
    fun setEmotionBarrageList(emotionBarrageList: List<EmotionBarrageInfo>?) {
        this.emotionBarrageList = emotionBarrageList
    }
    /**
     * The shorter constructors delegate here with null attributes and style 0, so every instance
     * is inflated and styled the same way.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context)
            .inflate(EffectLayoutIds.effectLayout, this, true)
        commentMessage = findViewById(EffectViewIds.effectIconView)
        commentCount = findViewById(EffectViewIds.effectRootView)
        commentPrefix = findViewById(EffectViewIds.effectContentView)
        commentImage = findViewById(EffectViewIds.effectTitleView)

        setFont(commentPrefix)
        setFont(commentMessage)
        setFont(commentCount)
    }

    private fun setFont(view: TextView?) {
        view?.run { applyFont() }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    private fun setupBackground(black: Boolean) {
        if (black) {
            setBackgroundResource(EffectDrawableIds.effectIconOn)
        } else {
            setBackgroundResource(EffectDrawableIds.effectIconOff)
        }
    }

    /**
     * Shows exactly one of the image view and the text view, chosen by isImage(), and hides the
     * other.
     */
    private fun setupContent(data: SwiftCommentData) {
        if (data.isImage()) {
            commentImage?.visibility = View.VISIBLE
            commentMessage?.visibility = View.GONE
            // If the list is unset or no code equals the content exactly, the image view is shown
            // without a new URL.
            emotionBarrageList?.let {
                // The content holds the emotion code; show the matching emotion image
                val emotionInfo = emotionBarrageList?.firstOrNull { it.code == data.content }
                emotionInfo?.let {
                    commentImage?.setUrl(emotionInfo.url,ImageType.LARGE_IMAGE,ResIdsPrimary.default_pic_idol_128_128)
                }
            }
        } else {
            commentImage?.visibility = View.GONE
            commentMessage?.visibility = View.VISIBLE
            commentMessage?.text = data.content
        }
    }

    /**
     * For count 5 the text becomes "X 5", with indices 0 to 2 at 12dp and 2 to 3 at 18dp.
     */
    private fun setupCountInfo(data: SwiftCommentData) {
        val shortCaption = data.count.toString()
        val stringBuilder = SpannableStringBuilder()
        // append returns the builder, so length already includes "X " and length minus 2 is where
        // it starts.
        stringBuilder.append("X ").setSpan(
            AbsoluteSizeSpan(12, true),
            stringBuilder.length - 2,
            stringBuilder.length,
            33
        )
        // The second span starts at the end of "X " because it subtracts the caption's own length
        // after appending.
        stringBuilder.append(shortCaption)
            .setSpan(
                AbsoluteSizeSpan(18, true),
                stringBuilder.length - shortCaption.length, stringBuilder.length,
                33
            )
        commentCount?.text = stringBuilder
    }

    fun setMessage(data: SwiftCommentData, black: Boolean) {
        setupBackground(black)
        setupContent(data)
        setupCountInfo(data)
    }
}
