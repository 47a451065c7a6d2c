/*
 * Read-only view of four int fields, each with a presence check, shared by the face message and
 * its builder.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$FaceInfoOrBuilder extends MessageLiteOrBuilder {
    int getAge();

    int getBeauty();

    int getExpression();

    int getGender();

    /**
     * Getters return 0 for unset fields, so these checks tell an unset field from an explicit
     * zero.
     */
    boolean hasAge();

    boolean hasBeauty();

    boolean hasExpression();

    boolean hasGender();
}
