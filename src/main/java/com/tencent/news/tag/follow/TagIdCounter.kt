/*
 * A shared counter that is appended to generated item ids to keep them distinct.
 */
package com.tencent.news.tag.follow

var idCounter = 0
