package com.tencent.rtcengine.api.audio.data;

/**
 * 一帧 PCM 音频：各声道平面的数据、采样率、声道数与声道布局（1 单声道，2 立体声）、
 * 采样格式（2 为 16 位整型）与时间戳（微秒）。
 */
public class RTCAudioFrame {

    private byte[][] data;
    private int sampleRate;
    private int channels;
    private long channelLayout;
    private int format;
    private long ptsUs;

    public byte[][] getData() {
        return data;
    }

    public void setData(byte[][] data) {
        this.data = data;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public long getChannelLayout() {
        return channelLayout;
    }

    public void setChannelLayout(long channelLayout) {
        this.channelLayout = channelLayout;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public long getPtsUs() {
        return ptsUs;
    }

    public void setPtsUs(long ptsUs) {
        this.ptsUs = ptsUs;
    }
}
