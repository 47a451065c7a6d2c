/*
 * Acts as the QaNavigatorApi service: it supplies the QA channel bar config and opens the
 * ask-question flow through one lazily built AskQuestionAction. refreshItems prepares feed items
 * for QA event display by marking them as page articles, setting separator types, tagging QA event
 * headers and installing a header cell behavior on radius-style items. Radius style is decided by
 * two type lists that are read from remote config, with defaults, on first use and then cached for
 * the life of the instance.
 */
package com.tencent.news.qa.event.view.channelbar

import android.content.Context
import com.tencent.news.channelbar.config.DefaultChannelBarConfig
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.api.QaNavigatorApi
import com.tencent.news.qa.base.domain.usecase.AskQuestionAction
import com.tencent.news.qa.event.view.cell.QaEventHeaderStyleBehavior
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.utils.text.StringUtil

@Service(service = QaNavigatorApi::class)
class QaEventServiceImpl : QaNavigatorApi {
    /**
     * The action is built on the first read of quickAskUseCase, not when the service is created,
     * and Kotlin's default lazy makes that first build synchronized.
     */
    private val quickAskLazy: Lazy<AskQuestionAction> = lazy {
        AskQuestionAction()
    }
    /**
     * Each list is filled only while it is empty, so later config changes are not picked up. If
     * the config yields an empty list, it is read again on every check.
     */
    private val radiusPicShowTypes = ArrayList<Int>()
    private val radiusArticleTypes = ArrayList<String>()

    override fun getChannelBarConfig(): DefaultChannelBarConfig {
        return QaEventChannelBarConfig()
    }

    /**
     * Passes an empty source, while openQaPageFromSource forwards its from argument in that same
     * position.
     */
    override fun openQaPage(context: Context, title: String, answerId: String, questionId: String) {
        quickAskUseCase.showAskQuestion(context, title, answerId, "", questionId)
    }

    override fun openQaPageFromSource(
        context: Context,
        title: String,
        from: String,
        answerId: String,
        questionId: String
    ) {
        quickAskUseCase.showAskQuestion(context, title, answerId, from, questionId)
    }

    override fun isQaItem(item: Item): Boolean {
        return item.isRadiusStyleItem
    }

    override fun refreshItems(context: Item?, list: List<Item>?) {
        // A null list does nothing. The index is kept so that the first item keeps its own
        // separator type and every later item gets type 6.
        list?.withIndex()?.forEach {
            val item = it.value
            ItemClassifier.setPageArticleItem(item, context)
            if (it.index != 0) {
                item.setTop_sep_line_type(6)
            }
            // A header is marked on the item and on each of its module items. For example,
            // picShowType 619 qualifies here even when the item is not radius style.
            if (item.picShowType.isQaPicShowType || item.isRadiusStyleItem) {
                ItemClassifier.markQaEventHeader(item)
                item.getModuleItemList()?.forEach { moduleItem ->
                    ItemClassifier.markQaEventHeader(moduleItem)
                }
            }
            if (item.isRadiusStyleItem) {
                // An existing config map is reused, so its other keys stay and only the cell entry
                // is replaced. A new map is made only when none is set.
                val config = item.getListItemConfig() ?: HashMap<String, Any>()
                config["cell"] = QaEventHeaderStyleBehavior()
                item.setListItemConfig(config)
            }
        }
    }

    private val quickAskUseCase: AskQuestionAction get() {
        return quickAskLazy.value
    }

    private val Item.isRadiusStyleItem: Boolean get() {
        return isRadiusByArticleType || isRadiusByPicShowType
    }

    private val Item.isRadiusByPicShowType: Boolean get() {
        if (radiusPicShowTypes.isEmpty()) {
            // Entries that cannot be parsed become -1. With the defaults, the list holds 67, 68
            // and 108.
            radiusPicShowTypes.addAll(RDConfig.getStringList(
                "qa_event_header_need_radius_cell_picshow_type",
                listOf("67", "68", "108")
            ).map { StringUtil.parseIntOrDefault(it, -1) })
        }
        return radiusPicShowTypes.contains(picShowType)
    }
    
    private val Item.isRadiusByArticleType: Boolean get() {
        if (radiusArticleTypes.isEmpty()) {
            radiusArticleTypes.addAll(RDConfig.getStringList(
                "qa_event_header_need_radius_cell_article_type",
                listOf("602")
            ))
        }
        // The article type is compared as a string, and the default list holds only "602".
        return radiusArticleTypes.contains(articleType)
    }

    private val Int.isQaPicShowType: Boolean get() {
        return when (this) {
            618,
            619,
            620,
            621 -> true
            else -> false
        }
    }
}
