/*
 * Describes one local media file by its path, with an optional MediaStore row id, duration, date,
 * bucket id, an int type code, a selection flag and two thumbnail paths. valueOf builds an item
 * from a cursor row. The Parcel constructor and writeToParcel carry it between Android components,
 * and Serializable lets it be stored as a Java object. Identity rests on the path alone, so equals
 * and hashCode treat items with the same path as one. As an ImageDetailItem it returns its local
 * path for every image URL, an empty caption and "0" for width and height.
 */
package com.tencent.news.pubweibo.pojo;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.tencent.news.ui.imagedetail.ImageDetailItem;

import java.io.Serializable;

public class LocalMedia implements Serializable, Parcelable, ImageDetailItem {
    private static final long serialVersionUID = 4528270290062187993L;
    private long id;
    /**
     * 图片的路径
     */
    private String path;
    /**
     * 视频长度
     */
    private long duration;
    /**
     * 修改时间
     */
    private long modifyTime;
    /**
     * 默认没有选中
     */
    private boolean isSelected;

    /**
     * 媒体类型
     */
    private int type;
    /**
     * 文件夹id
     */
    private String folderId;

    /**
     * 缩略图的地址
     */
    private String thumbnailPath;

    /**
     * 大缩略图的地址
     */
    private String bigThumbnailPath;

    /**
     * Leaves every field at its default: id, duration, modifyTime and type are 0, isSelected is
     * false and all strings are null.
     */
    public LocalMedia() {
    }

    /**
     * 创建一个LocalMedia
     */
    public LocalMedia(String path) {
        // Only the path is set, which is enough for equals, hashCode and every ImageDetailItem
        // URL.
        this.path = path;
    }

    /**
     * Thumbnail paths stay null and isSelected stays false; valueOf creates items through this
     * constructor.
     */
    public LocalMedia(long id, String path, long duration, long modifyTime, String folderId, int type) {
        this.id = id;
        this.path = path;
        this.duration = duration;
        this.modifyTime = modifyTime;
        this.type = type;
        this.folderId = folderId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one without the other
     * shifts values into the wrong fields.
     */
    public LocalMedia(Parcel in) {
        path = in.readString();
        duration = in.readLong();
        modifyTime = in.readLong();
        isSelected = in.readByte() != 0;
        type = in.readInt();
        id = in.readLong();
        thumbnailPath = in.readString();
        bigThumbnailPath = in.readString();
        folderId = in.readString();
    }

    /**
     * Parcelable uses this to rebuild items and arrays when unparcelling.
     */
    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel in) {
            return new LocalMedia(in);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };

    /**
     * Builds an item from the cursor's current row, looking up each column by name on every call.
     * Type 0 stores duration 0, type 1 reads the DURATION column, and any other type returns null.
     * The cursor must already sit on a row that includes the columns read.
     */
    public static LocalMedia valueOf(Cursor cursor, int type) {
        LocalMedia localMedia = null;
        switch (type) {
            case 0:
                // DATE_ADDED fills modifyTime, so the value is MediaStore's added time in seconds,
                // not a file modification time.
                localMedia = new LocalMedia(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
                        , cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                        , 0
                        , cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED))
                        , cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID))
                        , type);
                break;
            case 1:
                localMedia = new LocalMedia(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
                        , cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                        , cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION) )
                        , cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED))
                        , cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID))
                        , type);
                break;
        }
        return localMedia;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Setters return this so calls can be chained.
     */
    public LocalMedia setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public String getFolderId() {
        return folderId;
    }

    public LocalMedia setFolderId(String folderId) {
        this.folderId = folderId;
        return this;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public LocalMedia setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public LocalMedia setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    public int getType() {
        return type;
    }

    public LocalMedia setType(int type) {
        this.type = type;
        return this;
    }

    public long getId() {
        return id;
    }

    public LocalMedia setId(long id) {
        this.id = id;
        return this;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public LocalMedia setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
        return this;
    }

    public String getBigThumbnailPath() {
        return bigThumbnailPath;
    }

    public LocalMedia setBigThumbnailPath(String bigThumbnailPath) {
        this.bigThumbnailPath = bigThumbnailPath;
        return this;
    }

    public String getPath() {
        return path;
    }

    public LocalMedia setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * id and folderId are left out of the text.
     */
    @Override
    public String toString() {
        return "LocalMedia{" +
                "duration=" + duration +
                ", path='" + path + '\'' +
                ", modifyTime=" + modifyTime +
                ", isSelected=" + isSelected +
                ", type=" + type +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", bigThumbnailPath='" + bigThumbnailPath + '\'' +
                '}';
    }

    /**
     * Only path is compared, so items differing in id, type or selection are still equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalMedia that = (LocalMedia) o;

        // Two items whose paths are both null count as equal.
        return path != null ? path.equals(that.path) : that.path == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field as equals, giving 0 for a null path, so hash-based sets and
        // maps stay consistent with equals.
        return path != null ? path.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeLong(modifyTime);
        // The boolean travels as a byte, and the reader treats any non-zero byte as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(type);
        dest.writeLong(id);
        dest.writeString(thumbnailPath);
        dest.writeString(bigThumbnailPath);
        dest.writeString(folderId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getText() {
        // Gives no caption text; width and height below are fixed strings rather than measured
        // sizes.
        return "";
    }

    @Override
    public String getWidth() {
        return "0";
    }

    @Override
    public String getHeight() {
        return "0";
    }

    @Override
    public String getImageOrigUrl() {
        // The local file path serves as the original, compressed, GIF and plain URL alike.
        return getPath();
    }

    @Override
    public String getImageCompressUrl() {
        return getPath();
    }

    @Override
    public String getImageGifUrl() {
        return getPath();
    }

    @Override
    public String getImageUrl() {
        return getPath();
    }
}
