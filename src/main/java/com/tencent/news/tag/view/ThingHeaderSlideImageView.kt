/*
 * A RelativeLayout that shows one item image inside a CardView, sized to the display's minimum
 * dimension, and implements ItemDataBindable. Construction inflates the layout and finds the image
 * and its container. setItemData sets the image aspect ratio, sizes both views, then calls the
 * overridable setImageUrl, which binds the image through a PictureTitleBehavior. Each method and
 * accessor first consults PatchRedirectCenter under id 21222 and yields to a registered
 * redirector.
 */
package com.tencent.news.tag.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResIds
import com.tencent.news.template.R
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.PictureTitleBehavior
import com.tencent.news.utils.platform.ScreenUtils
import com.tencent.news.utils.view.ViewUtils

open class ThingHeaderSlideImageView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ItemDataBindable {

    // Backing fields; the public accessors below go through the patch redirector
    private lateinit var _image: AsyncImageView
    private lateinit var _imageContainer: CardView

    var image: AsyncImageView
        get() {
            val redirector = PatchRedirectCenter.getRedirector(21222, 3.toShort())
            if (redirector != null) {
                return redirector.redirect(3.toShort(), this) as AsyncImageView
            }
            return _image
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(21222, 4.toShort())
            if (redirector != null) {
                redirector.redirect(4.toShort(), this, value)
                return
            }
            _image = value
        }

    var imageContainer: CardView
        get() {
            val redirector = PatchRedirectCenter.getRedirector(21222, 5.toShort())
            if (redirector != null) {
                return redirector.redirect(5.toShort(), this) as CardView
            }
            return _imageContainer
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(21222, 6.toShort())
            if (redirector != null) {
                redirector.redirect(6.toShort(), this, value)
                return
            }
            _imageContainer = value
        }

    private lateinit var imageBehavior: ImageBindingBehavior<Item>

    /**
     * Runs before the body of either secondary constructor; when a redirector is registered, the
     * local setup in the else branch does not run.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(21222, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs, defStyleAttr)
        } else {
            imageBehavior = PictureTitleBehavior()
            // The layout is attached to this view, so the findViewById calls below search its
            // children.
            inflate(context, R.layout.layout_thing_header_multi_slide_image, this)
            _image = findViewById(ResIds.image)
            _imageContainer = findViewById(ResIds.imageContainer)
        }
    }

    /**
     * Delegates to the primary constructor, so the init block has already run when this redirector
     * check happens.
     */
    constructor(context: Context) : this(context, null, 0) {
        val redirector = PatchRedirectCenter.getRedirector(21222, 11.toShort())
        if (redirector != null) {
            redirector.redirect(11.toShort(), this, context)
        }
    }

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0) {
        val redirector = PatchRedirectCenter.getRedirector(21222, 10.toShort())
        if (redirector != null) {
            redirector.redirect(10.toShort(), this, context, set)
        }
    }

    /**
     * Without a redirector the width is ignored.
     */
    override fun setParentViewWidth(width: Int) {
        val redirector = PatchRedirectCenter.getRedirector(21222, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), this, width)
        }
    }

    override fun setItemData(item: Item?, channel: String?, position: Int) {
        val redirector = PatchRedirectCenter.getRedirector(21222, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, item, channel, position)
            return
        }
        // A null item leaves the view unchanged.
        if (item == null) return
        // Reads the ratio from the item's extra data under aspect_ratio, defaulting to 16/9, about
        // 1.778.
        val aspectRatio = ItemClassifier.getExtraDataOrDefault(item, "aspect_ratio", 16f / 9f).toFloat()
        _image.setAspectRatio(aspectRatio)

        // The fields are used directly here, bypassing the redirected image and imageContainer
        // accessors.
        ViewUtils.setLayoutSize(_image, ScreenUtils.getMinDisplaySize(context), LinearLayout.LayoutParams.WRAP_CONTENT)
        // The container height is fixed at 0.5625 of the width, whatever ratio was read above; for
        // a minimum display size of 1080 it is 607.5, truncated to 607.
        ViewUtils.setLayoutSize(_imageContainer, ScreenUtils.getMinDisplaySize(context), (ScreenUtils.getMinDisplaySize(context) * 0.5625f).toInt())

        setImageUrl(item, channel, position)
    }

    /**
     * Open so subclasses can change how the image is bound; setItemData calls it last, after
     * sizing.
     */
    open fun setImageUrl(item: Item?, channel: String?, position: Int) {
        val redirector = PatchRedirectCenter.getRedirector(21222, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), this, item, channel, position)
            return
        }
        // Binds to the field, not the image accessor; channel is passed on, and position is not
        // used locally.
        imageBehavior.bindImage(_image, item, channel)
    }
}
