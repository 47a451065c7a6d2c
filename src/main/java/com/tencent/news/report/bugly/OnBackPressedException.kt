/*
 * Gives back-press failures their own BuglyCustomException subtype that wraps the caught
 * exception.
 */
package com.tencent.news.report.bugly

class OnBackPressedException(e: Exception) : BuglyCustomException(e)
