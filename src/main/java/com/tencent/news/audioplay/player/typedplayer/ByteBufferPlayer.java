/*
 * Plays an in-memory audio buffer by writing it to a temporary .mp3 file and handing that file's
 * descriptor to the MediaPlayer. The temporary file is replaced for each new data source and
 * deleted when playback completes or fails.
 */
package com.tencent.news.audioplay.player.typedplayer;

import android.media.MediaPlayer;

import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.audioplay.player.nativeplayer.NativePlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * byte 字节数据播放器
 */
public class ByteBufferPlayer extends NativePlayer<ByteBuffer> {

    /**
     * Temporary file for the current source; it stays null until the first setDataSource2 call.
     */
    public File tempFile;

    @Override
    public void onCompletion(MediaPlayer mp) {
        super.onCompletion(mp);
        deleteTempFile();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The file is deleted before the parent handles the error, so it is removed even if that
        // handler throws.
        deleteTempFile();
        return super.onError(mp, what, extra);
    }

    public final void deleteTempFile() {
        if (tempFile != null && tempFile.exists()) {
            if (!tempFile.delete()) {
                AudioLog.info("remove file " + tempFile.getName() + " fail", "FragmentPlayer","BytePlayer");
            }
        }
    }

    @Override
    public void setDataSource2(ByteBuffer data) {
        //Todo 考虑大文件，不能直接存内存
        OutputStream output = null;
        FileInputStream inputStream = null;
        try {
            if (tempFile != null) {
                deleteTempFile();
            }
            tempFile = File.createTempFile("QCloudMediaPlayer", ".mp3");
            output = new FileOutputStream(tempFile);
            // array() returns the whole backing array regardless of position and limit, and it
            // throws for buffers without an accessible array. That failure is only logged.
            output.write(data.array());
            output.flush();
            // Reset returns the player to its idle state so that a new data source can be set.
            getMediaPlayer().reset();

            inputStream = new FileInputStream(tempFile);
            int length = inputStream.available();
            AudioLog.info("fragment length:" + length, "FragmentPlayer","BytePlayer");
            getMediaPlayer().setDataSource(inputStream.getFD(), 0, length);
        } catch (Exception e) {
            AudioLog.info("play fragment exception" + e, "FragmentPlayer","BytePlayer");
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
