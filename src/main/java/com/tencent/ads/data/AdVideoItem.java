/*
 * Describes one ad video: its vid and definition, where it is fetched from (a URL list) or saved
 * to, and its size, duration and encoding figures. An instance starts from either a
 * vid-and-definition pair or a streaming flag, URL list and duration, and the remaining values are
 * filled in afterwards through setters. isCache and urlList are transient, so a deserialized copy
 * has urlList null and isCache false until they are set again. Every method first asks
 * PatchRedirectCenter for a redirector under class id 22092 and its own index; when one is
 * returned, the call goes to it and the body is skipped.
 */
package com.tencent.ads.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class AdVideoItem implements Serializable {
    /**
     * A fixed serialVersionUID lets stored forms be read back after class changes, as long as the
     * serialized fields stay compatible.
     */
    private static final long serialVersionUID = 7126910261789624068L;
    private int codeFormat;
    private int codeRate;
    private String definition;
    private int duration;
    private long fileSize;
    private transient boolean isCache;
    /**
     * Both constructors set it to false first; only the second constructor's argument or
     * setIsStreaming can make it true.
     */
    private boolean isStreaming;
    /**
     * Only setSavePath writes it; both constructors leave it null.
     */
    private String savePath;
    private transient ArrayList<String> urlList;
    private String vid;

    /**
     * Sets only the vid and definition. urlList and savePath stay null and the numeric fields stay
     * 0 until their setters are called.
     */
    public AdVideoItem(String vid, String definition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, vid, definition);
            return;
        }
        this.isStreaming = false;
        this.vid = vid;
        this.definition = definition;
    }

    public int getCodeFormat() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this);
        }
        return this.codeFormat;
    }

    public int getCodeRate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, this);
        }
        return this.codeRate;
    }

    public String getDefinition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return this.definition;
    }

    public int getDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        return this.duration;
    }

    /**
     * Held as a long, unlike the int duration and rates, so values beyond int range fit.
     */
    public long getFileSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 17);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 17, this);
        }
        return this.fileSize;
    }

    public String getSavePath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return this.savePath;
    }

    /**
     * Short log line holding the vid and only the first URL, as CollectionUtils.first takes it
     * from urlList, which may still be null here.
     */
    public String getSimpleLog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, this);
        }
        return "vid=" + this.vid + ", url=" + CollectionUtils.first(this.urlList);
    }

    /**
     * The unchecked cast applies only to the redirected result. The plain path returns the stored
     * list itself, so edits made through it change this item.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<String> getUrlList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 7);
        if (redirector != null) {
            return (ArrayList<String>) redirector.redirect((short) 7, this);
        }
        return this.urlList;
    }

    public String getVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return this.vid;
    }

    public boolean isCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this);
        }
        return this.isCache;
    }

    public boolean isStreaming() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21, this);
        }
        return this.isStreaming;
    }

    public void setCodeFormat(int codeFormat) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, codeFormat);
            return;
        }
        this.codeFormat = codeFormat;
    }

    public void setCodeRate(int codeRate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, codeRate);
            return;
        }
        this.codeRate = codeRate;
    }

    public void setDefinition(String definition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, definition);
            return;
        }
        this.definition = definition;
    }

    public void setDuration(int duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, duration);
            return;
        }
        this.duration = duration;
    }

    public void setFileSize(long fileSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, fileSize);
            return;
        }
        this.fileSize = fileSize;
    }

    /**
     * The flag is transient, so a value set here is lost when the item is serialized and read
     * back.
     */
    public void setIsCache(boolean isCache) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, isCache);
            return;
        }
        this.isCache = isCache;
    }

    public void setIsStreaming(boolean isStreaming) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, isStreaming);
            return;
        }
        this.isStreaming = isStreaming;
    }

    public void setSavePath(String savePath) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, savePath);
            return;
        }
        this.savePath = savePath;
    }

    /**
     * Stores the reference, not a copy, so the caller's later edits to the list show through
     * getUrlList, getSimpleLog and toString.
     */
    public void setUrlList(ArrayList<String> urlList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, urlList);
            return;
        }
        this.urlList = urlList;
    }

    public void setVid(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, vid);
            return;
        }
        this.vid = vid;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, this);
        }
        // String concatenation prints a null urlList, vid or savePath as null, so a partly filled
        // item can still be logged. isCache appears here even though it is not serialized.
        return "AdVideoItem{vid=" + this.vid + ",definition=" + this.definition + ",urlList=" + this.urlList + ",isStreaming=" + this.isStreaming + ",savePath=" + this.savePath + ",duration=" + this.duration + ",codeRate=" + this.codeRate + ",codeFormat=" + this.codeFormat + ",fileSize=" + this.fileSize + ",isCache=" + this.isCache + "}";
    }

    /**
     * vid and definition stay null here until setVid and setDefinition are called.
     */
    public AdVideoItem(boolean isStreaming, ArrayList<String> urlList, int duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22092, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, Boolean.valueOf(isStreaming), urlList, Integer.valueOf(duration)});
            return;
        }
        // The default is written first and then overwritten, so the stored value is always the
        // isStreaming argument.
        this.isStreaming = false;
        this.isStreaming = isStreaming;
        this.urlList = urlList;
        this.duration = duration;
    }
}
