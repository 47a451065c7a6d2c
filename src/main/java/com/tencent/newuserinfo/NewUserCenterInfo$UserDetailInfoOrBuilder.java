/*
 * Read accessors for one user's detailed profile, mixing singular values with three list fields:
 * interest tags, personal tags and picture URLs. Each singular value has a has* presence check.
 * The lists have none and instead expose a count, an indexed getter and the whole list.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface NewUserCenterInfo$UserDetailInfoOrBuilder extends MessageLiteOrBuilder {
    String getAge();

    ByteString getAgeBytes();

    ByteString getBytesBirthday();

    ByteString getCall1V1Info();

    int getCheckStatus();

    String getCompany();

    ByteString getCompanyBytes();

    int getConstellation();

    String getHometown();

    ByteString getHometownBytes();

    /**
     * Valid indexes run from 0 to getInterestTagsCount() minus one, and the same holds for the
     * personal tag and picture URL getters.
     */
    NewUserCenterInfo$InterestTag getInterestTags(int index);

    int getInterestTagsCount();

    List<NewUserCenterInfo$InterestTag> getInterestTagsList();

    String getLatitude();

    ByteString getLatitudeBytes();

    String getLongitude();

    ByteString getLongitudeBytes();

    int getMakeFriendCareer();

    int getMakeFriendMood();

    int getNowStatus();

    String getPersonalTags(int index);

    /**
     * For the string lists, this form returns the element at the same index as raw bytes.
     */
    ByteString getPersonalTagsBytes(int index);

    int getPersonalTagsCount();

    List<String> getPersonalTagsList();

    /**
     * Unlike the lists, this nested message has a presence check, hasPhotoAlbums.
     */
    NewUserCenterInfo$PhotoAlbums getPhotoAlbums();

    String getPicUrls(int index);

    ByteString getPicUrlsBytes(int index);

    int getPicUrlsCount();

    List<String> getPicUrlsList();

    String getQqHomeTown();

    ByteString getQqHomeTownBytes();

    String getSchool();

    ByteString getSchoolBytes();

    ByteString getWhoIsSpy();

    boolean hasAge();

    boolean hasBytesBirthday();

    boolean hasCall1V1Info();

    boolean hasCheckStatus();

    boolean hasCompany();

    boolean hasConstellation();

    boolean hasHometown();

    boolean hasLatitude();

    boolean hasLongitude();

    boolean hasMakeFriendCareer();

    boolean hasMakeFriendMood();

    boolean hasNowStatus();

    boolean hasPhotoAlbums();

    boolean hasQqHomeTown();

    boolean hasSchool();

    boolean hasWhoIsSpy();
}
