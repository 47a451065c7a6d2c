package com.tencent.news.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A person credited on a long video: a director or an actor.
 */
class Person(
    @SerializedName("name") var name: String? = null,
    @SerializedName("id") var id: String? = null,
    @SerializedName("avatar") var avatar: String? = null,
) : Serializable, Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Person> = object : Parcelable.Creator<Person> {
            override fun createFromParcel(parcel: Parcel): Person = Person(parcel)

            override fun newArray(size: Int): Array<Person?> = arrayOfNulls(size)
        }
    }
}

/**
 * The names of the persons, blanks left out, joined by separator; "" for none.
 */
fun List<Person>?.getStringFromPerson(separator: String): String {
    return this?.mapNotNull { it.name?.takeIf { name -> name.isNotBlank() } }?.joinToString(separator).orEmpty()
}
