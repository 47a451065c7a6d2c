/*
 * Keeps the search button's state in a StateFlow and reacts to widget intents. The state starts
 * from a style built from the widget data, with collapse set to false. SkinChanged rebuilds the
 * icon style with the page skin and sets collapse to the inverse of expanded. EmptyIntent changes
 * no state: it builds a search scheme from the rolling search word, a start-from tag, the detail
 * item id and the news channel, then navigates to it. Both kinds of work belong to the host view
 * model's scope.
 */
package com.tencent.news.arch.page.widget

import androidx.lifecycle.viewModelScope
import com.tencent.news.arch.struct.widget.IntentSource
import com.tencent.news.arch.struct.widget.buildStyle
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.arch.struct.widget.WidgetIntent
import com.tencent.news.core.page.model.SearchBtnWidget
import com.tencent.news.qnchannel.api.ChannelInfoUtils
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.search.buildSearchScheme
import com.tencent.news.submenu.QnChannelInfo
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.RollingSearchWordHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update

class SearchBtnPresenter(
    private val widgetContext: WidgetHostContext,
    val searchWidget: SearchBtnWidget,
    private val intents: Flow<SearchButtonState>,
) : IntentSource<SearchButtonState> {

    /**
     * No day-mode or skin arguments are passed here, so buildStyle's defaults apply until the
     * first SkinChanged arrives.
     */
    private val initialState = SearchButtonState(
        buildStyle(
            data = searchWidget.data,
            descriptionRes = ResourceIdTable.searchIcon,
        ),
        collapse = false,
    )

    private val mutableState: MutableStateFlow<SearchButtonState> = MutableStateFlow(initialState)
    /**
     * This is a read-only view for collectors, and only sendIntent writes through mutableState.
     */
    override val state: StateFlow<SearchButtonState> = mutableState.asStateFlow()

    /**
     * This is a getter, so each access reads the host's current view model scope.
     */
    override val scope: CoroutineScope
        get() = widgetContext.viewModel.viewModelScope

    override suspend fun sendIntent(intent: WidgetIntent) {
        if (intent is WidgetIntent.EmptyIntent) {
            // A channel model that is not a QnChannelInfo, or has no valid channel info, counts as
            // not a tab channel.
            val isTabChannel = (widgetContext.channelModel as? QnChannelInfo)?.channelInfo
                ?.let { ChannelInfoUtils.isValid(it) } ?: false
            val currentWord = RollingSearchWordHolder.getCurrentWord()
            // A QnChannelInfo with valid channel info gives "tabM"; any other channel model, or
            // none, gives "event_detail".
            val channelType = if (isTabChannel) "tabM" else "event_detail"
            val articleId = StringUtil.nullToEmpty(
                widgetContext.channelModel?.let { it.getDetailItem() }?.id
            )
            val newsChannel = StringUtil.nullToEmpty(widgetContext.channelModel?.newsChannel)

            val scheme = buildSearchScheme(
                keyword = currentWord,
                searchStartFrom = channelType,
                articleId = articleId,
                channel = newsChannel,
            )
            // The router resolves the scheme against the host context and navigates at once.
            RouterFacade.requestFromString(widgetContext.context, scheme).navigate()
        }

        // For example, expanded = true gives collapse = false, which SearchBtnIconView style 2
        // shows with the LAYOUT_52 background; isDayMode takes intent.loading.
        if (intent is WidgetIntent.SkinChanged) {
            // update applies the copy atomically, and every field except iconState and collapse
            // carries over from the current state.
            mutableState.update { currentState ->
                currentState.copy(
                    iconState = buildStyle(
                        data = searchWidget.data,
                        descriptionRes = ResourceIdTable.searchIcon,
                        isDayMode = intent.loading,
                        pageSkinRes = intent.skinRes,
                    ),
                    collapse = !intent.expanded,
                )
            }
        }
    }
}
