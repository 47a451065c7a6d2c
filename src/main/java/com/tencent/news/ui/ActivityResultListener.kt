/*
 * Callback that receives an activity result: its request code, result code and the optional data
 * intent.
 */
package com.tencent.news.ui

import android.content.Intent

interface ActivityResultListener {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}
