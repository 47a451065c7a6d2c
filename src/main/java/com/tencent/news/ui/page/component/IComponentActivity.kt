package com.tencent.news.ui.page.component

/**
 * The name the component pages use for a host activity that styles the status bar (colour and
 * light mode): the same contract as [StatusBarStyle], which the shell activity implements.
 */
typealias IComponentActivity = StatusBarStyle
