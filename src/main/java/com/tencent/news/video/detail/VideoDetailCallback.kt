/*
 * Empty interface with no members that types can implement.
 */
package com.tencent.news.video.detail

interface VideoDetailCallback
