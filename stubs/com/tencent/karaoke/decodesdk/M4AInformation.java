package com.tencent.karaoke.decodesdk;

/**
 * Stands in for the karaoke decode SDK's M4A file information (a native decoder library). The
 * decoder is not present; the record keeps what is set on it.
 */
public class M4AInformation {
    private String album;
    private String artist;
    private int channels;
    private String date;
    private int duration;
    private long numSamples;
    private int sampleRate;
    private String title;
    private String writer;

    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }
    public String getArtist() { return artist; }
    public void setArtist(String artist) { this.artist = artist; }
    public int getChannels() { return channels; }
    public void setChannels(int channels) { this.channels = channels; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public long getNumSamples() { return numSamples; }
    public void setNumSamples(long numSamples) { this.numSamples = numSamples; }
    public int getSampleRate() { return sampleRate; }
    public void setSampleRate(int sampleRate) { this.sampleRate = sampleRate; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getWriter() { return writer; }
    public void setWriter(String writer) { this.writer = writer; }
}
