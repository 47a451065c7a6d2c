/*
 * Builds the provider authority from the app package name plus ".appwidget".
 */
package com.tencent.news.appwidget.hotspot.repo.storage

import android.net.Uri

import com.tencent.news.global.AppInfo2

val authority = "${AppInfo2.getPackageName()}.appwidget"

private val DB_URL = Uri.parse("content://$authority/item")
