/*
 * Read-only accessors shared by the search-interest-tag request message and its builder, with
 * has-checks telling set fields from defaults.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$SearchInterestTagReqOrBuilder extends MessageLiteOrBuilder {
    int getFetchStart();

    String getKeyword();

    ByteString getKeywordBytes();

    int getType();

    /**
     * Needed because an unset fetch start and an explicit zero both read back as 0 from the
     * getter.
     */
    boolean hasFetchStart();

    boolean hasKeyword();

    boolean hasType();
}
