package com.tencent.news.newuser

/**
 * Posted when the new-user guide button is clicked.
 */
class NewUserGuideEvent
