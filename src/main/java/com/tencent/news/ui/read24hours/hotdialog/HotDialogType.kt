/*
 * A marker annotation kept at runtime so it can be read reflectively.
 */
package com.tencent.news.ui.read24hours.hotdialog

@Retention(AnnotationRetention.RUNTIME)
annotation class HotDialogType
