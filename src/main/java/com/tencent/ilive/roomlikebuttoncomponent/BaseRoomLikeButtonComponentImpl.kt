/*
 * Shared like-button component for live rooms: onCreate inflates a subclass-chosen layout from a
 * ViewStub and binds the button, double-click area, count text, hint and icon views, which every
 * later method reaches through null-safe calls. The shown total only moves upward through
 * updateTotalRoomLike, which formats the count, resizes the count text via adjustCountTextLayout
 * and then remembers that text for the next comparison. setLikeTitle loads an icon either
 * synchronously or through a loader callback, and setNewsReporter registers both clickable views
 * for automatic reporting. Every method, lambda and callback first defers to a PatchRedirectCenter
 * redirector when one exists.
 */
package com.tencent.ilive.roomlikebuttoncomponent

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.falco.utils.StringFormatUtils
import com.tencent.ilive.roomlikebuttoncomponentinterface.LikeButtonMarker
import com.tencent.ilive.roomlikebuttoncomponentinterface.RoomLikeButtonComponent
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.job.image.ImageLoadCallback
import com.tencent.news.job.image.ImageLoader
import com.tencent.news.model.pojo.ImageType
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.VideoReport
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 直播间点赞组件
 */
 abstract class BaseRoomLikeButtonComponentImpl : UIBaseComponent(), RoomLikeButtonComponent {

    /**
     * Root of the inflated layout; it stays null if onCreate received something other than a
     * ViewStub, which turns every view-touching method into a no-op.
     */
    private var rootView: ViewGroup? = null
    private var likeCountView: TextView? = null
    private var doubleClickView: View? = null
    private var likeHintView: View? = null
    private var iconView: ImageView? = null

    private var buttonListener: LikeButtonMarker? = null

    private var likeClickListener: View.OnClickListener? = null
    private var likeButton: View? = null

    /**
     * Written only by setLikeButtonEnabled and read through isLiked, which the subclasses use to
     * decide whether resetLikeAnimation clicks.
     */
    private var liked = false
    /**
     * Highest count shown so far; updateTotalRoomLike ignores any value that is not larger.
     */
    private var totalLikeCount : Long = 0
    /**
     * Formatted text of the last applied count, compared by length in adjustCountTextLayout; init
     * starts it as an empty string.
     */
    private lateinit var likeCountText: String

    init {
        val redirector = PatchRedirectCenter.getRedirector(33550, 1.toShort())
        if (null != redirector) {
            redirector.redirect(1.toShort(), this)
        }else {
            likeCountText = ""
        }
    }

    override fun onCreate(view: View) {
        val redirector = PatchRedirectCenter.getRedirector(33550, 6.toShort())
        if (null != redirector) {
            redirector.redirect(6.toShort(), this, view)
            return
        }
        super.onCreate(view)
        // Input that is not a ViewStub skips all binding and leaves every view field null.
        if(view is ViewStub){
            view.layoutResource = getLayoutResId()
            rootView = view.inflate() as ViewGroup

            // Must follow inflate, because the icon lookup searches rootView.
            bindIconView()

            likeButton = rootView?.findViewById(LikeButtonViewIds.LIKE_BUTTON_VIEW_ID_1)
            doubleClickView = rootView?.findViewById(LikeButtonViewIds.LIKE_BUTTON_VIEW_ID_2)
            // This handler only reports the click to EventCollector; the subclasses trigger it
            // through performClick in resetLikeAnimation.
            doubleClickView?.setOnClickListener { v ->
                val clickRedirector = PatchRedirectCenter.getRedirector(33550, 22.toShort())
                if (null != clickRedirector) {
                    clickRedirector.redirect(22.toShort(), v)
                    return@setOnClickListener
                }
                EventCollector.getInstance().onViewClickedBefore(v)
                EventCollector.getInstance().onViewClicked(v)
            }
            VideoReport.setClickReportInterval(likeButton, 0)
            VideoReport.setClickReportInterval(doubleClickView, 0)

            likeCountView = rootView?.findViewById(LikeButtonViewIds.LIKE_BUTTON_VIEW_ID_5)
            likeHintView = rootView?.findViewById(LikeButtonViewIds.LIKE_BUTTON_VIEW_ID_4)
        }
    }

    override fun playAnimation() {
        val redirector = PatchRedirectCenter.getRedirector(33550, 13.toShort())
        if (null != redirector) {
            redirector.redirect(13.toShort(), this)
            return
        }
        startScaleAnimation()
    }

    /**
     * Exposed so subclasses can simulate a double-click with performClick.
     */
    fun getDoubleClickView(): View? {
        val redirector = PatchRedirectCenter.getRedirector(33550, 2.toShort())
        if (null != redirector) {
            return redirector.redirect(2.toShort(), this) as View?
        }
        return doubleClickView
    }

    fun isLiked(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(33550, 4.toShort())
        if (null != redirector) {
            return redirector.redirect(4.toShort(), this) as Boolean
        }
        return liked
    }

    abstract fun getLayoutResId(): Int

    override fun setNewsReporter(reporter: AutoReportProxy?) {
        val redirector = PatchRedirectCenter.getRedirector(33550, 18.toShort())
        if (null != redirector) {
            redirector.redirect(18.toShort(), this, reporter)
            return
        }
        // Both views report under the same element id. The params lambdas read the companion
        // getters, so each evaluation builds a new map; only the single-click map adds e_pos.
        reporter?.apply {
            autoReport(likeButton,"em_up",true, false, null,{ likeClickReportParams })
            autoReport(doubleClickView,"em_up",true, false, null,{ doubleClickReportParams })
        }
    }

    override fun setVisibility(visibility: Int) {
        val redirector = PatchRedirectCenter.getRedirector(33550, 16.toShort())
        if (null != redirector) {
            redirector.redirect(16.toShort(), this, visibility)
            return
        }
        rootView?.visibility = visibility
    }

    override fun updateTotalRoomLike(newValue: Long) {
        val redirector = PatchRedirectCenter.getRedirector(33550, 9.toShort())
        if (null != redirector) {
            redirector.redirect(9.toShort(), this, newValue)
            return
        }
        // Counts only grow: with 10 shown, 9 or 10 is ignored and 11 is applied. The hint view
        // becomes visible on the first accepted value.
        if(newValue <= totalLikeCount){
            return
        }
        totalLikeCount = newValue
        val stringValue = StringFormatUtils.formatCount(newValue)
        likeCountView?.text = stringValue
        // This runs before likeCountText is overwritten, so inside adjustCountTextLayout
        // likeCountText still holds the previous text.
        adjustCountTextLayout(stringValue)
        likeCountText = stringValue
        likeHintView?.visibility = View.VISIBLE
    }

    override fun setLikeButtonEnabled(enabled: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(33550, 19.toShort())
        if (null != redirector) {
            redirector.redirect(19.toShort(), this, enabled)
            return
        }
        // Only records the flag returned by isLiked; no view state changes here.
        liked = enabled
    }

    override fun getTotalRoomLike(): Long {
        val redirector = PatchRedirectCenter.getRedirector(33550, 8.toShort())
        if (null != redirector) {
            return redirector.redirect(8.toShort(), this) as Long
        }
        // Adds one to the current total through updateTotalRoomLike, so the view updates as well,
        // then returns the new total; for example 41 becomes 42 and 42 is returned.
        updateTotalRoomLike(totalLikeCount + 1)
        return totalLikeCount
    }

    override fun setLikeClickListener(listener: View.OnClickListener?) {
        val redirector = PatchRedirectCenter.getRedirector(33550, 12.toShort())
        if (null != redirector) {
            redirector.redirect(12.toShort(), this, listener)
            return
        }
        // The listener is attached to likeButton at once, so a call made before onCreate stores it
        // but leaves it unattached, because onCreate does not attach it.
        this.likeClickListener = listener
        this.likeButton?.setOnClickListener(likeClickListener)
    }

    override fun setLikeConfig(config: LikeButtonMarker?) {
        val redirector = PatchRedirectCenter.getRedirector(33550, 7.toShort())
        if (null != redirector) {
            redirector.redirect(7.toShort(), this, config)
            return
        }
        this.buttonListener = config
    }

    private fun startScaleAnimation() {
        val redirector = PatchRedirectCenter.getRedirector(33550, 14.toShort())
        if (null != redirector) {
            redirector.redirect(14.toShort(), this)
            return
        }
        // Scales likeButton from 1.0 down to 0.8 and back over 160 ms; X and Y take the same
        // value, so the button keeps its proportions.
        val va = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f)
        va.duration = 160
        va.interpolator = PathInterpolator(0.3f,0f, 0.67f, 1f)
        va.addUpdateListener { animation ->
            val updateRedirector = PatchRedirectCenter.getRedirector(33550, 23.toShort())
            if (null != updateRedirector) {
                updateRedirector.redirect(23.toShort(), this, animation)
                return@addUpdateListener
            }
            val value = animation.animatedValue as Float
            likeButton?.scaleX = value
            likeButton?.scaleY = value
        }
        va.start()
    }

    open fun adjustCountTextLayout(countValue: String) {
        val redirector = PatchRedirectCenter.getRedirector(33550, 10.toShort())
        if (null != redirector) {
            redirector.redirect(10.toShort(), this, countValue)
            return
        }
        // Works only on a non-empty string with a bound count view.
        if (!StringFormatUtils.isEmpty(countValue) && likeCountView != null) {
            var textSize = 10
            // Padding depends only on length: up to 3 characters use the resId048 dimension on
            // both sides, and longer strings use resId016.
            if (countValue.length <= 3) {
                ViewUtils.setPaddingLeft(likeCountView, DimenUtils.getDimenPxInt(ResourceIds.resId048))
                ViewUtils.setPaddingRight(likeCountView, DimenUtils.getDimenPxInt(ResourceIds.resId048))
            } else {
                ViewUtils.setPaddingLeft(likeCountView, DimenUtils.getDimenPxInt(ResourceIds.resId016))
                ViewUtils.setPaddingRight(likeCountView, DimenUtils.getDimenPxInt(ResourceIds.resId016))
            }
            // Counts of 4 characters or fewer only reset the height to wrap content. Longer text
            // changes height and size only when its length differs from the previous
            // likeCountText. Example: going from a 5- to a 6-character count sets wrap content and
            // size 9, 7 or more characters set the resId285 height and size 7, and staying at 6
            // changes nothing.
            if (countValue.length <= 4) {
                ViewUtils.setHeightValueLp(likeCountView, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else if (countValue.length != likeCountText.length) {
                if (countValue.length == 5) {
                    ViewUtils.setHeightValueLp(likeCountView, ViewGroup.LayoutParams.WRAP_CONTENT)
                } else if (countValue.length == 6) {
                    ViewUtils.setHeightValueLp(likeCountView, ViewGroup.LayoutParams.WRAP_CONTENT)
                    textSize = 9
                } else {
                    ViewUtils.setHeightValueLp(likeCountView, DimenUtils.getDimenPxInt(ResourceIds.resId285))
                    textSize = 7
                }
                // TextView.setTextSize(float) takes scaled pixels, so 10, 9 and 7 are sp values.
                likeCountView?.setTextSize(textSize.toFloat())
            }
        }
    }

    private fun bindIconView() {
        val redirector = PatchRedirectCenter.getRedirector(33550, 21.toShort())
        if (null != redirector) {
            redirector.redirect(21.toShort(), this)
            return
        }
        iconView = rootView?.findViewById(LikeButtonViewIds.LIKE_BUTTON_VIEW_ID_3)
    }

    override fun setLikeTitle(likeTitle: String?) {
        val redirector = PatchRedirectCenter.getRedirector(33550, 11.toShort())
        if (null != redirector) {
            redirector.redirect(11.toShort(), this, likeTitle)
            return
        }
        // A null or empty title shows the default icon resource; otherwise the title string is
        // passed as both of the loader's first two arguments.
        if(TextUtils.isEmpty(likeTitle)){
            iconView?.setImageResource(LikeButtonResIds.LIKE_BUTTON_ID_1)
        }else{
            // loadImage may return a result immediately, and that bitmap is applied at once;
            // onResponse applies a later result. setIconBitmap ignores null, so an empty result
            // keeps the current icon.
            var res = ImageLoader.getInstance().loadImage(
                    likeTitle,
                    likeTitle,
                    ImageType.SMALL_IMAGE,
                    object : ImageLoadCallback {
                        init {
                            val initRedirector = PatchRedirectCenter.getRedirector(33549, 1.toShort())
                            if (null != initRedirector) {
                                initRedirector.redirect(1.toShort(), this, this@BaseRoomLikeButtonComponentImpl)
                            }
                        }

                        override fun onResponse(d: ImageLoader.ImageResult?) {
                            val callbackRedirector = PatchRedirectCenter.getRedirector(33549, 2.toShort())
                            if (null != callbackRedirector) {
                                callbackRedirector.redirect(2.toShort(), this, d)
                                return
                            }
                            onIconBitmapLoaded(
                                    d?.bitmap
                            )
                        }

                        // Failures and progress do nothing beyond the redirector check, so the
                        // icon already shown stays.
                        override fun onError(d: ImageLoader.ImageResult?) {
                            val callbackRedirector = PatchRedirectCenter.getRedirector(33549, 3.toShort())
                            if (null != callbackRedirector) {
                                callbackRedirector.redirect(3.toShort(), this, d)
                                return
                            }
                        }

                        override fun onReceiving(d: ImageLoader.ImageResult?, loaded: Int, total: Int) {
                            val callbackRedirector = PatchRedirectCenter.getRedirector(33549, 4.toShort())
                            if (null != callbackRedirector) {
                                callbackRedirector.redirect(4.toShort(), this, d, loaded, total)
                                return
                            }
                        }
                    },
                    iconView?.context as? ILifeCycleCallbackEntry
            )
            setIconBitmap(res?.bitmap?:null)
        }
    }

    private fun onIconBitmapLoaded(bitmap: Bitmap?){
        val redirector = PatchRedirectCenter.getRedirector(33550, 26.toShort())
        if (null != redirector) {
            redirector.redirect(26.toShort(), this, bitmap)
            return
        }
        setIconBitmap(bitmap)
    }

    private fun setIconBitmap(bitmap: Bitmap?){
        val redirector = PatchRedirectCenter.getRedirector(33550, 20.toShort())
        if (null != redirector) {
            redirector.redirect(20.toShort(), this, bitmap)
            return
        }
        // Null bitmaps are dropped, so a failed or pending load never clears the icon.
        if(bitmap == null){
            return
        }
        iconView?.setImageBitmap(bitmap)
    }

    companion object {
        /**
         * Report parameters for a single tap; this is the only set that includes e_pos.
         */
        val likeClickReportParams: Map<String, Any>
            get() {
                val redirector = PatchRedirectCenter.getRedirector(33550, 24.toShort())
                if (null != redirector) {
                    return redirector.redirect(24.toShort()) as Map<String, Any>
                }
                return MapBuilder()
                        .put("is_up", 1)
                        .put("up_type", "singleClick")
                        .put("e_pos", "normal")
                        .getParams()
            }
        /**
         * Report parameters for the double-click area.
         */
        val doubleClickReportParams: Map<String, Any>
            get() {
                val redirector = PatchRedirectCenter.getRedirector(33550, 25.toShort())
                if (null != redirector) {
                    return redirector.redirect(25.toShort()) as Map<String, Any>
                }
                return MapBuilder()
                        .put("is_up", 1)
                        .put("up_type", "doubleClick")
                        .getParams()
            }

    }
}
