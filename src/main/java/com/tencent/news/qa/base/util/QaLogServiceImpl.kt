/*
 * Implements QaUploadApi by writing to LogFacade and adding the QA module prefix to each tag:
 * uploadE logs at error level and uploadAnswer as a warning message.
 */
package com.tencent.news.qa.base.util

import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants
import com.tencent.news.qa.api.QaUploadApi
import com.tencent.news.qnrouter.annotation.Service

@Service
class QaLogServiceImpl: QaUploadApi {

    override fun uploadE(tag: String, message: String) {
        LogFacade.error(LogModuleConstants.QA_TAG_PREFIX.modulePrefix + tag, message)
    }

    override fun uploadAnswer(tag: String, message: String) {
        LogFacade.warnMessage(LogModuleConstants.QA_TAG_PREFIX.modulePrefix + tag, message)
    }

    override fun uploadQuestion(tag: String, message: String) {

    }
}
