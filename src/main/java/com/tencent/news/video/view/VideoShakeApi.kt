/*
 * Router-exposed contract for handling a shake on a player and returning a Boolean result;
 * ShakeService implements it.
 */
package com.tencent.news.video.view

import android.content.Context
import com.tencent.news.qnplayer.api.inter.PlayControl
import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoShakeApi {

    fun handleShake(context: Context?, playControl: PlayControl?, host: TipsViewHost?, autoPlay: Boolean): Boolean

}
