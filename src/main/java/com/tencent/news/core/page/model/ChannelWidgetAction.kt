/*
 * Builds the actions for a channel widget from an IChannelInfo. buildWidget wraps the channel info
 * in a ChannelWidget and first tries parseAction, which decodes the channel's widget action JSON
 * through fromJson. When that yields nothing, it falls back to createDefaultAction. Both defaults
 * and the filled-in reset come from createRequestAction, so every widget built here ends up with a
 * non-null reset request.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.ListRequestForward
import com.tencent.news.core.list.trace.ChannelTrace
import com.tencent.news.core.serializer.getDefaultJson
import com.tencent.news.qnchannel.api.IChannelInfo
import com.tencent.news.qnchannel.api.channelKeyOf
import com.tencent.news.qnchannel.api.getServicePath
import com.tencent.news.qnchannel.api.getWidgetActionJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class ChannelWidgetAction : StructWidgetAction() {
    /**
     * Read from and written to JSON under the key "init".
     */
    @SerialName("init")
    open var reset: DataRequestAction? = null
    var refresh: DataRequestAction? = null
    var filter: DataFilterAction? = null

    companion object {
        fun parseAction(ci: IChannelInfo?): ChannelWidgetAction? {
            // Null or blank JSON yields null without parsing; a decode failure is logged under the
            // channel key and also yields null, so buildWidget falls back to defaults.
            return ci.getWidgetActionJson().takeUnless { it.isNullOrBlank() }?.let {
                try {
                    fromJson(it)
                } catch (e: Throwable) {
                    ChannelTrace.logger.logError(channelKeyOf(ci), "widget_action解析失败", e)
                    null
                }
            }
        }

        fun buildWidget(ci: IChannelInfo?): ChannelWidget {
            return ChannelWidget().apply {
                data = ChannelWidgetData().apply {
                    channel_info = ci
                }
                // A parsed action may lack reset, so it gets a forward 2 request; a missing
                // refresh or filter is kept as parsed.
                action = (parseAction(ci) ?: createDefaultAction(ci)).apply {
                    if (reset == null) {
                        reset = createRequestAction(ci, 2)
                    }
                }
            }
        }

        /**
         * The default reset uses forward 2 and refresh uses forward 0, and no filter is set.
         */
        fun createDefaultAction(ci: IChannelInfo?): ChannelWidgetAction {
            return ChannelWidgetAction().apply {
                reset = createRequestAction(ci, 2)
                refresh = createRequestAction(ci, 0)
                filter = null
            }
        }

        fun createRequestAction(ci: IChannelInfo?, @ListRequestForward forward: Int): DataRequestAction {
            return DataRequestAction().also {
                it.trigger_type = "auto"
                it.request = mutableListOf(
                    DataRequest().apply {
                        type = "request"
                        // The path gets a leading slash; when getServicePath returns null, the
                        // service is "/gw/page/channel_feed".
                        service = "/${getServicePath(ci) ?: "gw/page/channel_feed"}"
                        // forward is sent as a string, so 2 becomes "2".
                        reqdata = mapOf("forward" to forward.toString())
                    }
                )
            }
        }

        /**
         * Uses the shared default Json setup and throws on malformed input, which parseAction
         * catches.
         */
        fun fromJson(string: String): ChannelWidgetAction {
            return getDefaultJson().decodeFromString(serializer(), string)
        }
    }

}
