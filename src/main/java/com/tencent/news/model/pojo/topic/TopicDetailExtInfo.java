/*
 * Carries only a topic's related-tag list, so it can be passed on by serialization or inside a
 * Parcel. TopicItemModelConverter fills it from a TopicDetailResponseInfo or an Item, and copies
 * it back onto an Item. The list is written with writeTypedList and rebuilt with
 * RelateTagInfo.CREATOR.
 */
package com.tencent.news.model.pojo.topic;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.model.pojo.tag.RelateTagInfo;

import java.io.Serializable;
import java.util.List;

public class TopicDetailExtInfo implements Serializable, Parcelable {

    private static final long serialVersionUID = 10497082694522280L;

    public List<RelateTagInfo> relate_tags;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null relate_tags list is written as a marker, and the Parcel constructor below turns
        // that marker back into null.
        dest.writeTypedList(relate_tags);
    }

    public static final Parcelable.Creator<TopicDetailExtInfo> CREATOR = new Parcelable.Creator<TopicDetailExtInfo>() {

        public TopicDetailExtInfo[] newTopicDetailExtInfoArray(int size) {
            return new TopicDetailExtInfo[size];
        }

        public TopicDetailExtInfo parseTopicDetailExtInfo(Parcel src) {
            return new TopicDetailExtInfo(src);
        }

        @Override
        public TopicDetailExtInfo createFromParcel(Parcel source) {
            return parseTopicDetailExtInfo(source);
        }

        @Override
        public TopicDetailExtInfo[] newArray(int size) {
            return newTopicDetailExtInfoArray(size);
        }
    };

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove Java's implicit
     * no-argument constructor.
     */
    public TopicDetailExtInfo() {

    }

    public TopicDetailExtInfo(Parcel src) {
        relate_tags = src.createTypedArrayList(RelateTagInfo.CREATOR);
    }

}
