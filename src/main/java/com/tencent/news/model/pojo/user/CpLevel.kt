/*
 * Holds a user's level record (grade, score, next-grade score, two icon strings and a link) and
 * lets it travel as both a Java Serializable and an Android Parcelable. The parcel constructor and
 * writeToParcel must agree on field order. The CREATOR companion connects the parcel constructor
 * to Android's unparceling.
 */
package com.tencent.news.model.pojo.user

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CpLevel(
    public var grade: Int = 0,
    public var score: Int = 0,
    public var nextGradeScore: Int = 0,
    public var icon_v1: String? = "",
    public var icon_v2: String? = "",
    public var link: String? = ""
) : Serializable, Parcelable {
    /**
     * Reads three ints and then three strings, in the same order that writeToParcel writes them.
     * If either side is reordered, values land in the wrong fields. A string may come back null,
     * which the nullable fields accept.
     */
    public constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    public override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.grade)
        parcel.writeInt(this.score)
        parcel.writeInt(this.nextGradeScore)
        parcel.writeString(this.icon_v1)
        parcel.writeString(this.icon_v2)
        parcel.writeString(this.link)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public override fun describeContents(): Int {
        return 0
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CpLevel) return false
        if (this.grade != other.grade) return false
        if (this.score != other.score) return false
        if (this.nextGradeScore != other.nextGradeScore) return false
        if (this.icon_v1 != other.icon_v1) return false
        if (this.icon_v2 != other.icon_v2) return false
        if (this.link != other.link) return false
        return true
    }

    /**
     * Uses the usual 31-multiplier fold, with null strings counting as 0. For example, grade 1 and
     * score 2 with every other field zero or empty give 1, 33, 1023, 31713, 983103 and finally
     * 30476193.
     */
    public override fun hashCode(): Int {
        var result: Int = this.grade
        result = 31 * result + this.score
        result = 31 * result + this.nextGradeScore
        result = 31 * result + (this.icon_v1?.hashCode() ?: 0)
        result = 31 * result + (this.icon_v2?.hashCode() ?: 0)
        result = 31 * result + (this.link?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        return "CpLevel(grade=" + this.grade + ", score=" + this.score + ", nextGradeScore=" + this.nextGradeScore + ", icon_v1=" + this.icon_v1 + ", icon_v2=" + this.icon_v2 + ", link=" + this.link + ")"
    }

    public companion object CREATOR : Parcelable.Creator<CpLevel> {
        private const val serialVersionUID: Long = -6041

        /**
         * Android calls this when unparceling, and it delegates to the parcel constructor.
         */
        public override fun createFromParcel(parcel: Parcel): CpLevel {
            return CpLevel(parcel)
        }

        public override fun newArray(size: Int): Array<CpLevel?> {
            return arrayOfNulls<CpLevel>(size)
        }
    }
}
