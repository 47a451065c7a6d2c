/*
 * Gives key-up failures their own BuglyCustomException subtype that wraps the caught exception.
 */
package com.tencent.news.report.bugly

class OnKeyUpException(e: Exception) : BuglyCustomException(e)
