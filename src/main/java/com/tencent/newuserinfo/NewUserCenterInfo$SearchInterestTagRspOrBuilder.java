/*
 * Read-only accessors implemented by both the response message and its builder, so either can be
 * read the same way.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$SearchInterestTagRspOrBuilder extends MessageLiteOrBuilder {
    int getFetchNextPos();

    int getResult();

    NewUserCenterInfo$InterestTag getSelTags();

    NewUserCenterInfo$InterestTag getTags();

    int getType();

    /**
     * Has methods tell an unset field apart from one explicitly set to zero or an empty tag.
     */
    boolean hasFetchNextPos();

    boolean hasResult();

    boolean hasSelTags();

    boolean hasTags();

    boolean hasType();
}
