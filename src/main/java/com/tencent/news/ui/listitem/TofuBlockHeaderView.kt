/*
 * Renders the header row of a list block from an Item. bindData stores the item and channel, asks
 * NewsModuleConfig whether the header may show, and passes that one flag to four setters in turn,
 * each driving one child of the inflated layout. The icon, title and right-side views only change
 * visibility and content. The business logo also sizes itself to its bitmap's aspect ratio, trims
 * the title and installs a click handler. The stored item is shared state that the asynchronous
 * bitmap callback checks, so results meant for an earlier binding are dropped.
 */
package com.tencent.news.ui.listitem

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.biz.default_listitems.ListItemIdsC
import com.tencent.news.biz.default_listitems.ListItemIdsD
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.BusinessIcon
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.NewsModuleConfig
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.ImageLoaderUtils
import org.json.JSONObject

class TofuBlockHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Replaced on each bindData; read by the setters and by the logo bitmap callback to detect a
     * rebind.
     */
    private var item: Item? = null
    private var channel: String? = null

    /**
     * Views resolve lazily on first access, which comes after init has inflated the layout into
     * this view.
     */
    private val headerLeftIcon by lazy { findViewById<RoundedAsyncImageView>(ListItemIdsC.headerLeftIcon) }
    private val headerLeftTitle by lazy { findViewById<TextView>(ListItemIdsC.headerLeftTitle) }
    private val headerRightIcon by lazy { findViewById<IconFontView>(ListItemIdsC.headerRightIcon) }
    private val headerRightText by lazy { findViewById<TextView>(ListItemIdsC.headerRightText) }
    private val headerBusinessLogo by lazy { findViewById<RoundedAsyncImageView>(ListItemIdsC.headerBusinessLogo) }

    init {
        // attachToRoot is true, so the inflated children land inside this LinearLayout, where the
        // findViewById lookups find them.
        LayoutInflater.from(context).inflate(ListItemIdsD.tofuBlockHeaderLayout, this, true)
    }

    private fun setLeftIcon(canShow: Boolean) {
        if (canShow) {
            // The icon copies this header's current visibility rather than forcing VISIBLE.
            headerLeftIcon?.visibility = this.visibility
            val moduleIcon = NewsModuleConfig.getModuleIcon(item)
            val moduleIconNight = NewsModuleConfig.getModuleIconNight(item)
            BackgroundImageUtils.applySkinImageIfValid(headerLeftIcon, moduleIcon, moduleIconNight, AttrRes2.icon_placeholder,true)
        } else {
            headerLeftIcon?.visibility = View.GONE
        }
    }

    private fun setTitleData(canShow: Boolean) {
        val title: String? = item?.title
        if (!canShow || StringUtil.isEmpty(title)) {
            // INVISIBLE rather than GONE keeps the title's space in the row.
            headerLeftTitle?.visibility = View.INVISIBLE
        } else {
            headerLeftTitle?.visibility = View.VISIBLE
            headerLeftTitle?.text = title
        }
    }

    private fun setRightViewData(canShow: Boolean) {
        val title: String? = item?.title
        // The right-side views follow the title: a null or empty title hides them even when the
        // header may show.
        if (!canShow || StringUtil.isEmpty(title)) {
            headerRightIcon?.visibility = View.GONE
            headerRightText?.visibility = View.GONE
        } else {
            headerRightIcon?.visibility = View.VISIBLE
            headerRightText?.visibility = View.VISIBLE
        }
    }

    private fun setBusinessLogo(canShow: Boolean) {
        val businessIcon = NewsModuleConfig.getBusinessIcon(item)
        // Hidden first, so a reused view never keeps an earlier item's logo. It becomes visible
        // only once a bitmap with positive size is applied.
        headerBusinessLogo.visibility = View.GONE
        // With no business icon the logo view stays hidden and no click handler is set.
        businessIcon ?: return
        val iconDay = businessIcon.iconDay
        val iconNight = businessIcon.iconNight
        if (canShow && !iconDay.isNullOrEmpty()) {
            // Width is scaled to keep the bitmap's aspect ratio at the layout's height. For
            // example, a 200x50 bitmap with height 40 gives width 160. A zero dimension skips
            // everything and leaves the logo hidden.
            fun resizeBitmapContainer(bitmap: Bitmap) {
                val originWidth = bitmap.width
                val originHeight = bitmap.height
                if (originWidth > 0 && originHeight > 0) {
                    val layoutParams = headerBusinessLogo.layoutParams
                    val targetHeight = layoutParams.height
                    val targetWidth = (originWidth.toFloat() / originHeight * targetHeight.toFloat()).toInt()
                    layoutParams.width = targetWidth
                    headerBusinessLogo.layoutParams = layoutParams
                    SkinHelper.loadImageWithRes(headerBusinessLogo, iconDay, iconNight, AttrRes2.icon_placeholder, true)
                    headerBusinessLogo.visibility = View.VISIBLE
                }
            }
            // Captured so that a late callback for an earlier binding is ignored once the view has
            // been rebound to another item.
            val boundItem = item
            val originBitmap = ImageLoaderUtils.fetchBitmap(iconDay) { bitmap ->
                if (item === boundItem) resizeBitmapContainer(bitmap)
            }
            // A bitmap that is available at once is applied here without waiting for the callback.
            originBitmap?.let (::resizeBitmapContainer)
            // Once laid out, cap the title at 26 when it is not already ellipsized
            headerLeftTitle.post {
                // getLayout is null before layout. The null-safe chain then yields false and
                // leaves the text as it is.
                if (headerLeftTitle.getLayout()?.getEllipsisCount(0)?.let { it <= 0 } ?: false) {
                    val tmpText = StringUtil.truncateByWidthDefault(headerLeftTitle.text.toString(), 26)
                    headerLeftTitle.text = tmpText
                }
            }
            // Reached only when the header may show and a day icon exists.
            setLogoClick(businessIcon)
        }
    }

    private fun setLogoClick(businessIcon: BusinessIcon) {
        val intentType = businessIcon.intentType
        val url = businessIcon.url
        val appletId = businessIcon.appletId
        val appletTarget = businessIcon.appletTarget
        headerBusinessLogo.setOnClickListener {
            // A "url" type routes through RouterFacade, and "wechat_applet" uses the
            // openMiniProgram ability with name and path. Any other type, or an empty target, does
            // nothing. channel is read at click time, so it reflects the latest bindData.
            if (intentType == "url" && !url.isNullOrEmpty()) {
                    RouterFacade.requestFromUrlChannel(context, url, channel).open()
            } else if (intentType == "wechat_applet" && !appletId.isNullOrEmpty()) {
                val params = JSONObject()
                params.put("name", appletId)
                params.put("path", appletTarget)
                // If Services.get or getAbility returns null, the click does nothing; the result
                // callback is empty.
                Services.get(AbilityProvider::class.java)?.getAbility("openMiniProgram")?.handle(params, {
                }, null)
            }
        }
    }

    fun bindData(item: Item?, channel: String?) {
        this.item = item
        this.channel = channel
        // One flag per bind drives all four setters. The order matters, because setBusinessLogo
        // posts its title trim after setTitleData has set the text.
        val canShowHeader = NewsModuleConfig.canShowHeader(item)
        setLeftIcon(canShowHeader)
        setTitleData(canShowHeader)
        setRightViewData(canShowHeader)
        setBusinessLogo(canShowHeader)
    }
}
