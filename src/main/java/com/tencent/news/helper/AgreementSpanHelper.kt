/*
 * Builds clickable agreement and privacy link text for TextViews and opens the linked pages in the
 * in-app browser. setPrivacyText and setAgreementText both start from the same prefix string
 * resource. They append links through appendPrivacyLinks or appendAgreementLinks and hand the
 * result to TextViewHelper.setTextWithLinks. Each link's click handler ends in openWebPage. One
 * shared flag, set through setAgreementFlag, decides whether the auto-renewal protocol entry
 * appears among the privacy links, so it must be set before the privacy text is built.
 */
package com.tencent.news.helper

import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.TextView
import com.tencent.news.extension.TextViewHelper
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.appendSpanned
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.theme.ThemeViewSet
import com.tencent.news.vip.VipResIdsD
import com.tencent.news.vip.api.VipAttrIds
import com.tencent.news.webview.utils.WebBrowserIntent

object AgreementSpanHelper {

    /**
     * Starts false, so the auto-renewal protocol stays hidden until setAgreementFlag passes true
     * or null; only an exact false hides it.
     */
    private var agreementFlag: Boolean? = false

    fun setPrivacyText(textView: TextView) {
        TextViewHelper.setTextWithLinks(
            textView,
            appendPrivacyLinks(
                SpannableStringBuilder(textView.context.getString(VipResIdsD.vipResIdD_25)),
                textView.context
            )
        )
    }

    fun setAgreementText(textView: TextView, agreementId: Int, colorType: Int) {
        TextViewHelper.setTextWithLinks(
            textView,
            appendAgreementLinks(
                SpannableStringBuilder(textView.context.getString(VipResIdsD.vipResIdD_25)),
                textView.context,
                agreementId,
                colorType
            )
        )
    }

    /**
     * 追加隐私链接到 SpannableStringBuilder
     * @param spannableStringBuilder 待追加链接的 SpannableStringBuilder
     * @param context 用于获取颜色资源和启动 WebBrowser 活动的上下文。
     * @return 返回添加了隐私链接的 SpannableStringBuilder 对象。
     */
    fun appendPrivacyLinks(
        spannableStringBuilder: SpannableStringBuilder,
        context: Context,
    ): SpannableStringBuilder {
        // Both colors are read from the theme on every call and passed with the context to
        // SkinHelper.getDayNightColor for each link.
        var startColor = ThemeViewSet.getThemeColor(VipAttrIds.vipAttrIdA_10)
        var endColor = ThemeViewSet.getThemeColor(VipAttrIds.vipAttrIdA_9)
        val privacyConfig = PrivacyConfig

        // An entry is dropped only when the flag is exactly false and its id matches; all other
        // entries keep their order from PrivacyConfig.configList.
        val shownList = privacyConfig.configList.filterNot {
            agreementFlag == false && it.id == "news_auto_renewal_protocol"
        }
        shownList.size.let { size ->
            shownList.forEachIndexed { index, config ->
                spannableStringBuilder.appendSpanned(
                    "《${config.name}》",
                    SkinHelper.getDayNightColor(context, startColor, endColor)
                ) { _, _ ->
                    openPrivacyPage(context, config)
                }
                with(spannableStringBuilder) {
                    // Separators follow a list pattern: with 3 links, index 0 gets "、", index 1
                    // gets " 和 " and index 2 gets nothing. With 1 link no separator is added, and
                    // an empty list leaves the builder unchanged.
                    if (index < size - 2) {
                        append("、")
                    } else if (index < size - 1) {
                        append(" 和 ")
                    }
                }
            }
        }
        return spannableStringBuilder
    }

    /**
     * 添加协议到 SpannableStringBuilder
     * @param spannableStringBuilder SpannableStringBuilder 待添加的 SpannableStringBuilder
     * @param context Context 上下文
     * @param agreementId Int 协议ID
     * @param colorType Int 颜色类型
     * @return SpannableStringBuilder 添加协议后的 SpannableStringBuilder
     */
    fun appendAgreementLinks(
        spannableStringBuilder: SpannableStringBuilder,
        context: Context,
        agreementId: Int,
        colorType: Int
    ): SpannableStringBuilder {
        val (startColor, endColor) = getAgreementColors(colorType)

        // Id 1 appends the paid column user agreement link, and ids 2 and 3 share the diamond
        // service link. Any other id appends nothing and returns the builder as passed.
        when (agreementId) {
            1 -> {
                spannableStringBuilder.appendSpanned(
                    "《云帆资讯付费专栏用户使用协议》",
                    SkinHelper.getDayNightColor(context, startColor, endColor)
                ) { _, _ -> openUserAgreement(context) }
            }

            2, 3 -> {
                spannableStringBuilder.appendSpanned(
                    "《钻石服务用户协议》",
                    SkinHelper.getDayNightColor(context, startColor, endColor)
                ) { _, _ -> openDiamondAgreement(context) }
            }

            else -> {}
        }
        return spannableStringBuilder
    }

    // 获取颜色资源
    private fun getAgreementColors(colorType: Int): Pair<Int, Int> {
        // These defaults are the result for any colorType except 2; type 1 reassigns the same two
        // attributes, and type 2 swaps in a different pair.
        var startColor = ThemeViewSet.getThemeColor(AttrRes2.attrGroup4Sub6)
        var endColor = ThemeViewSet.getThemeColor(AttrRes2.attrGroup1Sub5)

        when (colorType) {
            1 -> {
                startColor = ThemeViewSet.getThemeColor(AttrRes2.attrGroup4Sub6)
                endColor = ThemeViewSet.getThemeColor(AttrRes2.attrGroup1Sub5)
            }

            2 -> {
                startColor = ThemeViewSet.getThemeColor(AttrRes2.attrGroup3Sub22)
                endColor = ThemeViewSet.getThemeColor(AttrRes2.attrGroup1Sub4)
            }
        }

        return Pair(startColor, endColor)
    }

    /**
     * The fixed agreement openers pass literal titles and URLs through StringUtil.firstNotEmpty
     * before opening the page.
     */
    private fun openUserAgreement(context: Context) {
        openWebPage(
            context,
            StringUtil.firstNotEmpty("云帆资讯付费专栏用户使用协议"),
            StringUtil.firstNotEmpty("https://rule.yunfan.example/rule/202404240004")
        )
    }

    private fun openDiamondAgreement(context: Context) {
        openWebPage(
            context,
            StringUtil.firstNotEmpty("钻石服务用户协议"),
            StringUtil.firstNotEmpty("https://rule.yunfan.example/rule/202404240005")
        )
    }

    /**
     * 打开隐私页面
     * @param context [Context] 实例，用于启动活动
     * @param config [PrivacyDataConfig] 隐私数据配置对象，包含隐私策略的 URL 和标题
     */
    private fun openPrivacyPage(context: Context, config: PrivacyDataConfig) {
        openWebPage(
            context,
            StringUtil.firstNotEmpty(config.webTitleName),
            StringUtil.firstNotEmpty(config.url)
        )
    }

    /**
     * Shared by every link handler and public for other callers. The browser page has gesture
     * quit, refresh, sharing and the back text turned off, and title and url are passed on as
     * given, null included.
     */
    fun openWebPage(context: Context, title: String?, url: String?) {
        val intent = WebBrowserIntent.Builder(context)
            .url(url)
            .titleBarTitle(title)
            .disableGestureQuit(true)
            .needRefresh(false)
            .shareSupported(false)
            .showBackText(false)
            .build()
        // Starts from the context passed in, which for links built by the set methods is the
        // TextView's context.
        context.startActivity(intent)
    }

    /**
     * 设置协议标志
     * @param flag 协议标志
     */
    fun setAgreementFlag(flag: Boolean?) {
        // Affects only privacy text built after this call; text already set keeps its links.
        agreementFlag = flag
    }
}
