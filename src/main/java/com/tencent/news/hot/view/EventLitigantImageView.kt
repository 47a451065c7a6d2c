/*
 * Binds one news Item into a rounded card showing a title, an event category label, a large image,
 * and the author's portrait with a description line. setData is the entry point: it stores the
 * item and channel key, then fills the title, portrait, description, image and category in turn.
 * It reads the guest info from the item once and shares it between the portrait and description
 * steps. onListShow and onListHide later hand the stored item to the same image behavior, so they
 * act on whatever setData last stored.
 */
package com.tencent.news.hot.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.vip.VipType
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.skin.SkinUtil
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.ui.listitem.behavior.TextBindingBehavior
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.ItemTextBehavior
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.ui.listitem.ListImageUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.RoundedRelativeLayout

class EventLitigantImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RoundedRelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup is lazy and runs on first access. Accessing a view before init has inflated the
     * layout into this view would not find it.
     */
    private val litigant_title: TextView by lazy {
        findViewById(HotViewIds.litigant_title)
    }

    private val cate_name: TextView by lazy {
        findViewById(HotViewIds.cate_name)
    }

    private val litigant_image: AsyncImageView by lazy {
        findViewById(HotViewIds.litigant_image)
    }

    private val user_icon: PortraitView by lazy {
        findViewById(ResIds.user_icon)
    }

    private val user_desc: TextView by lazy {
        findViewById(ResIds.user_desc)
    }

    /**
     * Set by getOrCreateTitleBehavior on the first title bind and reused for every later bind. An
     * instance assigned from outside beforehand is kept instead.
     */
    var titleBehavior: TextBindingBehavior<Any?>? = null
    /**
     * The one image behavior shared by setImage, onListShow and onListHide, so binding and
     * show/hide loading work on the same object.
     */
    val mImageBehavior: ImageBindingBehavior<Item> by lazy {
        LargeImageBehavior()
    }

    var itemData: Item? = null
    var channelKey: String? = null

    /**
     * The order matters: the layout must be inflated before the text size is applied, because
     * litigant_title is only found once its layout exists.
     */
    init {
        SkinHelper.applySkinAttrs(this, attrs)
        LayoutInflater.from(context).inflate(HotLayoutIds.layout_event_litigant_image, this)
        SkinUtil.setTextSize(litigant_title, DimenUtils.getDimenPxInt(ResourceIds.titleTextSize))
    }

    fun setData(data: Item?, channelKey: String?, cateName: String?) {
        //数据更新
        this.itemData = data
        // The channelKey argument is stored here;
        // setImage reads this field.
        this.channelKey = channelKey

        //标题
        setTitle(data, channelKey)
        //用户信息
        val info: GuestInfo? = GuestInfoUtils.getGuestInfo(data)
        setUserIconUrl(info)
        //用户描述
        setUserDesc(info)
        //图片
        setImage()
        //事件分类
        setCateName(cateName)
    }

    fun onListShow(parent: RecyclerView?, viewTypeTag: String?) {
        // Uses itemData from the last setData call. It is null if setData was never called or was
        // given null.
        mImageBehavior.loadImage(parent, viewTypeTag, litigant_image, itemData)
    }

    fun onListHide(parent: RecyclerView?, viewTypeTag: String?) {
        mImageBehavior.loadImageFallback(parent, viewTypeTag, litigant_image, itemData)
    }

    private fun setUserIconUrl(userInfo: GuestInfo?) {
        user_icon ?: return
        // Without guest info the portrait is hidden and no portrait data is built.
        userInfo ?: run {
            user_icon?.let { ViewUtils.setVisibilityValue(it, View.GONE) }
            return
        }
        user_icon?.let { ViewUtils.setVisibilityValue(it, View.VISIBLE) }

        userInfo.debuggingPortrait()
        ViewUtils.setVisibleOrGone(user_icon, true)
        val placeHolder = GuestInfoUtils.getAvatarResByGuest(userInfo)
        user_icon.setPortraitImageHolder(placeHolder)
        val builder: VipPortraitBuilder = VipPortraitBuilder.create().apply {
            setTag(userInfo.getHead_url())
            setText(userInfo.getNick())
            setSizeConfig(PortraitSize.SMALL1)
            // The VIP badge resource and flag are set only when vip_place counts as left-aligned.
            // Otherwise the portrait is built with VipType.NONE.
            if (ListImageUtils.isLeftAlign(userInfo.vip_place)) {
                setVipResource(userInfo.getVipTypeNew()).setVipFlag(userInfo.vip_place)
            } else {
                setVipType(VipType.NONE)
            }

        }
        user_icon.setData(builder.build())
    }

    private fun setImage() {
        mImageBehavior.bindImage(litigant_image, itemData, channelKey)
    }

    private fun setTitle(data: Item?, channelKey: String?) {
        // With null data the title view is left untouched, so a reused card keeps the text from
        // its previous bind.
        if (data == null) return
        val titleBehavior = getOrCreateTitleBehavior()
        titleBehavior.bindText(litigant_title, channelKey, data)
    }

    private fun setUserDesc(guestInfo: GuestInfo?) {
        user_desc ?: return
        guestInfo ?: run {
            ViewUtils.setVisibilityValue(user_desc, View.GONE)
            return
        }

        ViewUtils.setVisibilityValue(user_desc, View.VISIBLE)

        // Example: vip_desc "A" and nick "B" give "A", the separator, then "B". Only nick "B"
        // gives just "B", since no separator goes before the first part. If both are empty, the
        // text is empty but the view stays visible.
        val desc = StringBuilder()
        if (!StringUtil.isEmpty(guestInfo.vip_desc)) {
            checkAppendSpace(desc)
            desc.append(guestInfo.vip_desc)
        }
        if (!StringUtil.isEmpty(guestInfo.getNick())) {
            checkAppendSpace(desc)
            desc.append(guestInfo.getNick())
        }

        ViewUtils.setTextValue(user_desc, desc)
    }

    private fun setCateName(cateName: String?) {
        ViewUtils.setTextOrGone(
            cate_name,
            cateName
        )
    }

    private fun checkAppendSpace(value: StringBuilder?) {
        value ?: return
        // The separator is added only between parts, never at the start of the builder.
        if (value.isNotEmpty()) {
            value.append("　")
        }
    }

    private fun getOrCreateTitleBehavior(): TextBindingBehavior<Any?> {
        val titleBehavior = this.titleBehavior
        if (titleBehavior != null) return titleBehavior

        return ItemTextBehavior().also { this.titleBehavior = it }
    }
}
