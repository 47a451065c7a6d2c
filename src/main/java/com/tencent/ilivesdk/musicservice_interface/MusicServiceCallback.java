package com.tencent.ilivesdk.musicservice_interface;

/**
 * Listener type of the music service; it declares no callbacks of its own.
 */
public interface MusicServiceCallback {
}
