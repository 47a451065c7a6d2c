package com.tencent.news.arch.page.widget

import androidx.lifecycle.viewModelScope
import com.tencent.news.arch.struct.widget.IntentSource
import com.tencent.news.arch.struct.widget.WidgetButtonStyles
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.arch.struct.widget.WidgetIntent
import com.tencent.news.core.page.model.SearchBtnWidget
import com.tencent.news.qnchannel.api.ChannelInfoUtils
import com.tencent.news.qnchannel.api.getDetailItem
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.search.SearchSchemeUtil
import com.tencent.news.submenu.QnChannelInfo
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.RollingSearchWordHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.e
import kotlinx.coroutines.flow.update

/**
 * Turns widget intents into search-page navigation and into button style updates, and exposes the
 * result as a state flow.
 */
class SearchBtnPresenter(
    private val widgetContext: WidgetHostContext,
    val searchWidget: SearchBtnWidget,
    private val intents: e<SearchButtonState>,
) : IntentSource {

    /**
     * Starts expanded, with the style built from the widget data before any skin event arrives.
     */
    private val initialState = SearchButtonState(
        WidgetButtonStyles.buildStyle(
            structWidget = searchWidget.data,
            iconColor = ResourceIdTable.colorColor_text_interaction_icon_01,
        ),
        isCollapse = false,
    )

    private val mutableState: MutableStateFlow<SearchButtonState> = MutableStateFlow(initialState)
    /**
     * Read-only view, so callers can observe state but only handleIntent changes it.
     */
    private val state: StateFlow<SearchButtonState> = mutableState.asStateFlow()

    override fun getState() = state

    /**
     * Tied to the view model scope, so pending intent work ends when that view model is cleared.
     */
    override fun getScope(): CoroutineScope = widgetContext.viewModel.viewModelScope

    override suspend fun handleIntent(intent: WidgetIntent) {
        if (intent is WidgetIntent.EmptyIntent) {
            // A channel model that is not a QnChannelInfo, or has no channel info, counts as not a
            // detail page.
            val isDetailPage = (widgetContext.channelModel as? QnChannelInfo)?.channelInfo
                ?.let { ChannelInfoUtils.isDetailPage(it) } ?: false
            val currentWord = RollingSearchWordHolder.getCurrentWord()
            val channelType = if (isDetailPage) "tabM" else "event_detail"
            // Missing model, detail item or id becomes an empty string, so the scheme always gets
            // a non-null article id.
            val articleId = StringUtil.nullToEmpty(
                widgetContext.channelModel?.let { it.getDetailItem() }?.id
            )
            val newsChannel = StringUtil.nullToEmpty(widgetContext.channelModel?.newsChannel)

            val scheme = SearchSchemeUtil.buildSearchScheme(
                key = currentWord,
                channelType = channelType,
                articleId = articleId,
                articleChannel = newsChannel,
            )
            // Navigation uses whatever word is rolling at tap time, not a word fixed when the
            // widget was built.
            RouterFacade.requestFromString(widgetContext.context, scheme).navigate()
        }

        if (intent is WidgetIntent.SkinChanged) {
            // update applies the copy atomically, and every field except style and isCollapse
            // carries over from the current state.
            mutableState.update { currentState ->
                currentState.copy(
                    style = WidgetButtonStyles.buildStyleWithState(
                        structWidget = searchWidget.data,
                        iconColor = ResourceIdTable.colorColor_text_interaction_icon_01,
                        isNight = intent.skinRes,
                        iconFontId = intent.loading,
                    ),
                    isCollapse = !intent.isNight,
                )
            }
        }
    }
}
