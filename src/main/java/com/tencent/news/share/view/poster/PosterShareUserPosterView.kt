/*
 * Builds a poster card from one inflated layout: avatar, name, date, background image, QR code and
 * an optional comment block behind a view stub. Child views are found lazily by id, so each lookup
 * runs on first use, after the constructor has inflated the layout. Size adaptation is posted to
 * the UI thread: once for the fixed views, and again for the stub's children after
 * setCommentContent inflates it.
 */
package com.tencent.news.share.view.poster

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.news.biz.share.ShareIds
import com.tencent.news.biz.share.ShareLayoutIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.adaptView
import com.tencent.news.utils.view.normalizeAllSizes
import com.tencent.news.utils.view.adaptViews
import com.tencent.news.utils.view.normalizeSize
import com.tencent.news.utils.view.scaleMargins
import com.tencent.news.utils.view.scaleTextPadding

class PosterShareUserPosterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PosterCard {
    val cardView by lazy {
        findViewById<ConstraintLayout>(ResIds.cardViewId)
    }

    val background2 by lazy {
        findViewById<AsyncImageView>(ResIds.backgroundId)
    }

    private val userNickView by lazy {
        findViewById<RoundedAsyncImageView>(ResIds.userNickId)
    }

    private val userNameView by lazy {
        findViewById<TextView>(ResIds.userNameId)
    }

    private val dateView by lazy {
        findViewById<TextView>(ResIds.dateId)
    }

    private val qrCodeView by lazy {
        findViewById<AsyncImageView>(ResIds.qrCodeId)
    }

    private val commentContent by lazy {
        findViewById<ViewStub>(ResIds.commentContentId)
    }

    init {
        LayoutInflater.from(context).inflate(ShareLayoutIds.posterUserLayoutId, this, true)
        // Posted so the fixed views are normalized after construction returns, not while the
        // constructor is still running.
        post {
            adaptDensity()
        }
    }

    private fun adaptDensity() {
        // The stub itself is in this list, so it is adapted before inflation; its inflated
        // children are adapted separately in setCommentContent.
        val allView = listOf(cardView, background2, userNickView, userNameView, dateView, qrCodeView, commentContent)
        allView.normalizeAllSizes(false)
        allView.adaptViews()
    }

    /**
     * Chosen by overload resolution when every argument is a TextView, so text views also get text
     * padding and margins scaled; the View overload below only normalizes size before adaptView.
     */
    private fun adaptDensity(vararg textView: TextView) {
        for (view in textView) {
            view.post {
                view.scaleTextPadding()
                view.scaleMargins()
                view.adaptView()
            }
        }
    }

    private fun adaptDensity(vararg view: View) {
        for (view1 in view) {
            view1.post {
                view1.normalizeSize(mark = false)
                view1.adaptView()
            }
        }
    }

    fun setData(name: String, date: String, url: String) {
        ViewUtils.setTextValue(userNameView, name)
        ViewUtils.setTextValue(dateView, date)
        // Set before the URL so the loaded image fills the card and any overflow is cropped.
        background2.setScaleType(ImageView.ScaleType.CENTER_CROP)
        background2.setUrl(url, ImageType.LARGE_IMAGE, ResIdsPrimary.placeholderDay)
    }

    fun setQrCode(bitmap: Bitmap) {
        qrCodeView.setImageBitmap(bitmap)
    }

    fun setCommentContent(commentText: String?, originalText: String?) {
        // Must run at most once per instance, because inflating replaces the stub in the
        // hierarchy; the four lookups below only find their views after this.
        commentContent.inflate()
        val tv1 = findViewById<TextView>(ResIds.commentTextId)
        val tv2 = findViewById<TextView>(ResIds.originalTextId)
        val border = findViewById<View>(ResIds.commentBorderId)
        val layout = findViewById<ConstraintLayout>(ShareIds.commentLayoutId)

        // tv1 and tv2 resolve to the TextView overload, while border and layout resolve to the
        // View overload.
        adaptDensity(tv1, tv2)
        adaptDensity(border, layout)

        // A non-null original text gets a prefix, so "abc" is shown as "原文：abc".
        ViewUtils.setTextValue(tv1, commentText)
        // A null originalText is passed on as null rather than appended after the prefix.
        ViewUtils.setTextValue(tv2, originalText?.let { "原文：$it" })
    }

    fun setUserNick(nick: String?) {
        // The nick string is used as the avatar image URL, loaded at small size with the default
        // avatar resource passed along.
        userNickView.setUrl(nick, ImageType.SMALL_IMAGE, ResIdsPrimary.defaultAvatar)
    }

    fun setColor(@ColorInt textColor: Int, @ColorInt timeColor: Int) {
        // textColor drives both the avatar border and the name; the date alone uses timeColor.
        userNickView.setBorderColor(textColor)
        ViewUtils.setTextColorValue(userNameView, textColor)
        ViewUtils.setTextColorValue(dateView, timeColor)
    }

    override fun getView() = this
    /**
     * Both interface hooks do nothing here; content arrives only through the typed setters above.
     */
    override fun setData(item: Item?) {}
    override fun setInnerView(view: View?) {}
}
