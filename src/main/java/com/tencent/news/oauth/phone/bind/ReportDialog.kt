/*
 * Declares a ReportAlertDialog subclass that only subclasses can construct.
 */
package com.tencent.news.oauth.phone.bind

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportAlertDialog

class ReportDialog protected constructor() : ReportAlertDialog(null)
