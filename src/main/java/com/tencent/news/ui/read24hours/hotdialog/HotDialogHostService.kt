/*
 * Registers an empty HotServiceMarker implementation through the router's service annotation.
 */
package com.tencent.news.ui.read24hours.hotdialog

import com.tencent.news.hot.service.HotServiceMarker
import com.tencent.news.qnrouter.annotation.Service

@Service(service = HotServiceMarker::class)
class HotDialogHostService: HotServiceMarker {
}
