/*
 * Holds the metadata of one offline download record. The record itself carries identifiers, sizes,
 * durations, media flags, speeds and display strings, and a nested RecordDetail carries paths,
 * dimensions, timestamps and titles. Many record-level accessors only forward to that detail.
 * toJson and parseJson convert a fixed set of record-level fields to and from one JSON object, and
 * the detail fields and extras are not part of it. refreshRemoteUrl and setFromJson connect the
 * two by keeping the JSON text in the detail's remoteUrl, so that string is the serialized form of
 * the record.
 */
package com.tencent.qqlive.offlinedownloader.core.data;

import com.tencent.qqlive.offlinedownloader.utils.TDLogger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordInfo {
    /**
     * Never assigned or filled here, so it stays null unless a caller sets the public field, and
     * toJson does not write it.
     */
    public Map<String, String> extras;
    /**
     * Strings start empty rather than null, so toJson writes every one of these keys for a freshly
     * created record.
     */
    public String coverId = "", fileId = "", globalId = "", storageId = "";
    public int duration, canPlayDuration, bitrate;
    /**
     * -1 marks type, drm, encrypt and recordType as unset; parseJson, however, replaces a missing
     * type with 1 and a missing drm with 0, so those two defaults do not survive a parse.
     */
    public int type = -1, drm = -1, encrypt = -1, recordType = -1, accelerateSpeed, downloadSpeedKbps;
    public long fileSize, downloadSize;

    public String videoName = "", videoPath = "", episodeName = "", episodeUrl = "", imageUrl = "";

    /**
     * Created together with the record and never replaced here, so every delegating accessor reads
     * and writes this one instance.
     */
    public RecordDetail detail = new RecordDetail();

    /**
     * A non-static inner class, so each detail belongs to an enclosing record; it holds the part
     * of the record that toJson leaves out, plus the cached JSON in remoteUrl.
     */
    public class RecordDetail {
        public String filePath = "";

        public String thumbPath = "";

        public String localPath = "";
        /**
         * Filled by refreshRemoteUrl or setFromJson with the record's JSON text, not with a
         * network address.
         */
        public String remoteUrl = "";

        /**
         * -1 means the dimension is unknown until setWidth or setHeight stores a value.
         */
        public int width = -1;
        public int height = -1;
        public int level;
        public long createTime, updateTime;
        public String title = "";
        public String subtitle = "";

        public RecordDetail() {

        }

        /**
         * Static helpers take the detail explicitly; the record's getTitle, setTitle, getSubtitle
         * and setSubtitle all route through them.
         */
        public static String getTitle(RecordDetail recordDetail) {
            return recordDetail.title;
        }

        /**
         * Returns the value it stored, so a caller can use the assignment as an expression.
         */
        public static String setTitle(RecordDetail recordDetail, String title) {
            recordDetail.title = title;
            return title;
        }

        public static String getSubtitle(RecordDetail recordDetail) {
            return recordDetail.subtitle;
        }

        public static String setSubtitle(RecordDetail recordDetail, String subtitle) {
            recordDetail.subtitle = subtitle;
            return subtitle;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setThumbPath(String thumbPath) {
            this.thumbPath = thumbPath;
        }


        public void setWidth(int width) {
            this.width = width;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getRemoteUrl() {
            return remoteUrl;
        }

        public String getLocalPath() {
            return localPath;
        }

        public int getLevel() {
            return level;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getFilePath() {
            return filePath;
        }

        public int getWidth() {
            return width;
        }

        public String getThumbPath() {
            return thumbPath;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setRemoteUrl(String remoteUrl) {
            this.remoteUrl = remoteUrl;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Like the other path, dimension, level and timestamp setters on the record, this only
     * forwards to detail, so the value never reaches toJson.
     */
    public void setFilePath(String filePath) {
        detail.setFilePath(filePath);
    }

    public void setThumbPath(String thumbPath) {
        detail.setThumbPath(thumbPath);
    }

    public void setHeight(int height) {
        detail.setHeight(height);
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setWidth(int width) {
        detail.setWidth(width);
    }

    public void setAccelerateSpeed(int accelerateSpeed) {
        this.accelerateSpeed = accelerateSpeed;
    }

    public void setDownloadSpeedKbps(int downloadSpeedKbps) {
        this.downloadSpeedKbps = downloadSpeedKbps;
    }

    public int getAccelerateSpeed() {
        return accelerateSpeed;
    }

    public int getDownloadSpeedKbps() {
        return downloadSpeedKbps;
    }

    public void setCreateTime(long createTime) {
        detail.setCreateTime(createTime);
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getTitle() {
        return RecordDetail.getTitle(detail);
    }

    public String getSubtitle() {
        return RecordDetail.getSubtitle(detail);
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public void setLocalPath(String localPath) {
        detail.setLocalPath(localPath);
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public void setLevel(int level) {
        detail.setLevel(level);
    }

    public void setUpdateTime(long updateTime) {
        detail.setUpdateTime(updateTime);
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getRecordType() {
        return recordType;
    }

    public int getEncrypt() {
        return encrypt;
    }

    /**
     * Collapses the int flag to a boolean in which only positive values count, so the default -1
     * and 0 both give false.
     */
    public boolean getDrm() {
        return drm > 0 ? true : false;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getType() {
        return type;
    }

    public String getCoverId() {
        return coverId;
    }

    public String getFilePath() {
        return detail.getFilePath();
    }

    public long getCreateTime() {
        return detail.getCreateTime();
    }

    public void setCanPlayDuration(int canPlayDuration) {
        this.canPlayDuration = canPlayDuration;
    }

    public long getUpdateTime() {
        return detail.getUpdateTime();
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public int getWidth() {
        return detail.getWidth();
    }

    // Serializes the record to JSON and keeps the result in the detail.
    public synchronized String refreshRemoteUrl() {
        // The record's lock keeps this from interleaving with setFromJson on the same record, but
        // the plain setters are unsynchronized and can still change fields while toJson reads
        // them.
        String remoteUrl = toJson();
        detail.setRemoteUrl(remoteUrl);
        // Returns the string just stored, so the caller gets exactly the text now held in the
        // detail.
        return detail.getRemoteUrl();
    }

    public String getThumbPath() {
        return detail.getThumbPath();
    }

    public String getLocalPath() {
        return detail.getLocalPath();
    }

    public String getStorageId() {
        return storageId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getCanPlayDuration() {
        return canPlayDuration;
    }

    public String getVideoName() {
        return videoName;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeight() {
        return detail.getHeight();
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public String getEpisodeUrl() {
        return episodeUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setEpisodeUrl(String episodeUrl) {
        this.episodeUrl = episodeUrl;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLevel() {
        return detail.getLevel();
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public synchronized void setFromJson(String remoteUrl) {
        // A parse failure is only logged: the fields keep their previous values, yet the raw
        // string is still stored below.
        if (parseJson(remoteUrl) != 0) {
            TDLogger.error("TDOffline[TDRecordInfo.java]", "parse json failed! data:" + remoteUrl);
        }
        // Runs whatever the parse result, so remoteUrl always mirrors the last input, including
        // null, for which parseJson changes nothing and returns 0.
        detail.setRemoteUrl(remoteUrl);
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setTitle(String title) {
        RecordDetail.setTitle(detail, title);
    }

    public void setSubtitle(String subtitle) {
        RecordDetail.setSubtitle(detail, subtitle);
    }

    public void setDrm(int drm) {
        this.drm = drm;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public void setGlobalId(String globalId) {
        this.globalId = globalId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getGlobalId() {
        return globalId;
    }


    /**
     * Writes twenty keys. drm goes out as a boolean, so it does not round-trip as stored: drm 5 is
     * written as true and read back as 1, and drm -1 is written as false and read back as 0.
     */
    public final String toJson() {
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the error is logged and the object built so far is still returned, so
        // the output would lack the keys after the failing one.
        try {
            // A string field set to null through its setter is left out of the object by put, and
            // parseJson then reads that key back as an empty string.
            jsonObject.put("storage_id", getStorageId());
            jsonObject.put("cover_id", getCoverId());
            jsonObject.put("file_id", getFileId());
            jsonObject.put("global_id", getGlobalId());
            jsonObject.put("file_size", getFileSize());
            jsonObject.put("download_size", getDownloadSize());
            jsonObject.put("duration", getDuration());
            jsonObject.put("can_play_duration", getCanPlayDuration());
            jsonObject.put("type", getType());
            jsonObject.put("drm", getDrm());
            jsonObject.put("encrypt", getEncrypt());
            jsonObject.put("bitrate", getBitrate());
            jsonObject.put("record_type", getRecordType());
            jsonObject.put("image_url", getImageUrl());
            jsonObject.put("episode_url", getEpisodeUrl());
            jsonObject.put("episode_name", getEpisodeName());
            jsonObject.put("video_path", getVideoPath());
            jsonObject.put("video_name", getVideoName());
            jsonObject.put("accelerate_speed", getAccelerateSpeed());
            jsonObject.put("download_speed_kbps", getDownloadSpeedKbps());
        } catch (JSONException e) {
            TDLogger.error("TDOffline[TDRecordInfo.java]", e.toString());
        }
        return jsonObject.toString();
    }

    /**
     * Returns 0 on success and also for null input, which changes nothing; returns -1 for
     * malformed JSON.
     */
    public final int parseJson(String json) {
        if (json == null) {
            return 0;
        }
        try {
            // Only this constructor can throw, because the opt reads below fall back to defaults;
            // so when -1 is returned, no field has been changed.
            JSONObject dataObject = new JSONObject(json);
            // Missing keys take defaults: empty strings, and 0 for numbers except type (1) and
            // encrypt and record_type (-1).
            setStorageId(dataObject.optString("storage_id"));
            setCoverId(dataObject.optString("cover_id"));
            setFileId(dataObject.optString("file_id"));
            setGlobalId(dataObject.optString("global_id"));
            setFileSize(dataObject.optLong("file_size"));
            setDownloadSize(dataObject.optLong("download_size"));
            setDuration(dataObject.optInt("duration"));
            setCanPlayDuration(dataObject.optInt("can_play_duration"));
            setType(dataObject.optInt("type", 1));
            // Maps the boolean back to the int flag, 1 for true and 0 otherwise.
            setDrm(dataObject.optBoolean("drm", false) ? 1 : 0);
            setEncrypt(dataObject.optInt("encrypt", -1));
            setBitrate(dataObject.optInt("bitrate"));
            setRecordType(dataObject.optInt("record_type", -1));
            setImageUrl(dataObject.optString("image_url"));
            setEpisodeUrl(dataObject.optString("episode_url"));
            setEpisodeName(dataObject.optString("episode_name"));
            setVideoPath(dataObject.optString("video_path"));
            setVideoName(dataObject.optString("video_name"));
            setAccelerateSpeed(dataObject.optInt("accelerate_speed"));
            setDownloadSpeedKbps(dataObject.optInt("download_speed_kbps"));
        } catch (JSONException e) {
            TDLogger.error("TDOffline[TDRecordInfo.java]", e.toString());
            return -1;
        }
        return 0;
    }
}
