package com.tencent.ilive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.ilive.audiencepages.room.AudienceRoomActivity;

/**
 * Opens the audience room page for an entry config: the config goes to the page as the intent
 * extras that the room's controller reads (roomid, cmsid, source, support_video_format, the news
 * item, disable_pip, biz_ext_data).
 */
public final class LiveRoomEntrance {

    private LiveRoomEntrance() {
    }

    public static void enterRoom(Context context, EnterRoomConfig config, String subTab) {
        if (context == null || config == null) {
            return;
        }
        Intent intent = new Intent(context, AudienceRoomActivity.class);
        intent.putExtras(toExtras(config));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static Bundle toExtras(EnterRoomConfig config) {
        Bundle extras = new Bundle();
        extras.putLong("roomid", config.roomId);
        if (config.cmsId != null) {
            extras.putString("cmsid", config.cmsId);
        }
        if (config.source != null) {
            extras.putString("source", config.source);
        }
        if (config.videoFormats != null) {
            String[] formats = new String[config.videoFormats.length];
            for (int i = 0; i < formats.length; i++) {
                formats[i] = config.videoFormats[i].value;
            }
            extras.putStringArray("support_video_format", formats);
        }
        if (config.item != null) {
            extras.putParcelable("com.tencent.news.detail", config.item);
        }
        extras.putBoolean("disable_pip", config.disableQuitPip);
        if (config.extras != null) {
            extras.putBundle("biz_ext_data", config.extras);
        }
        return extras;
    }
}
