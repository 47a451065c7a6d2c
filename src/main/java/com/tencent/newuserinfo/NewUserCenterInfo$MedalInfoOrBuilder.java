/*
 * Read accessors shared by the medal message and its builder; the builder's versions forward to
 * the message it wraps.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$MedalInfoOrBuilder extends MessageLiteOrBuilder {
    ByteString getMedalNameBytes();

    int getMedalLevel();

    String getMedalName();

    String getMedalUrl();

    ByteString getMedalUrlBytes();

    int getMedalId();

    int getMedalVersion();

    /**
     * Presence checks tell an explicitly set zero or empty value from an unset field.
     */
    boolean hasMedalId();

    boolean hasMedalLevel();

    boolean hasMedalName();

    boolean hasMedalUrl();

    boolean hasMedalVersion();
}
