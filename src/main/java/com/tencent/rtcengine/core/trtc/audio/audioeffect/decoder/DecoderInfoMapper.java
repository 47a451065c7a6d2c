/*
 * Builds a new AudioInfo from an M4AInformation by passing nine metadata fields across one by one:
 * album, artist, channels, date, duration, sample count, sample rate, title and writer. No other
 * conversion is done, so any new AudioInfo field needs another line here.
 */
package com.tencent.rtcengine.core.trtc.audio.audioeffect.decoder;

import androidx.annotation.NonNull;

import com.tencent.karaoke.decodesdk.M4AInformation;

public class DecoderInfoMapper {
    @NonNull
    public static AudioInfo fromM4AInformation(@NonNull M4AInformation m4ai) {
        // The variable name refers to M4A, but it holds the AudioInfo being filled.
        AudioInfo m4AInformation = new AudioInfo();
        m4AInformation.setAlbum(m4ai.getAlbum());
        m4AInformation.setArtist(m4ai.getArtist());
        m4AInformation.setChannels(m4ai.getChannels());
        m4AInformation.setDate(m4ai.getDate());
        m4AInformation.setDuration(m4ai.getDuration());
        m4AInformation.setNumSamples(m4ai.getNumSamples());
        m4AInformation.setSampleRate(m4ai.getSampleRate());
        m4AInformation.setTitle(m4ai.getTitle());
        m4AInformation.setWriter(m4ai.getWriter());

        return m4AInformation;
    }
}
