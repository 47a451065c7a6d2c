/*
 * Offers subclasses a way to request microphone permission through the room event bus.
 * requestAudioPermission either grants at once or posts an AudioPermissionEvent request
 * (actionType 0) and keeps the callback. A reply event of type 1 or 2 then calls onGranted or
 * onDenied and clears the callback. Replies are observed only while the module is visible.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.tencent.ilive.audiencepages.room.events.AudioPermissionEvent;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;

public class BaseAudChatRoomModule extends RoomBizModule {
    
    public interface AudioPermissionCallback {
        void onGranted();
        void onDenied();
    }

    /**
     * Built once in the constructor so the same instance can be added and removed on each
     * visibility change.
     */
    public  Observer<AudioPermissionEvent> permissionObserver;
    public AudioPermissionCallback permissionCallback;
    
    public BaseAudChatRoomModule() {
        permissionObserver = new Observer<AudioPermissionEvent>() {
            @Override
            public void onChanged(@Nullable AudioPermissionEvent audioPermissionEvent) {
                handleEvent(audioPermissionEvent);
            }

            public void handleEvent(@Nullable AudioPermissionEvent audioPermissionEvent) {
                // With no pending request, replies are dropped.
                if (permissionCallback == null || audioPermissionEvent == null) {
                    return;
                }
                // Types 1 and 2 fire the callback once and clear it. Other types, such as the
                // request type 0, leave it pending.
                if (audioPermissionEvent.actionType == 1) {
                    permissionCallback.onGranted();
                    permissionCallback = null;
                }else if (audioPermissionEvent.actionType == 2) {
                    permissionCallback.onDenied();
                    permissionCallback = null;
                }
            }
        };
    }

    @Override
    public void onVisibleToUser(boolean isVisibleToUser) {
        super.onVisibleToUser(isVisibleToUser);
        // While hidden, replies are not observed, so a pending callback waits until the module is
        // visible again and a reply arrives.
        if (isVisibleToUser) {
            getEvent().observe(AudioPermissionEvent.class, permissionObserver);
        } else {
            getEvent().removeObserver(AudioPermissionEvent.class, permissionObserver);
        }
    }
    
    public void requestAudioPermission(AudioPermissionCallback audioPermissionCallback) {
        // Below Android M, or when RECORD_AUDIO is already granted, onGranted runs synchronously
        // and no event is posted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            AudioPermissionEvent audioPermissionEvent = new AudioPermissionEvent();
            audioPermissionEvent.actionType = 0;
            getEvent().post(audioPermissionEvent);
            // A new request replaces any callback that is still pending, so the earlier one is
            // never called.
            permissionCallback = audioPermissionCallback;
        }else {
            if (audioPermissionCallback != null) {
                audioPermissionCallback.onGranted();    
            }
        }
    }
}
