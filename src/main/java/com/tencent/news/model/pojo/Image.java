/*
 * Describes one image from news data as public string fields, with getters that turn null into
 * empty or "0" strings and pick fallbacks between related addresses. The image travels through
 * both Java serialization and Android Parcel, and writeToParcel and the Parcel constructor must
 * handle the same fields in the same order. Equality and hashing use only url, so two images with
 * one address but different sizes count as equal.
 */
package com.tencent.news.model.pojo;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.fresco.drawee.pojo.FaceDimen;
import com.tencent.news.module.comment.pojo.CommentPicInfo;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.List;

public class Image implements Serializable, Parcelable {
    /**
     * Kept fixed so serialized instances stay readable after fields are added; changing it breaks
     * reading earlier streams.
     */
    public static final long serialVersionUID = -9025148280070900295L;

    public String compressUrl;  // 压缩过后的图片url
    public String desc;  // url的描述
    public String height; // 高度
    public String width;  // 宽度
    public String isGif;
    public String gifSize;
    public String origUrl;  // 原图url
    public String bigOrigUrl; // 一键超清对应的原图地址

    public String url;  // 默认图片url
    public String urlNight;  // 夜间模式图片url
    public String thumb;  // 预览图
    /**
     * Colour strings such as "#FF0000" that getMaskColorsInt parses; in this class it is set only
     * by the Parcel constructor.
     */
    private List<String> maskColors;
    public String gifUrl;

    public int size;
    public String isLong;
    public String type ;
    public String staticUrl;

    // 静态图地址，为空时取url
    public String getCheckedStaticUrl() {
        // An empty staticUrl, not just a null one, falls back to url, which may itself be null.
        if (StringUtil.isEmpty(staticUrl)) {
            return url;
        }
        return staticUrl;
    }

    /**
     * Being transient, Java serialization drops it and it comes back false; writeToParcel leaves
     * it out too.
     */
    public transient boolean reported = false; // 是否已经上报过

    public String bgImage; // 顶部的背景图


    public Image() {

    }

    /**
     * One address fills url, origUrl and compressUrl, so getMatchImageUrl returns it whichever
     * branch wins; width and height of "0" make getIntWidth and getIntHeight return 0.
     */
    public Image(String newsImageUrl) {
        this.url = newsImageUrl;
        this.origUrl = newsImageUrl;
        this.compressUrl = newsImageUrl;
        this.width = "0";
        this.height = "0";
    }

    @Nullable
    public String style;

    /**
     * Copies only the seven fields CommentPicInfo supplies; compressUrl and origUrl stay null, so
     * getMatchImageUrl falls through to url.
     */
    public Image(CommentPicInfo info) {
        this.url = info.url;
        this.width = info.width;
        this.height = info.height;
        this.staticUrl = info.staticUrl;
        this.type = info.type;
        this.gifUrl = info.gifUrl;
        this.gifSize = info.gifSize;
    }

    /**
     * Parses the width string, with 0 as the result when parsing fails.
     */
    public int getIntWidth() {
        return StringUtil.parseIntOrDefault(width, 0);
    }


    public int getIntHeight() {
        return StringUtil.parseIntOrDefault(height, 0);
    }


    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof Image) {
            // Equality depends only on url, with a null url on either side read as an empty
            // string. hashCode uses the same value, so equal images land in the same hash bucket.
            return ((Image) o).getUrl().equals(this.getUrl());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return getUrl().hashCode();
    }

    public FaceDimen face_size;

    public String getDesc() {
        return StringUtil.nullToEmpty(desc);
    }

    public String getUrl() {
        return StringUtil.nullToEmpty(url);
    }

    public String getUrlNight() {
        return StringUtil.nullToEmpty(urlNight);
    }

    /**
     * 和getUrlNight不同的是，当urlNight为空的时候，取url为结果
     */

    public String getUrlNightDefaultByDay() {
        return StringUtil.firstNotEmpty(urlNight, url);
    }

    public String getGifUrl() {
        return StringUtil.nullToEmpty(gifUrl);
    }

    public String getGifSize() {
        return StringUtil.nullToEmpty(gifSize);
    }

    public String getIsGif() {
        return StringUtil.zeroIfEmpty(isGif);
    }

    public String getWidth() {
        return StringUtil.zeroIfEmpty(width);
    }

    public String getHeight() {
        return StringUtil.zeroIfEmpty(height);
    }


    public String getCompressUrl() {
        return StringUtil.nullToEmpty(compressUrl);
    }

    public String getOrigUrl() {
        return StringUtil.nullToEmpty(origUrl);
    }

    public String getBigOrigUrl() {
        return StringUtil.nullToEmpty(bigOrigUrl);
    }

    /**
     * Unlike the other address getters, this returns thumb as it is, so callers can get null.
     */
    public String getThumb() {
        return thumb;
    }

    public String getIsLong() {
        return StringUtil.nullToEmpty(isLong);
    }


    public int getOrigSize() {
        return size;
    }

    /**
     * Takes the first non-empty of compressUrl, url and origUrl; for example, compressUrl "" and
     * url "a.jpg" give "a.jpg", and all three empty give "".
     */
    public String getMatchImageUrl() {
        String url = "";

        if (!TextUtils.isEmpty(getCompressUrl())) {
            url = getCompressUrl();
        } else if (!TextUtils.isEmpty(getUrl())) {
            url = getUrl();
        } else if (!TextUtils.isEmpty(getOrigUrl())) {
            url = getOrigUrl();
        }
        return url;
    }

    private static final String TAG = "Image";

    @Nullable
    public int[] getMaskColorsInt() {
        // A null or empty list gives null rather than an empty array.
        if (CollectionUtils.isEmpty(maskColors)) {
            return null;
        }
        int[] colors = new int[maskColors.size()];
        for (int i = 0; i < colors.length; i++) {
            // One bad entry makes the whole result null, so callers never get a partly filled
            // array; for example, ["#FF0000", "xyz"] logs a warning at index 1 and returns null.
            try {
                colors[i] = Color.parseColor(maskColors.get(i));
            } catch (Exception e) {
                LogUtils.logWarn(TAG,
                        "parse color error. index:" + i + " colors:" + maskColors);
                return null;
            }
        }
        return colors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeString(url);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(compressUrl);
        dest.writeString(origUrl);
        dest.writeString(thumb);
        dest.writeString(gifUrl);
        dest.writeString(isGif);
        dest.writeString(gifSize);
        dest.writeString(isLong);
        dest.writeInt(size);

        dest.writeString(urlNight);
        dest.writeString(type);
        dest.writeString(staticUrl);

        dest.writeString(bgImage);
        dest.writeStringList(maskColors);
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {


        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; inserting or moving one read
     * shifts every later value into the wrong field.
     */
    public Image(Parcel source) {
        desc = source.readString();
        url = source.readString();
        width = source.readString();
        height = source.readString();
        compressUrl = source.readString();
        origUrl = source.readString();
        thumb = source.readString();
        gifUrl = source.readString();
        isGif = source.readString();
        gifSize = source.readString();
        isLong = source.readString();
        size = source.readInt();
        urlNight = source.readString();
        type = source.readString();
        staticUrl = source.readString();

        bgImage = source.readString();
        maskColors = source.createStringArrayList();
    }
}
