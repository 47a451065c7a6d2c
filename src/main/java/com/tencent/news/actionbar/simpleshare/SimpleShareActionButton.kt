package com.tencent.news.actionbar.simpleshare

import android.content.Context
import com.tencent.news.actionbar.actionButton.SimpleActionButton

/**
 * 分享按钮
 */
class SimpleShareActionButton(context: Context) : SimpleActionButton(context)
