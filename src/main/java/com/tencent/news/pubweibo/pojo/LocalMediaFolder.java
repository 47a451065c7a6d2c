/*
 * One local album folder of images or videos: its bucket id, display name, cover, item count,
 * time, the folder's media and the user's selection. It can be built from a MediaStore cursor row
 * through valueOf, through the bucket constructor, or rebuilt from a Parcel. Setters return this
 * so calls can be chained. Equality and hash use only path. writeToParcel and the Parcel
 * constructor must handle fields in the same order.
 */
package com.tencent.news.pubweibo.pojo;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.news.topic.pubweibo.observableList.ObservableArrayList;

import java.io.Serializable;
import java.util.ArrayList;

public class LocalMediaFolder implements Serializable,Parcelable{


    private static final long serialVersionUID = 8978990330784598587L;
    /**
     * Starts as an empty string rather than null; the bucket and Parcel constructors overwrite it.
     */
    private String id = "";
	/** 文件夹名称 */
	private String name;
	/** 图片的路径 */
	private String path;
	/**
	 * Kept apart from medias: valueOf fills it from the cursor's "count" column, so it need not
	 * equal medias.size().
	 */
	private int mediaNum;
	private boolean isChecked;
    /**
     * 0 means images and 1 means videos, as valueOf sets it.
     */
    private int type;
    /**
     * valueOf fills this from the DATE_ADDED column of the row.
     */
    private long modifyTime;
    /**
     * The no-arg constructor and getMedias create an ObservableArrayList, but the Parcel
     * constructor stores the plain ArrayList that createTypedArrayList returns.
     */
    private ArrayList<LocalMedia> medias;
    private ArrayList<LocalMedia> selectMedias;
    private String coverPath;   // 封面地址
    private String coverId;
    
    
    /**
     * Not written to the Parcel, so an unparceled folder gets a fresh empty LocalMedia from this
     * initializer.
     */
    private LocalMedia firstMedia = new LocalMedia();
    

    public LocalMediaFolder(){
        super();
        medias = new ObservableArrayList<LocalMedia>();
        selectMedias = new ArrayList<LocalMedia>();
    }
    
	public String getName() {
		return name;
	}

	public LocalMediaFolder setName(String name) {
		this.name = name;
		return this;
	}

    /**
     * TextUtils.isEmpty covers both null and "", so a folder built with no cover id reports "-1".
     */
    public String getCoverId() {
        // 没有封面id时返回"-1"
        if (TextUtils.isEmpty(coverId)) {
            return "-1";
        }
        return coverId;
    }

    public LocalMediaFolder setCoverId(String coverId) {
        this.coverId = coverId;
        return this;
    }

    public String getCoverPath() {
		return coverPath;
	}

	public LocalMediaFolder setCoverPath(String coverPath) {
		this.coverPath = coverPath;
		return this;
	}

	/**
	 * Rebuilds an empty LocalMedia if setFirstMedia(null) was called, so callers never get null
	 * here.
	 */
	public LocalMedia getFirstMedia() {
        if (firstMedia == null) {
            firstMedia = new LocalMedia();
        }
        return firstMedia;
    }

    public LocalMediaFolder setFirstMedia(LocalMedia firstMedia) {
        this.firstMedia = firstMedia;
        return this;
    }

    public String getId() {
		return id;
	}

	public LocalMediaFolder setId(String id) {
		this.id = id;
		return this;
	}

	public int getMediaNum() {
		return mediaNum;
	}

	public LocalMediaFolder setMediaNum(int mediaNum) {
		this.mediaNum = mediaNum;
		return this;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public LocalMediaFolder setChecked(boolean isChecked) {
		this.isChecked = isChecked;
		return this;
	}

	public String getPath() {
		return path;
	}

	public LocalMediaFolder setPath(String path) {
		this.path = path;
		return this;
	}

    /**
     * The bucket constructor leaves this list null, and a Parcel holding a null list reads back as
     * null, so the list is created here on first use.
     */
    public ArrayList<LocalMedia> getSelectMedias() {
        if (selectMedias == null) {
            selectMedias = new ArrayList<LocalMedia>();
        }
        return selectMedias;
    }

    public LocalMediaFolder setSelectMedias(ArrayList<LocalMedia> selectMedias) {
        this.selectMedias = selectMedias;
        return this;
    }

    
    /**
     * Same lazy creation as getSelectMedias; the replacement is an ObservableArrayList.
     */
    public ArrayList<LocalMedia> getMedias() {
        if (medias == null) {
            medias = new ObservableArrayList<LocalMedia>();
        }
        return medias;
    }

    public LocalMediaFolder setMedias(ObservableArrayList<LocalMedia> medias) {
        this.medias = medias;
        return this;
    }

    public int getType() {
        return type;
    }

    public LocalMediaFolder setType(int type) {
        this.type = type;
        return this;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public LocalMediaFolder setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
        return this;
    }
    
    
    /**
     * Hashes only path to match equals, so folders that share a path collide even when their other
     * fields differ.
     */
    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Compares exact classes, so a subclass instance never equals a LocalMediaFolder.
        if (o == null || getClass() != o.getClass())
            return false;

        LocalMediaFolder folder = (LocalMediaFolder) o;

        // Two folders whose path is null count as equal.
        return path != null ? path.equals(folder.path) : folder.path == null;

    }
    
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeInt(this.mediaNum);
        // A boolean is stored as byte 1 or 0 and read back as != 0.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeLong(this.modifyTime);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null.
        dest.writeTypedList(this.medias);
        dest.writeTypedList(this.selectMedias);
        dest.writeString(this.coverPath);
        dest.writeString(this.coverId);
        dest.writeString(this.id);
    }
    
    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * field.
     */
    public LocalMediaFolder(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        this.mediaNum = in.readInt();
        this.isChecked = in.readByte() != 0;
        this.type = in.readInt();
        this.modifyTime = in.readLong();
        this.medias = in.createTypedArrayList(LocalMedia.CREATOR);
        this.selectMedias = in.createTypedArrayList(LocalMedia.CREATOR);
        this.coverPath = in.readString();
        this.coverId = in.readString();
        this.id = in.readString();
    }
    
    
    
    /**
     * 类型：0：图片;1:视频
     * 
     * @param modifyTime 当前文件夹修改时间
     * @param bucketid 文件夹Id
     * @param bucketname 文件夹名字
     * @param imageCount 文件夹内文件数量
     * @param firstImageid 封面id,文件夹内第一张图片id
     * @param firstImagepath 封面地址
     * @param type 类型
     */
     public LocalMediaFolder(String bucketid, String bucketname, String firstImagepath, String firstImageid, int imageCount, long modifyTime,
             int type) {
         super();
         // Leaves path, medias and selectMedias null; the getters create the lists later.
         this.id = bucketid;
         this.name = bucketname;
         this.coverPath = firstImagepath;
         this.coverId = firstImageid;
         this.mediaNum = imageCount;
         this.modifyTime = modifyTime;
         this.type = type;
     }
     
     
     /** 解析Cursor，type为0时按图片、为1时按视频，其他返回null */
     public static LocalMediaFolder valueOf(Cursor cursor, int type) {
         // The cursor must include a column named "count", which is not a MediaStore column and so
         // has to come from the query, for example as an aggregate alias. The row's DATA and _ID
         // become the cover path and cover id.
         if(type == 0){
             return new LocalMediaFolder(  // 0：图片;1:视频
                     cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)), // 文件夹ID
                     cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)), // 文件夹名称
                     cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)), // 文件地址
                     cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID)), // 图片ID
                     cursor.getInt(cursor.getColumnIndex("count")),
                     cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)),
                     0); // 图片
         }else if(type == 1){
             // Same mapping as the image case, but reads the Video.Media columns and sets type to
             // 1.
             return new LocalMediaFolder(  // 0：图片;1:视频
                     cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID)), // 文件夹ID
                     cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)), // 文件夹名称
                     cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)), // 文件地址
                     cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID)), // 视频ID
                     cursor.getInt(cursor.getColumnIndex("count")),
                     cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)),
                     1); // 视频
         }
         // Any type other than 0 or 1 gives null, so callers must check the result.
         return null;
     }
     
	
	/**
	 * Rebuilds each folder through the Parcel constructor.
	 */
	public static final Creator<LocalMediaFolder> CREATOR = new Creator<LocalMediaFolder>() {
        @Override
        public LocalMediaFolder createFromParcel(Parcel source) {
            return new LocalMediaFolder(source);
        }

        @Override
        public LocalMediaFolder[] newArray(int size) {
            return new LocalMediaFolder[size];
        }
    };   
    
}
