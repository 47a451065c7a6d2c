/*
 * Holds the metadata for one video, including ids, URLs, byte size, duration, codec, DRM value,
 * status and retry count, plus an optional nested DefnInfo for one definition entry.
 * getDefinition, getDefnId2 and getFileSize2 read that DefnInfo and fall back to defaults when it
 * is null. Each outer method above setXml, and each DefnInfo method, first asks
 * PatchRedirectCenter for a redirector using a per-class number and a per-method index. When one
 * is returned, the call and its arguments go to it and the method's own body is skipped. Every
 * field is public, so a direct write bypasses both the redirect check and the codec mapping in
 * setVideoCodec2.
 */
package com.tencent.qqlive.offlinedownloader.vinfo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class TDVideoInfo {
    public String             vid;
    public TVKVodVideoInfo    vodInfo;
    public String             formatName;
    /**
     * Stored and returned unchanged by setStatus and getStatus; nothing in this class interprets
     * its values.
     */
    public int                status;
    public int                fileType;
    /**
     * Read and written through getDrm2 and setDrm2. It is separate from DefnInfo's own mDrm, and
     * no code here copies one into the other.
     */
    public int                drm;
    /**
     * Set only through setTotalBytes or direct assignment. getFileSize2 does not read it and takes
     * the size from defnInfo instead.
     */
    public long               totalBytes;
    public String             url;
    public int                resolution;
    public long               duration;
    public String             cid;
    /**
     * Written by setVideoCodec2, which stores 3 when given 8. A direct assignment to this public
     * field keeps 8 as it is.
     */
    public int                videoCodec;
    public int                sourceType;
    public int                retryCount; //Videoinfo被请求的次数
    /**
     * Starts as an empty list from the constructor when construction is not redirected. setUrls
     * replaces the reference, and null is accepted.
     */
    public ArrayList<String>  urls;

    public String             title;
    public String             showName;
    public String             token;
    /**
     * May be null. The derived getters then return an empty string for the definition, 0 for the
     * id and 0 for the file size.
     */
    public DefnInfo defnInfo;
    /**
     * xml, testId, fp2p and base have setters but no getters in this class, and those setters have
     * no redirect check.
     */
    public String             xml;
    public int                testId;
    public int                fp2p;
    /** 2 for HEVC streams, 1 otherwise */
    public int                codecType;
    public String             base;
    /**
     * Has a getter but no setter here, so it only changes by direct assignment to the public
     * field.
     */
    public String             md5;

    /**
     * Builds an empty record. If a redirector exists for index 1, it receives the new instance and
     * the two defaults below are not applied, so urls stays null unless the redirector sets it.
     */
    public TDVideoInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Already 0 by Java default; the assignment makes the starting count explicit before any
        // retries are recorded.
        retryCount = 0;
        urls = new ArrayList<>();
    }

    /**
     * The redirected getters return the redirector's Object result cast to the declared type. For
     * int, long and boolean returns, the cast also unboxes that value.
     */
    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 32);
        if (redirector != null) {
            return (String) redirector.redirect((short) 32, this);
        }
        return title;
    }

    public String getFormatName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 36);
        if (redirector != null) {
            return (String) redirector.redirect((short) 36, this);
        }
        return formatName;
    }

    /**
     * Stores the single URL string. It is separate from the urls list, and neither is derived from
     * the other here.
     */
    public void setUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, url);
            return;
        }
        this.url = url;
    }

    public void setDuration(long duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, duration);
            return;
        }
        this.duration = duration;
    }

    public void setVodInfo(TVKVodVideoInfo vodInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, vodInfo);
            return;
        }
        this.vodInfo = vodInfo;
    }

    public void setFormatName(String formatName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, formatName);
            return;
        }
        this.formatName = formatName;
    }

    public void setResolution(int resolution) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, resolution);
            return;
        }
        this.resolution = resolution;
    }

    public int getStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return status;
    }

    public void setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, title);
            return;
        }
        this.title = title;
    }

    /**
     * Returns the list held by the field itself, not a copy, so a caller that adds to it changes
     * this object's urls.
     */
    public ArrayList<String> getUrls() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 42);
        if (redirector != null) {
            return (ArrayList<String>) redirector.redirect((short) 42, this);
        }
        return urls;
    }

    public int getResolution() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 26);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 26, this);
        }
        return resolution;
    }

    /**
     * Returns the outer drm field, not DefnInfo.getDrm, so the two values can differ.
     */
    public int getDrm2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 34);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 34, this);
        }
        return drm;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes made through that
     * reference show up in getUrls.
     */
    public void setUrls(ArrayList<String> urls) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this, urls);
            return;
        }
        this.urls = urls;
    }

    /**
     * May return null. The derived getters below check for this before dereferencing.
     */
    public DefnInfo getDefnInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 8);
        if (redirector != null) {
            return (DefnInfo) redirector.redirect((short) 8, this);
        }
        return defnInfo;
    }

    public void setStatus(int status) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, status);
            return;
        }
        this.status = status;
    }

    public String getToken() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 46);
        if (redirector != null) {
            return (String) redirector.redirect((short) 46, this);
        }
        return token;
    }

    public void setDefnInfo(DefnInfo defnInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, defnInfo);
            return;
        }
        this.defnInfo = defnInfo;
    }

    public int getVideoCodec2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 24);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 24, this);
        }
        return videoCodec;
    }

    /**
     * Unlike DefnInfo.setVideoCodec, this setter maps one input value before storing it.
     */
    public void setVideoCodec2(int videoCodec) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, videoCodec);
            return;
        }
        // For example, setVideoCodec2(8) stores 3 and getVideoCodec2() then returns 3, while 7 or
        // 3 are stored as given.
        this.videoCodec = videoCodec == 8 ? 3 : videoCodec;
    }

    public int getFileType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        return fileType;
    }

    public void setToken(String token) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this, token);
            return;
        }
        this.token = token;
    }

    /**
     * No method here increments the counter; callers read it with this getter and write the new
     * count back with setRetryCount.
     */
    public int getRetryCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 22);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 22, this);
        }
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, retryCount);
            return;
        }
        this.retryCount = retryCount;
    }

    /**
     * Returns the size set through setTotalBytes, not the size in DefnInfo.
     */
    public long getTotalBytes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 12);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 12, this);
        }
        return totalBytes;
    }

    public void setFileType(int fileType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, fileType);
            return;
        }
        this.fileType = fileType;
    }

    public String getShowName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 44);
        if (redirector != null) {
            return (String) redirector.redirect((short) 44, this);
        }
        return showName;
    }

    public void setTotalBytes(long totalBytes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, totalBytes);
            return;
        }
        this.totalBytes = totalBytes;
    }

    public int getSourceType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 20);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 20, this);
        }
        return sourceType;
    }

    public String getVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return vid;
    }

    /**
     * Calls getDefnInfo() twice, so each call goes through that getter's redirect check.
     */
    public String getDefinition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 49);
        if (redirector != null) {
            return (String) redirector.redirect((short) 49, this);
        }
        // A null DefnInfo gives an empty string, while a present DefnInfo whose definition was
        // never set still yields null from getDefn.
        return getDefnInfo() == null ? "" : getDefnInfo().getDefn();
    }

    public int getDefnId2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 48);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 48, this);
        }
        // Returns 0 when no DefnInfo is attached, so an id of 0 and an absent DefnInfo return the
        // same value.
        return getDefnInfo() == null ? 0 : getDefnInfo().getDefnId();
    }

    public void setDrm2(int drm) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, drm);
            return;
        }
        this.drm = drm;
    }

    public long getFileSize2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 50);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 50, this);
        }
        // Takes the size from DefnInfo rather than totalBytes. For example, with defnInfo null it
        // returns 0 even after setTotalBytes(1024).
        return getDefnInfo() == null ? 0 : getDefnInfo().getFileSize();
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return url;
    }

    public long getDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 28);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 28, this);
        }
        return duration;
    }

    public TVKVodVideoInfo getVodInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 2);
        if (redirector != null) {
            return (TVKVodVideoInfo) redirector.redirect((short) 2, this);
        }
        return vodInfo;
    }

    public void setSourceType(int sourceType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, sourceType);
            return;
        }
        this.sourceType = sourceType;
    }

    public void setCid(String cid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, cid);
            return;
        }
        this.cid = cid;
    }

    public void setVid(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, vid);
            return;
        }
        this.vid = vid;
    }

    /**
     * Has effect only when a redirector exists, since the argument is not stored in any field
     * here. setLanguage, setVersion and setCoverUrl behave the same way.
     */
    public void setPlayType(int playType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, this, playType);
        }
    }

    /**
     * Without a redirector the language value is dropped; no field holds it.
     */
    public void setLanguage(String language) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, language);
        }
    }

    /**
     * Without a redirector the version value is dropped; no field holds it.
     */
    public void setVersion(int version) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, version);
        }
    }

    /**
     * Without a redirector the cover URL is dropped; no field holds it.
     */
    public void setCoverUrl(String coverUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38236, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, coverUrl);
        }
    }

    /**
     * Plain assignment with no redirect check. Every method after this one in the outer class
     * works the same way, so a redirector cannot take over these calls.
     */
    public void setXml(String xml) {
        this.xml = xml;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public void setFp2p(int fp2p) {
        this.fp2p = fp2p;
    }

    /**
     * Returns the value as stored; it is not derived from videoCodec or DefnInfo here.
     */
    public int getCodecType() {
        return codecType;
    }

    public void setCodecType(int codecType) {
        this.codecType = codecType;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * 记录可下载列表格式与清晰度
     */
    public static class DefnInfo implements Serializable, Cloneable {
        /**
         * The fixed stream id for Java serialization. Changing it makes earlier serialized
         * DefnInfo data fail to deserialize.
         */
        private static final long serialVersionUID = -1L;
        private String            mDefnRate;
        private int               mAudioCodec;
        private int               mVideoCodec;
        /**
         * Backs getFnName and setFnName, not getDefnName and setDefnName.
         */
        private String            mDefnName;
        /**
         * Read by the outer getDefinition, and compared with "audio" by isAudioOnly.
         */
        private String            mDefn;
        private int               mRecommend;
        /**
         * Backs getDefnName and setDefnName, despite those method names.
         */
        private String            mDefnShowName;
        /**
         * Read by the outer getDefnId2.
         */
        private int               mDefnId;
        /**
         * Kept as an int, and isVip returns that int rather than a boolean.
         */
        private int               mIsVip;
        /**
         * Read by the outer getFileSize2. It is not the same as the outer totalBytes.
         */
        private long              mFileSize;
        /**
         * isDrm is true only when this value is 5 or 6; getDrm returns the raw value.
         */
        private int               mDrm;
        private int               mHdr10EnHance; // 画质增强
        private int               mSuperResolution; // 智能画质
        private int               mVfps;

        /**
         * There is no return after redirecting, but the body is empty, so the outcome matches the
         * outer constructor's pattern. Every field keeps its Java default of null or 0.
         */
        public DefnInfo() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public int getAudioCodec() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 4);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 4, this);
            }
            return mAudioCodec;
        }

        public void setAudioCodec(int audioCodec) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, audioCodec);
                return;
            }
            mAudioCodec = audioCodec;
        }

        /**
         * Returns null on a fresh instance, which the outer getDefinition passes on unchanged.
         */
        public String getDefn() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 12);
            if (redirector != null) {
                return (String) redirector.redirect((short) 12, this);
            }
            return mDefn;
        }

        public void setDefn(String defn) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 13);
            if (redirector != null) {
                redirector.redirect((short) 13, this, defn);
                return;
            }
            mDefn = defn;
        }

        public int getDefnId() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 14);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 14, this);
            }
            return mDefnId;
        }

        public void setDefnId(int defnId) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 15);
            if (redirector != null) {
                redirector.redirect((short) 15, this, defnId);
                return;
            }
            mDefnId = defnId;
        }

        /**
         * Returns mDefnShowName; the field named mDefnName is read by getFnName instead.
         */
        public String getDefnName() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 16);
            if (redirector != null) {
                return (String) redirector.redirect((short) 16, this);
            }
            return mDefnShowName;
        }

        /**
         * Writes mDefnShowName, so a value set here is read back by getDefnName, not by getFnName.
         */
        public void setDefnName(String defnName) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 17);
            if (redirector != null) {
                redirector.redirect((short) 17, this, defnName);
                return;
            }
            mDefnShowName = defnName;
        }

        public String getDefnRate() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 8);
            if (redirector != null) {
                return (String) redirector.redirect((short) 8, this);
            }
            return mDefnRate;
        }

        public void setDefnRate(String defnRate) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, this, defnRate);
                return;
            }
            this.mDefnRate = defnRate;
        }

        public int getRecommend() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 10);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 10, this);
            }
            return mRecommend;
        }

        public void setRecommend(int recommend) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 11);
            if (redirector != null) {
                redirector.redirect((short) 11, this, recommend);
                return;
            }
            mRecommend = recommend;
        }

        public int getVfps() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 30);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 30, this);
            }
            return mVfps;
        }

        public void setVfps(int vfps) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 31);
            if (redirector != null) {
                redirector.redirect((short) 31, this, vfps);
                return;
            }
            mVfps = vfps;
        }

        /**
         * Stores the value as given. There is no 8-to-3 mapping here, unlike the outer
         * setVideoCodec2.
         */
        public void setVideoCodec(int videoCodec) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, videoCodec);
                return;
            }
            mVideoCodec = videoCodec;
        }

        /**
         * Returns the stored int unchanged, so callers compare it themselves.
         */
        public int isVip() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 18);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 18, this);
            }
            return mIsVip;
        }

        public void setVip(int isVip) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 19);
            if (redirector != null) {
                redirector.redirect((short) 19, this, isVip);
                return;
            }
            mIsVip = isVip;
        }

        public long getFileSize() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 21);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 21, this);
            }
            return mFileSize;
        }

        public void setFileSize(long fileSize) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 22);
            if (redirector != null) {
                redirector.redirect((short) 22, this, fileSize);
                return;
            }
            mFileSize = fileSize;
        }

        /**
         * Returns mDefnName, the field that setFnName writes.
         */
        public String getFnName() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 6);
            if (redirector != null) {
                return (String) redirector.redirect((short) 6, this);
            }
            return mDefnName;
        }

        public void setFnName(String fnName) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, fnName);
                return;
            }
            mDefnName = fnName;
        }

        public int getVideoCodec() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 2);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 2, this);
            }
            return mVideoCodec;
        }

        public boolean isAudioOnly() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 20);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 20, this);
            }
            // The literal is the receiver, so a null mDefn gives false instead of throwing. The
            // match ignores case, so "Audio" and "AUDIO" count as audio-only.
            return "audio".equalsIgnoreCase(mDefn);
        }

        public boolean isDrm() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 24);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 24, this);
            }
            // Any other value, including 0 on a new instance, gives false.
            return mDrm == 5 || mDrm == 6; // 是drm视频
        }

        public int getDrm() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 23);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 23, this);
            }
            return mDrm;
        }

        public void setDrm(int drm) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 25);
            if (redirector != null) {
                redirector.redirect((short) 25, this, drm);
                return;
            }
            this.mDrm = drm;
        }

        public int getHdr10EnHance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 26);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 26, this);
            }
            return mHdr10EnHance;
        }

        public void setHdr10EnHance(int hdr10EnHance) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 27);
            if (redirector != null) {
                redirector.redirect((short) 27, this, hdr10EnHance);
                return;
            }
            this.mHdr10EnHance = hdr10EnHance;
        }

        public int getSuperResolution() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 28);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 28, this);
            }
            return mSuperResolution;
        }

        public void setSuperResolution(int superResolution) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38235, (short) 29);
            if (redirector != null) {
                redirector.redirect((short) 29, this, superResolution);
                return;
            }
            this.mSuperResolution = superResolution;
        }
    }

}
