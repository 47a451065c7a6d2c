/*
 * An empty interface with no annotation and no members.
 */
package com.tencent.news.biz.weibo.api

interface WeiboMarker2
