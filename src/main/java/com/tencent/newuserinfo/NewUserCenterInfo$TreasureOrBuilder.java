/*
 * Read accessors shared by the Treasure message and its Builder, which forwards each call to its
 * wrapped instance.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NewUserCenterInfo$TreasureOrBuilder extends MessageLiteOrBuilder {
    int getBalance();

    long getBalance64();

    int getUsableIncome();

    long getUsableIncome64();

    boolean hasBalance();

    boolean hasBalance64();

    boolean hasUsableIncome();

    boolean hasUsableIncome64();
}
