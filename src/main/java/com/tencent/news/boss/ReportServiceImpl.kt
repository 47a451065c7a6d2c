/*
 * Implements ItemReportHelper by handing request construction to InterestReporter. reportAction
 * builds a simple request and runs it at once through NetworkCommandHelper with a
 * NewsCommandCallback. buildCommand and buildRequest only build a delete request, and the caller
 * must submit it.
 */
package com.tencent.news.boss

import com.tencent.news.articleprovider.api.IItem
import com.tencent.news.command.NewsCommandCallback
import com.tencent.news.http.NetworkCommandHelper
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.report.api.ItemReportHelper
import com.tencent.renews.network.base.command.MultipartUploadCommand
import com.tencent.renews.network.base.command.RequestBehavior

@Service(service = ItemReportHelper::class)
class ReportServiceImpl : ItemReportHelper {
    override fun reportAction(action: String, param: String) {
        NetworkCommandHelper.executeCommand(InterestReporter.buildSimpleRequest(action, param), NewsCommandCallback())
    }

    override fun buildCommand(item: IItem?, param: String?): RequestBehavior {
        return buildRequest(item, param)
    }

    /**
     * An IItem that is not an Item does not fail the cast; it is passed on as null.
     */
    fun buildRequest(item: IItem?, reason: String?): MultipartUploadCommand {
        return InterestReporter.buildDeleteRequest(item as? Item, reason)
    }
}
