package com.tencent.news.model.pojo;

/**
 * Handed to {@link LinkData#LinkData(android.os.Parcel, LinkDataAccessor)} along with the parcel, for
 * a patch that reads more of the parcel.
 */
public interface LinkDataAccessor {
}
