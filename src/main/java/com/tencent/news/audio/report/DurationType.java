/*
 * Lists the reasons a playback-duration span can end, as lowercase strings checked by lint.
 * TYPE_BG and TYPE_FG send "background" and "foreground", not text matching the constant names.
 * The other five send finish, user, switch, other and timer.
 */
package com.tencent.news.audio.report;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({DurationType.TYPE_FINISH, DurationType.TYPE_USER, DurationType.TYPE_SWITCH, DurationType.TYPE_BG,
		DurationType.TYPE_FG, DurationType.TYPE_OTHER, DurationType.TYPE_TIMER})
public @interface DurationType {

	String TYPE_FINISH = "finish";    //自动播放结束

	String TYPE_USER = "user";        //用户主动退出

	String TYPE_SWITCH = "switch";    //切换逻辑

	String TYPE_BG = "background";    //切后台（只有音乐）

	String TYPE_FG = "foreground";    //切前台（只有音乐）

	String TYPE_OTHER = "other";

	String TYPE_TIMER = "timer";

}
