/*
 * Describes one video quality option by name and file size, and ranks quality names through a
 * fixed table that maps each name to a level. The static helpers keep only the entries whose name
 * is in that table and sort them from lowest to highest level with the comparator. They then pick
 * either the size that matches a requested quality or the name of the lowest quality. The object
 * can go through Java serialization or Parcel, and in the parcel fs is written before name.
 */
package com.tencent.news.model.pojo.kk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoFormat implements Serializable, Parcelable {

    private static final long serialVersionUID = 6988377011883066513L;
    private long fs ;
    private String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.fs);
        dest.writeString(this.name);
    }

    public VideoFormat() {
    }

    public VideoFormat(Parcel in) {
        this.fs = in.readLong();
        this.name = in.readString();
    }

    public static final Creator<VideoFormat> CREATOR = new Creator<VideoFormat>() {
        @Override
        public VideoFormat createFromParcel(Parcel source) {
            return new VideoFormat(source);
        }

        @Override
        public VideoFormat[] newArray(int size) {
            return new VideoFormat[size];
        }
    };

    public long getFs() {
        return fs;
    }

    public void setFs(long mFs) {
        this.fs = mFs;
    }

    public String getName() {
        return name;
    }

    public void setName(String mName) {
        this.name = mName;
    }

    @Override
    public String toString() {
        return "VideoFormat{" +
            "fs=" + fs +
            ", name='" + name + '\'' +
            '}';
    }

    /**
     * A name missing from this table has no level, and mp4 and hd share level 2, so the two
     * compare as equal.
     */
    private static final Map<String,Integer> DEFINITION_MAP = new HashMap<>();//清晰度列表

    static {
        DEFINITION_MAP.put("msd", 0);   //流畅
        DEFINITION_MAP.put("sd", 1);    //标清
        DEFINITION_MAP.put("mp4", 2);   //高清
        DEFINITION_MAP.put("hd", 2);    //高清
        DEFINITION_MAP.put("shd", 3);   //超清
        DEFINITION_MAP.put("fhd", 4);   //全高清
    }

    //排序比较器
    private static final Comparator<VideoFormat> COMPARATOR = new Comparator<VideoFormat>() {
        @Override
        public int compare(VideoFormat lhs, VideoFormat rhs) {
            return compareDefinitions(lhs, rhs);
        }
        /**
         * 实现清晰度列表的比较
         * 1、数值大的比数值小的大
         * 2、结果 < 0：升序 = 0：不变 > 0：降序
         *
         * @param lhs 清晰度1
         * @param rhs 清晰度2
         * @return 比较值
         */
        private int compareDefinitions(VideoFormat lhs, VideoFormat rhs) {
            // Nulls, empty names and unknown names compare as equal to anything; the helpers
            // filter such entries out before sorting.
            if (lhs == null || rhs == null) {
                return 0;
            }
            String lhsName = lhs.getName();
            String rhsName = rhs.getName();
            if (TextUtils.isEmpty(lhsName) || TextUtils.isEmpty(rhsName)) {
                return 0;
            }
            Integer lhsValue = DEFINITION_MAP.get(lhsName);
            Integer rhsValue = DEFINITION_MAP.get(rhsName);
            if (lhsValue == null || rhsValue == null) {
                return 0;
            }
            // Levels run from 0 to 4, so the subtraction cannot overflow; for example shd against
            // sd gives 3 - 1 = 2, so sd sorts first.
            return lhsValue - rhsValue;
        }
    };

    /**
     * 获取清晰度数组中，当前清晰度video文件大小
     * @param definitions 清晰度集合
     * @param defaultDefinition 默认清晰度
     * @return 清晰度大小
     */
    public static long getFileSize(List<VideoFormat> definitions, String defaultDefinition) {
        // A null list gives 0, and so does a list in which no name is known.
        if (definitions == null) {
            return 0;
        }
        // Only non-null entries with a known name are copied, so the caller's list is neither
        // changed nor reordered.
        List<VideoFormat> formatList = new ArrayList<>();
        for (VideoFormat definition : definitions) {
            if (definition != null && DEFINITION_MAP.containsKey(definition.getName())) {
                formatList.add(definition);
            }
        }
        if (formatList.size() == 0) {
            return 0;
        }
        // Collections.sort is stable, so entries of equal level, such as mp4 and hd, keep their
        // input order.
        Collections.sort(formatList, COMPARATOR);
        if (!TextUtils.isEmpty(defaultDefinition) && DEFINITION_MAP.containsKey(defaultDefinition)) {
            // This probe holds only the requested name, which lets the comparator measure each
            // entry's level against it.
            VideoFormat videoDefinition = new VideoFormat();
            videoDefinition.setName(defaultDefinition);
            // If every entry is below the requested level, the loop never breaks and the highest
            // available entry is chosen.
            int result = formatList.size() - 1;
            // The scan stops at the first entry of equal level, or steps back one from the first
            // entry above it; for example, levels [0,1,3] with hd (2) requested stop at index 2
            // and pick index 1, the sd size.
            for (int i = 0; i < formatList.size(); i++) {
                VideoFormat temp = formatList.get(i);
                int compareResult = COMPARATOR.compare(temp, videoDefinition);
                if (compareResult == 0) {
                    result = i;
                    break;
                } else if (compareResult > 0) {
                    result = i - 1;
                    break;
                }
            }
            // When even the first entry is above the requested level, i - 1 is -1, so the lowest
            // quality is used instead.
            result = (result >= 0) ? result : 0;
            return formatList.get(result).getFs();
        } else {
            // An empty or unknown requested name falls back to the size of the lowest quality.
            return formatList.get(0).getFs();
        }
    }

    public static String getLowestDefinition(List<VideoFormat> definitions) {
        if (definitions == null) {
            // A null list yields sd, while a list with no known names yields an empty string.
            return "sd";
        }
        List<VideoFormat> formatList = new ArrayList<>();
        for (VideoFormat definition : definitions) {
            if (definition != null && DEFINITION_MAP.containsKey(definition.getName())) {
                formatList.add(definition);
            }
        }
        if (formatList.size() == 0) {
            return "";
        }
        Collections.sort(formatList, COMPARATOR);
        // After the ascending sort the first entry holds the lowest level, and among equal levels
        // it is the one that came first in the input.
        return formatList.get(0).getName();
    }
}
