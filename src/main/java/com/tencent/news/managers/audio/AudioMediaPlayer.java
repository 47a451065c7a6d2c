/*
 * Extends ReportMediaPlayer so the player keeps the last path it accepted and carries a tag that
 * callers set and read. setDataSource records the path only after the parent call returns.
 * finalize suppresses any Exception thrown by the parent's cleanup. Both fields are public, so
 * they can also be written without the setters.
 */
package com.tencent.news.managers.audio;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;

import java.io.IOException;

public class AudioMediaPlayer extends ReportMediaPlayer {

    /**
     * getDataSourceUrl returns this value as stored; it stays null until a path is accepted or the
     * field is written directly.
     */
    public String dataSourceUrl;
    /**
     * Nothing in this class reads this field except getSourceTag; it is null until setSourceTag
     * runs or the field is assigned.
     */
    public String sourceTag;

    public AudioMediaPlayer(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20363, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void finalize()
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20363, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        try {
            super.finalize();
        }catch(Exception e) {
            // do nothing
        }
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20363, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, path);
            return;
        }
        super.setDataSource(path);
        // This runs after super.setDataSource, so a path the parent rejects with an exception
        // leaves the previous value, or null, in place.
        dataSourceUrl = path;
    }

    public String getDataSourceUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20363, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return dataSourceUrl;
    }

    public String getSourceTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20363, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20363, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, sourceTag);
            return;
        }
        this.sourceTag = sourceTag;
    }
}
