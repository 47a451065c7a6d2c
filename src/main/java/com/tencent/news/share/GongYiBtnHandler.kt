/*
 * Adds the GongYi entry to share dialogs. It contributes menu item 63 when the menu is
 * batch-built, opens a configured H5 page when 63 is chosen, and marks 63 as excluded when channel
 * 1008 is checked. The page URL is resolved at most once per instance from the
 * shareDialogH5EntryForGongYi key of UserGrowthConfig, with a built-in fallback. Whether the
 * option is visible or disabled depends on whether the dialog's pageType is 102, read from the
 * inherited shareItem dialog. Each override defers to a PatchRedirectCenter redirector under id
 * 23188 when one exists.
 */
package com.tencent.news.share

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.share.model.ShareData
import com.tencent.news.share.model.ShareMenuItem
import com.tencent.news.user.growth.config.wuwei.UserGrowthConfig
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.config.WuWeiKVMapConfig

@Service(
    implName = "shareHandlerGongYi", service = ShareChannelListener::class, singleton = false
)
class GongYiBtnHandler : AbstractShareHandler() {
    /**
     * Holds the lazy URL lookup, so the config is read only on the first use of h5Url and that
     * result is reused afterwards.
     */
    lateinit var h5UrlLazy: Lazy<String>

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23188, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        } else {
            // Falls back to the built-in page when the config manager, the UserGrowthConfig entry
            // or the key's value is null. An empty string from config is kept, not replaced, and
            // handleBatchShare then leaves the entry out.
            h5UrlLazy = lazy {
                val configs = AppEnv.getConfig().configManager
                var config: WuWeiKVMapConfig<*>? = null
                if (configs != null) {
                    config = configs.getConfig(UserGrowthConfig::class.java)
                }
                if (config != null) {
                    val data: String? = config.getData("shareDialogH5EntryForGongYi")
                    if (data != null) {
                        return@lazy data
                    }
                }
                "https://charity.example/show/hotvalue/index.html"
            }
        }
    }

    val h5Url: String
        get() {
            val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23188, 2.toShort())
            if (redirector != null) {
                return (redirector.redirect(
                    2.toShort(),
                    this
                ) as String);
            }
            return h5UrlLazy.value
        }

    override fun isOptionVisible(item: ShareMenuItem?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23188, 7.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                7.toShort(), this,
                item
            ) as Boolean);
        }
        val dialog = shareItem
        // The option is visible only while a dialog is attached and its pageType is not 102; with
        // no dialog it is hidden.
        return dialog != null && dialog.pageType != 102
    }

    override fun handleShareResult(
        channelType: Int,
        selected: Boolean,
        shareData: ShareData
    ): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23188, 5.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                5.toShort(), this,
                channelType, selected, shareData
            ) as Boolean);
        }
        // Only channel 63 is taken here, and it returns true whether or not a dialog is attached;
        // any other channel returns false with nothing done.
        if (channelType == 63) {
            val dialog: ShareDialogController? = shareItem
            if (dialog != null) {
                val currentDialog: ShareDialogController? = shareItem
                currentDialog?.let {
                    val context = it.context
                    if (context != null) {
                        // When the dialog has no context, navigation is skipped, but the dialog is
                        // still dismissed and the selection is still recorded below.
                        RouterFacade.requestFromString(context, h5Url).start()
                    }
                }
                dialog.dismiss()
                dialog.applyShareSelection(channelType, selected, dialog.shareItem, "gongyi", "common", false)
            }
            return true
        }
        return false
    }

    override fun handleBatchShare(
        channelType: Int,
        list: MutableList<ShareMenuItem>,
        shareData: ShareData?
    ): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23188, 3.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                3.toShort(), this, channelType, list,
                shareData
            ) as Boolean);
        }
        // 63 is the id of the GongYi share entry
        if (channelType == 63) {
            // An empty or null URL leaves the entry out, yet the call still returns true for
            // channel 63.
            if (!h5Url.isNullOrEmpty()) {
                list.add(
                    ShareMenuItem(
                        63, "公益分享", ResourceIdTable.resId2131756352, AttrRes2.attrGroup4Sub6,
                        ShareIconRes.shareIconResId
                    )
                )
            }
            return true
        }
        return false
    }

    override fun isChannelVisible(channelType: Int): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23188, 4.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                4.toShort(), this,
                channelType
            ) as Boolean);
        }
        // For channel 1008 the dialog's menu items are refreshed and type 63 is set as excluded.
        // With no dialog attached, both calls are skipped, but true is still returned.
        if (channelType == 1008) {
            val dialog: ShareDialogController? = shareItem
            dialog?.refreshMenuItems()
            dialog?.setExcludedTypes(
                mutableListOf(
                    63
                )
            )
            return true
        }

        return false
    }

    /**
     * Mirrors isOptionVisible: locked exactly when the dialog's page type is 102, false with no dialog.
     */
    override fun isOptionDisabled(item: ShareMenuItem?): Boolean {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(23188, 6.toShort())
        if (redirector != null) {
            return (redirector.redirect(
                6.toShort(), this, item
            ) as Boolean);
        }
        return shareItem?.let { dialog: ShareDialogController ->
            dialog.pageType == 102
        } ?: false
    }
}
