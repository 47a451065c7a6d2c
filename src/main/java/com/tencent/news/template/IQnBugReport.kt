/*
 * Receives the error text that QnTemplateFactory.reportException forwards once a reporter has been
 * set.
 */
package com.tencent.news.template

interface IQnBugReport {
    fun report(what: String)
}
