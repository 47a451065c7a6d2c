package com.tencent.news.ui.view

import com.tencent.news.qnrouter.annotation.Service

/**
 * Registers a ViewApi implementation with no members of its own through the router's Service
 * annotation.
 */
@Service(service = ViewApi::class)
class ChannelViewService : ViewApi {

}
