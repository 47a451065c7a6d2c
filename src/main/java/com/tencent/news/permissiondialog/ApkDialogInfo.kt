/*
 * Carries the texts and callbacks that ApkDialogFragment displays and runs. A null extraText hides
 * the extra line.
 */
package com.tencent.news.permissiondialog

class ApkDialogInfo(
    val title: String,
    val message: String,
    val confirmText: String,
    val cancelText: String,
    val extraText: String?,
    val firstAction: () -> Unit,
    val secondAction: () -> Unit,
    val dismissAction: () -> Unit
)
