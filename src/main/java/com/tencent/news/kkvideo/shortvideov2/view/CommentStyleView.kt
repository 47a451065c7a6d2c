/*
 * Renders one entry of a vertical-video detail comment list from an Item. setData stores the item
 * and channel id, reads the guest info, and then runs its steps in order: size the top spacer,
 * bind the avatar, bind the nickname, set the content text, and finally adjust min-height and
 * colors. The min-height step reads portraitSize, which only the avatar step sets, so that order
 * must be kept. A tap on the avatar or nickname goes through onClick, which uses the item and
 * channelId saved by the last setData to open the guest space.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.biz.shortvideo.ShortVideoResIds
import com.tencent.news.comment.AvatarSizeSpec
import com.tencent.news.comment.PortraitSizes
import com.tencent.news.config.ChannelTypeUtil
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.ViewExtKt
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.module.comment.CommentViewHelper
import com.tencent.news.module.comment.constant.CommentTypes
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.portrait.api.vip.VipType
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.user.api.UserMediaHelper
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * description:
 *      视频详情页面评论列表item
 */
class CommentStyleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs), View.OnClickListener {

    /**
     * Set only when an avatar is shown. The hidden-avatar branch never clears it, so a later item
     * without head_url keeps the size from an earlier item.
     */
    private var portraitSize: PortraitSizeConfig? = null
    /**
     * Starts non-null and nothing in this class reassigns it, so initSize takes its first branch.
     */
    private var commentHeaderUiHelper: AvatarSizeSpec? = PortraitSizes.middleConfig
    private var portraitView: PortraitView? = null
    private var commentUserName: TextView? = null
    private var tagsAndVipDescArea: ViewGroup? = null
    /**
     * Public, so code outside this class can reach the content text view directly.
     */
    var commentText: TextView? = null
    private var commentTopMargin:View? = null
    private var tvAuthor:TextView? = null

    /**
     * Nothing in this class assigns it, so it stays 0 when passed to CommentTypes.isSpecialType
     * and applyCommentColor.
     */
    private var listType = 0
    private var item: Item? = null
    private var channelId: String? = null

    init {
        // Inflates with attach set to true, so the lookups below search the inflated children. The
        // casts are nullable, so a missing id leaves its field null and later ?. calls skip that
        // view.
        ViewExtKt.inflateView(ShortVideoResIds.commentStyleLayout, this, true)
        portraitView  = ViewExtKt.findChildView(ResIds.portraitViewId, this) as PortraitView?
        commentUserName = ViewExtKt.findChildView(ResIds.commentUserNameId, this) as TextView?
        tagsAndVipDescArea = ViewExtKt.findChildView(ResIds.tagsAndVipDescAreaId, this) as ViewGroup?
        commentText = ViewExtKt.findChildView(ResIds.commentTextId, this) as TextView?
        commentTopMargin = ViewExtKt.findChildView(ResIds.commentTopMarginId, this)
        tvAuthor = ViewExtKt.findChildView(ResIds.tvAuthorId, this) as TextView?
        bindListener()
    }

    /**
     * Both views share onClick, which tells them apart by view id.
     */
    private fun bindListener() {
        commentUserName?.setOnClickListener(this)
        portraitView?.setOnClickListener(this)
    }

    /**
     * 设置尺寸大小
     */
    private fun initSize(){
        val headerUiHelper = commentHeaderUiHelper
        if (headerUiHelper != null) {
            // The spacer height is set to the avatar spec's width in pixels. The special-type
            // branch runs only when the spec is null.
            ViewUtils.setHeightValueLp(commentTopMargin, headerUiHelper.widthPx)
        }else if (CommentTypes.isSpecialType(listType)) {
            CommentViewHelper.applyTextSize(commentTopMargin,getType())
        }
    }

    private fun bindPortraitViewData(info: GuestInfo?) {
        // The avatar is shown only when guest info exists and head_url is non-empty; otherwise the
        // view is GONE.
        if (info != null && !StringUtil.isEmpty(info.head_url)) {
            portraitView?.visibility = VISIBLE
            portraitView?.portraitIcon?.scaleType = ImageView.ScaleType.CENTER_CROP
            portraitView?.setPortraitImageHolder(ResIdsPrimary.portraitPlaceholder)
            // Uses the fixed type 100 together with the header spec; fitExpCommentHeadIcon later
            // reads this result.
            portraitSize = CommentViewHelper.getPortraitSizeFor(getType(),commentHeaderUiHelper)
            val portraitViewBuilder = VipPortraitBuilder.create()
                .setTag(info.head_url)
                .setText(info.nick)
                .setSizeConfig(portraitSize)
                .setPosition(DimenUtils.getDimenPixelSize(ResourceIds.portraitDimen))
                .setShadow(true)
            // The VIP badge and its placement are applied only under the new info-style
            // experiment; otherwise VipType.NONE is used.
            if (ClientExpHelper.isVerticalVideoDetailInfoStyleNew()) {
                portraitViewBuilder.setVipResource(info.getVipTypeNew())
                    .setVipFlag(info.vip_place)
            } else {
                portraitViewBuilder.setVipType(VipType.NONE)
            }
            portraitView?.setData(portraitViewBuilder.build())
            ElementReporterBuilder().setElementWithId(portraitView, "em_user_head").report()
        } else {
            portraitView?.visibility = GONE
        }
    }


    private fun bindNameViewData(item: Item?, info: GuestInfo?) {
        // The name is shown whenever guest info exists, whether or not there is a head_url. A user
        // without an avatar still gets a nickname.
        if (info != null) {
            commentUserName?.visibility = VISIBLE
            commentUserName?.text = info.nick
            ElementReporterBuilder()
                .setElementWithId(commentUserName, "em_user_nick").report()
        } else {
            commentUserName?.visibility = GONE
        }
    }

    /**
     * 根据实验调整头像区域高度
     */
    private fun fitExpCommentHeadIcon() {
        // Stops without adjusting when no portrait has been sized. A missing height becomes 0.
        val size = portraitSize ?: return
        val height = size.portraitSize?.height?.toInt() ?: 0
        CommentViewHelper.applyMinHeightByType(height, getType(), tagsAndVipDescArea)
    }

    /**
     * 根据实验修复评论左侧外边距
     */
    private fun fitExpCommentContentLeftMargin() {
        CommentViewHelper.applyCommentColor(getType(), listType, commentText, tagsAndVipDescArea)
    }

    /**
     * A constant type code passed to every CommentViewHelper call in this class.
     */
    private fun getType(): Int = 100

    fun setData(item: Item, channelId: String) {
        if (item == null) {
            return
        }
        this.item = item
        this.channelId = channelId

        // May be null, in which case the avatar and name bindings hide their views.
        val guestInfo = ItemHelper.Helper.getGuestInfo(item)
        initSize()
        bindPortraitViewData(guestInfo)
        bindNameViewData(item, guestInfo)
        setVideoContent(item)
        // Must run after bindPortraitViewData, because that call sets the portraitSize read here.
        fitExpCommentHeadIcon()
        fitExpCommentContentLeftMargin()
    }

    /**
     * 设置文字内容
     *
     * @param item
     */
    private fun setVideoContent(item: Item) {
        commentText?.let {
            var content: CharSequence? = ItemClassifier.getContentProperty(item)
            // Falls back to the title only for vertical videos. For example, a vertical video with
            // empty content and title "X" shows "X", while a non-vertical item with empty content
            // hides the text view.
            if (TextUtils.isEmpty(content) && (item.isVerticalVideo())) {
                content = item.title
            }
            if (TextUtils.isEmpty(content)) {
                it.visibility = GONE
            } else {
                it.visibility = VISIBLE
                it.text = content
            }
        }
    }

    private fun processOmClick() {
        // Before any setData, item is null and a tap does nothing.
        if (item == null) {
            return
        }
        val bundle = Bundle()
        bundle.putString("com.tencent_news_detail_chlid", channelId)
        bundle.putString("RSS_MEDIA_OPEN_FROM", "VerticalVideoDetail")
        // Stays an empty string when the item is neither a short video nor a video detail.
        // isShortVideo is checked first, so it wins if both are true.
        var type = ""
        if (item?.isShortVideo == true) {
            type = ChannelTypeUtil.getVideoChannelType()
        } else if (item?.isVideoDetail == true) {
            type = "video"
        }
        navToCpActivity(item, channelId, type, bundle)
    }

    override fun onClick(view: View) {
        // The before and after collector hooks bracket the navigation, so click reporting wraps
        // the handling.
        EventCollector.getInstance().onViewClickedBefore(view)
        val id = view.id
        if (id == ResIds.portraitViewId || id == ResIds.commentUserNameId) {
            processOmClick()
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    /***
     * 跳转 UP 主页
     */
    private fun navToCpActivity(
        item: Item?,
        channelId: String?,
        type: String?,
        bundle: Bundle?
    ) {
        // Skips navigation when Services.get yields no UserMediaHelper. Guest info here comes from
        // GuestInfoUtils, not from the ItemHelper lookup used in setData.
        item?.let {
            Services.get(
                UserMediaHelper::class.java
            )?.let { helper ->
                helper.openGuestSpaceAlt(
                    context, GuestInfoUtils.getGuestInfo(item),
                    channelId,
                    type,
                    bundle
                )
            }
        }
    }

}
