/*
 * Empty marker interface; it declares no members to implement.
 */
package com.tencent.news.video.api

interface VideoStateMarker
