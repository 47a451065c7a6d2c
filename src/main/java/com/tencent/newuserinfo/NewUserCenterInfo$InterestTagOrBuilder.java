/*
 * Accessors that the interest-tag message and its forwarding Builder both implement.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface NewUserCenterInfo$InterestTagOrBuilder extends MessageLiteOrBuilder {
    String getTagValues(int index);

    ByteString getTagValuesBytes(int index);

    int getTagValuesCount();

    List<String> getTagValuesList();

    int getType();

    /**
     * True only after setType; getType returns 0 while the field is unset.
     */
    boolean hasType();
}
