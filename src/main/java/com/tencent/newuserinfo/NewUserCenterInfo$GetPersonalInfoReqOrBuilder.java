package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by the request message and its builder. Each has method reports presence
 * separately, because a get method on an unset field returns zero, or the default A2Key for a2,
 * rather than null.
 */
public interface NewUserCenterInfo$GetPersonalInfoReqOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>optional uint32 bitmap = 1;</code>
     * @return Whether the bitmap field is set.
     */
    boolean hasBitmap();
    /**
     * <code>optional uint32 bitmap = 1;</code>
     * @return The bitmap.
     */
    int getBitmap();

    /**
     * <code>optional uint64 to_uid = 2;</code>
     * @return Whether the toUid field is set.
     */
    boolean hasToUid();
    /**
     * <code>optional uint64 to_uid = 2;</code>
     * @return The toUid.
     */
    long getToUid();

    /**
     * <code>optional uint64 from_uid = 3;</code>
     * @return Whether the fromUid field is set.
     */
    boolean hasFromUid();
    /**
     * <code>optional uint64 from_uid = 3;</code>
     * @return The fromUid.
     */
    long getFromUid();

    /**
     * <code>optional uint32 refer = 4;</code>
     * @return Whether the refer field is set.
     */
    boolean hasRefer();
    /**
     * <code>optional uint32 refer = 4;</code>
     * @return The refer.
     */
    int getRefer();

    /**
     *<code>optional A2Key a2 = 5;</code>
     */
    boolean hasA2();
    /**
     *<code>optional A2Key a2 = 5;</code>
     */
    NewUserCenterInfo$A2Key getA2();
}
