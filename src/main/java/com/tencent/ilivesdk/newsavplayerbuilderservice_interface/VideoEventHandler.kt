/*
 * Merges the player event listener and the auth lifecycle listener into one handler type.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice_interface

import com.tencent.news.qnplayer.tvk.TvkPlayerListener
import com.tencent.news.video.auth.AuthLifecycleListener

interface VideoEventHandler : TvkPlayerListener, AuthLifecycleListener
