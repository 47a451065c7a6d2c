/*
 * Exposes the Dialog behind a publish dialog and an isAdded flag.
 */
package com.tencent.news.publish.api

import android.app.Dialog

interface PublishDialogHolder {

    val dialog: Dialog

    val isAdded: Boolean

}
