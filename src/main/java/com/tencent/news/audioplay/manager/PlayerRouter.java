/*
 * Singleton that delegates player creation to a pluggable factory. resolvePlayer returns null
 * until setFactory has been called, and after that returns whatever the factory creates for the
 * given source.
 */
package com.tencent.news.audioplay.manager;

import androidx.annotation.Nullable;

import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.player.AudioPlayer;

public class PlayerRouter {
    public static final PlayerRouter INSTANCE = new PlayerRouter();

    public static PlayerRouter getInstance() {
        return INSTANCE;
    }

    public PlayerFactory factory;

    public void setFactory(PlayerFactory factory) {
        this.factory = factory;
    }

    @Nullable
    public AudioPlayer<AudioSource<?>> resolvePlayer(AudioSource<?> source) {
        if (factory == null) return null;
        return factory.create(source);
    }

    public interface PlayerFactory {
        AudioPlayer<AudioSource<?>> create(AudioSource<?> source);
    }

}
