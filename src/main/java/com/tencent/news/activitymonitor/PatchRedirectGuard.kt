/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.tencent.news.activitymonitor

class PatchRedirectGuard
