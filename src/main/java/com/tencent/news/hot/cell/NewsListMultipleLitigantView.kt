/*
 * Renders one list item as a card: a bound title, a horizontal strip of user cells and, for the
 * first user entry, the name, a description with a dot, a text title and a like button. setItem is
 * the entry point. It stores the item, channel key and position, feeds the module item list to the
 * adapter, binds the header from that list's first entry, restyles the card for the channel and
 * reports exposure. Clicks on the user strip, the card root and the title area all call
 * goToDetail. The like button is built once during construction and stays null when no config or
 * provider is available.
 */
package com.tencent.news.hot.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholderView
import com.tencent.news.config.ActionButtonConfig
import com.tencent.news.hot.HotLayoutIds
import com.tencent.news.hot.HotStringIds
import com.tencent.news.hot.HotViewIds
import com.tencent.news.hot.report.eventSectionAutoReport
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ActionButtonBinder
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.NewsListIds
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.biz.weibo.api.WeiboTextFactory
import com.tencent.news.biz.weibo.api.WeiboTitleProvider
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResIds
import com.tencent.news.service.ActionBarConfigProvider
import com.tencent.news.service.ActionButtonProvider
import com.tencent.news.skin.SkinUtil
import com.tencent.news.submenu.ChannelDataHelper
import com.tencent.news.ui.emojiinput.view.EmojiCustomEllipsizeTextView
import com.tencent.news.ui.listitem.ListModuleHelper
import com.tencent.news.ui.listitem.behavior.TitleTextBehavior
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.RoundedLinearLayout

/**
 * Inflates its own layout into itself during construction, so the view needs no external layout.
 */
class NewsListMultipleLitigantView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var itemData: Item? = null
    private var channelKey: String? = null
    private var position: Int = 0
    /**
     * Starts as true while initIsMixed starts as false. The first applyMixed therefore always
     * applies a style, even when the channel check also returns true.
     */
    private var isMixed: Boolean = true
    private var initIsMixed: Boolean = false

    /**
     * Each lazy lookup resolves on first access, and init inflates the layout before any of them
     * is touched.
     */
    private val userList: RecyclerView by lazy {
        findViewById(ResIds.userList)
    }

    /**
     * setUserListAdapter only replaces this reference. The RecyclerView keeps the adapter attached
     * in init.
     */
    private var userListAdapter: HotUserCellAdapter = HotUserCellAdapter()

    private val wbTitle: EmojiCustomEllipsizeTextView by lazy {
        findViewById(HotViewIds.wbTitle)
    }

    private val userName by lazy {
        findViewById<TextView>(ResIds.userName)
    }

    private val titleText by lazy {
        findViewById<TextView>(ResIds.titleText)
    }

    private val titleTextArea by lazy {
        findViewById<View>(ResIds.titleTextArea)
    }

    private val userDesc by lazy {
        findViewById<TextView>(ResIds.userDesc)
    }

    private val userDot by lazy {
        findViewById<View>(HotViewIds.userDot)
    }

    private val multipleLitigantViewRoot by lazy {
        findViewById<RoundedLinearLayout>(HotViewIds.multipleLitigantViewRoot)
    }

    private val titleBehavior by lazy {
        TitleTextBehavior()
    }

    /**
     * Null when Services returns no factory. In that case setWbTitle passes a null title to the
     * text view.
     */
    private val wbTitleBehavior: WeiboTitleProvider? by lazy {
        // Services only resolves interface types
        if (!WeiboTextFactory::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(WeiboTextFactory::class.java, "_default_impl_", null)?.createTextProvider(context, null)
    }

    private val zanArea: ViewGroup by lazy {
        findViewById(HotViewIds.zanArea)
    }

    private var zanButton: ButtonView<ButtonData>? = null

    val layoutId: Int
        get() = HotLayoutIds.newsListMultipleLitigantView

    init {
        // Must run before the first lazy view lookup below, since every lookup searches this
        // view's children.
        LayoutInflater.from(context).inflate(layoutId, this, true)
        userList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) // 线性布局
        userList.adapter = userListAdapter
        wbTitle?.setCustomEllipsize(AppUtil.getString(HotStringIds.wbTitleEllipsize))
        ViewUtils.setBoldFont(userName)
        initZanView()
        initListener()
    }

    /**
     * Binds the header area from the first module entry rather than from itemData itself.
     */
    private fun setFirstItem(firstItem: Item?) {
        val guestInfo = GuestInfoUtils.getGuestInfo(firstItem)
        setGuestInfo(guestInfo)
        setWbTitle(firstItem)
        setZan(firstItem)
    }

    private fun setGuestInfo(guestUserInfo: GuestInfo?) {
        ViewUtils.setTextValue(userName, guestUserInfo?.nick)
        // The dot is visible only when there is a non-empty vip_desc to follow the name.
        if (StringUtil.isEmpty(guestUserInfo?.vip_desc)) {
            ViewUtils.setVisibleOrGone(userDot, false)
        } else {
            ViewUtils.setVisibleOrGone(userDot, true)
        }
        ViewUtils.setTextValue(userDesc, guestUserInfo?.vip_desc)
    }

    private fun setTitle() {
        titleBehavior.bindTitleView(titleText, channelKey, itemData)
    }

    private fun setWbTitle(firstItem: Item?) {
        ViewUtils.setTextValue(wbTitle, wbTitleBehavior?.buildTitle(channelKey, firstItem))
    }

    fun applyMixed() {
        // The style is chosen only by whether the current channel is a type-149 channel.
        var changeTextStyle = ChannelDataHelper.isShowType149Channel(channelKey)
        // Restyles only on the first call or when the channel result flips. Example: the first
        // call with a true result restyles through !initIsMixed, and a second call with a true
        // result does nothing.
        if (changeTextStyle != isMixed || !initIsMixed) {
            initIsMixed = true
            isMixed = changeTextStyle
            ViewUtils.setFontBold(titleText, isMixed)
            // The mixed style uses the mixed padding and text size, list-item margins on the sides
            // and top, and rounded corners. The other style uses zero margins and zero radius.
            if (isMixed) {
                SkinUtil.setTextSize(titleText, DimenUtils.getDimensionPixelSize(ResourceIds.mixedTitleTextSize))
                setBgStyle(
                    DimenUtils.getDimensionPixelSize(ResourceIds.mixedHorizontalPadding),
                    NewsListIds.listItemMargin,
                    NewsListIds.listItemMargin,
                    DimenUtils.getDimension(ResourceIds.mixedCornerRadius)
                )
            } else {
                SkinUtil.setTextSize(titleText, DimenUtils.getDimensionPixelSize(ResourceIds.titleTextSize))
                setBgStyle(
                    DimenUtils.getDimensionPixelSize(ResourceIds.horizontalPadding),
                    ResourceIds.D0,
                    ResourceIds.D0,
                    DimenUtils.getDimension(ResourceIds.D0)
                )
            }
        }
    }

    fun autoReport() {
        eventSectionAutoReport(multipleLitigantViewRoot, itemData)
    }

    fun getChannelKey(): String? {
        return channelKey
    }

    fun getInitIsMixed(): Boolean {
        return initIsMixed
    }

    fun getItemData(): Item? {
        return itemData
    }

    fun getPosition(): Int {
        return position
    }

    fun getUserListAdapter(): HotUserCellAdapter {
        return userListAdapter
    }

    fun getZanButton(): ButtonView<ButtonData>? {
        return zanButton
    }

    /**
     * The section and tab ids come from itemData.nodeContents, not from the module list used for
     * display. Either id may be null.
     */
    fun goToDetail(goToComment: Boolean) {
        val firstItem = itemData?.nodeContents?.firstOrNull()
        val sectionId = firstItem?.id
        val tabId = firstItem?.tab_id
        RouterFacade.requestForItemChannel(context, itemData, channelKey).apply {
            if (goToComment) {
                putString("selected_section_id", sectionId)
                putString("tabid", tabId)
            }
        }.go()
    }

    fun initListener() {
        // The holder, user and position arguments are ignored, so every user cell opens the same
        // detail with the section selected.
        userListAdapter.clickAction = { holder, userItem, position ->
            goToDetail(true)
        }

        ViewUtils.setClickListenerSafe(multipleLitigantViewRoot) {
            goToDetail(true)
        }

        // The title area opens the item without the section and tab extras.
        ViewUtils.setClickListenerSafe(titleTextArea) {
            goToDetail(false)
        }
    }

    fun initZanView() {
        Services.instance()
        // Without a "weibo_zan" config the method returns early and zanButton stays null, so
        // setZan becomes a no-op.
        val config: ActionButtonConfig = Services.get(ActionBarConfigProvider::class.java)?.findActionButtonConfig("weibo_zan") ?: return
        Services.instance()
        val zanView = Services.get(ActionButtonProvider::class.java)?.createActionButton(ActionBarParams(context), ButtonScene.COMMON, config)
        if (zanView != null) {
            zanArea.addView(zanView.getView())
            zanView.buttonConfig = config
            // The cast throws ClassCastException if the provider returns a button that is not a
            // LottiePlaceholderView.
            ActionButtonBinder.bindLottie(zanView as LottiePlaceholderView, config)
        }
        // This assignment is reached only when a config exists, and it may still store null if no
        // provider or button was created.
        zanButton = zanView
    }

    fun isMixed(): Boolean {
        return isMixed
    }

    /**
     * Padding and cornerRadius are pixel values, while both margins are dimension resource ids
     * resolved by ViewUtils.
     */
    fun setBgStyle(padding: Int, @DimenRes margin: Int, @DimenRes topMargin: Int, cornerRadius: Float) {
        // findViewById can yield null if the layout lacks this id, and the lazy type does not
        // prevent that at runtime.
        if (multipleLitigantViewRoot == null) {
            return
        }

        multipleLitigantViewRoot.apply {
            ViewUtils.setPaddingLeft(this, padding)
            ViewUtils.setPaddingRight(this, padding)
            ViewUtils.setLeftMarginFromDimen(this, margin)
            ViewUtils.setRightMarginFromDimen(this, margin)
            ViewUtils.setTopMarginFromDimen(this, topMargin)
        }
        // The radius applies to the whole card. Zero gives square corners, as in the non-mixed
        // branch.
        multipleLitigantViewRoot.setCornerRadius(cornerRadius)
    }

    fun setChannelKey(channelKey: String?) {
        this.channelKey = channelKey
    }

    /**
     * Passing false makes the next applyMixed restyle the card even if the channel result is
     * unchanged.
     */
    fun setInitIsMixed(initIsMixed: Boolean) {
        this.initIsMixed = initIsMixed
    }

    /**
     * The fields must be stored before the binding calls. setTitle reads itemData and channelKey,
     * setZan reads channelKey and position, and applyMixed reads channelKey.
     */
    fun setItem(itemData: Item?, channelKey: String?, position: Int) {
        this.itemData = itemData
        this.channelKey = channelKey
        this.position = position
        // This local list shadows the userList RecyclerView property inside this method. It may be
        // null, in which case the header is bound with a null first item.
        val userList = ListModuleHelper.getModuleItemList(itemData)
        setTitle()
        userListAdapter.setData(this.itemData, userList, channelKey)
        setFirstItem(userList?.firstOrNull())
        applyMixed()
        autoReport()
    }

    fun setItemData(itemData: Item?) {
        this.itemData = itemData
    }

    /**
     * Only changes the value that applyMixed compares against. No restyling happens until
     * applyMixed runs.
     */
    fun setMixed(isMixed: Boolean) {
        this.isMixed = isMixed
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setUserListAdapter(userListAdapter: HotUserCellAdapter) {
        this.userListAdapter = userListAdapter
    }

    fun setZan(item: Item?) {
        if (item == null) {
            return
        }
        // A null channel key becomes an empty string because ButtonData is given a non-null key
        // here.
        val buttonData = ButtonData(item, channelKey ?: "", position, null)
        zanButton?.presenter?.setData(buttonData)
    }

    fun setZanButton(zanButton: ButtonView<ButtonData>?) {
        this.zanButton = zanButton
    }
}
