/*
 * Holds question-and-answer state for one question: counts, flags stored as 0/1 ints, question
 * text and asker info, which Gson fills through SerializedName keys. The object moves between
 * components by Parcelable or Serializable, and the Parcel constructor and writeToParcel share one
 * field order. Copies come from copyInfo, which clone also calls.
 */
package com.tencent.news.model.pojo.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.tencent.news.model.pojo.GuestInfo;

import java.io.Serializable;

public class QAInfo implements Serializable, Parcelable, Cloneable {
    private static final long serialVersionUID = -1062064705834076665L;
    public static final Parcelable.Creator<QAInfo> CREATOR = new Parcelable.Creator<QAInfo>() {
        public QAInfo createQAInfo(Parcel parcel) {
            return new QAInfo(parcel);
        }

        public QAInfo[] createQAInfoArray(int size) {
            return new QAInfo[size];
        }

        @Override
        public QAInfo createFromParcel(Parcel parcel) {
            return createQAInfo(parcel);
        }

        @Override
        public QAInfo[] newArray(int size) {
            return createQAInfoArray(size);
        }
    };

    public int already_answer;//是否已回答 0未回答1已回答
    public int answer_num;//回答；回答+关注=num
    public int approve_num;//赞同数
    public int follow_num;//关注数
    @SerializedName("is_anonymous")
    public int isAnonymous;//是否匿名 0：非匿名1：匿名
    @SerializedName("is_question_delete")
    public int isQuestionDelete;//问题是否被删除 0：没删除1：已删除
    @SerializedName("question_num")
    public int questionNum;//关注人的问题数量
    @SerializedName("ugc_opened")
    public int ugcOpened;//是否开启 0：关闭1：开启
    @SerializedName("question_id")
    public String questionId;
    @SerializedName("question_tltitle")
    public String questionTlTitle = "";
    @SerializedName("main_points")
    public String mainPoints;
    @SerializedName("question_title")
    public String questionTitle;
    public GuestInfo userInfo;

    public QAInfo() {
    }

    /**
     * The read order mirrors writeToParcel field for field, from follow_num first to questionNum
     * last; changing one side without the other shifts every later value.
     */
    public QAInfo(Parcel parcel) {
        this.follow_num = parcel.readInt();
        this.answer_num = parcel.readInt();
        this.approve_num = parcel.readInt();
        this.already_answer = parcel.readInt();
        this.questionId = parcel.readString();
        this.questionTitle = parcel.readString();
        this.isAnonymous = parcel.readInt();
        this.mainPoints = parcel.readString();
        this.isQuestionDelete = parcel.readInt();
        this.ugcOpened = parcel.readInt();
        this.questionTlTitle = parcel.readString();
        this.questionNum = parcel.readInt();
    }

    public boolean isUgcOpened() {
        // Only exactly 1 counts as opened; any other value, such as 2, reads as closed.
        return 1 == ugcOpened;
    }

    @Override
    @NonNull
    public Object clone() throws CloneNotSupportedException {
        // This routes to copyInfo, which catches its own exception, so in practice it does not
        // throw even though the signature still declares CloneNotSupportedException.
        return copyInfo();
    }

    public boolean hasAnswered() {
        return 1 == already_answer;
    }

    public boolean hasMoreThanOneAnswer() {
        // One answer gives false; the result becomes true from 2 answers upward.
        return answer_num > 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.follow_num);
        dest.writeInt(this.answer_num);
        dest.writeInt(this.approve_num);
        dest.writeInt(this.already_answer);
        dest.writeString(this.questionId);
        dest.writeString(this.questionTitle);
        dest.writeInt(this.isAnonymous);
        dest.writeString(this.mainPoints);
        dest.writeInt(this.isQuestionDelete);
        dest.writeInt(this.ugcOpened);
        dest.writeString(this.questionTlTitle);
        dest.writeInt(this.questionNum);
    }

    @NonNull
    public QAInfo copyInfo() {
        QAInfo qAInfo;
        try {
            // Object.clone makes a shallow copy: the int values are duplicated, and the copy
            // shares the original's String and userInfo references.
            qAInfo = (QAInfo) super.clone();
        } catch (Exception e) {
            // If cloning fails, the caller gets a default instance without the original's values
            // instead of the exception.
            qAInfo = new QAInfo();
        }
        return qAInfo;
    }
}
