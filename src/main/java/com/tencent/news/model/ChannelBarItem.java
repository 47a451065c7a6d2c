/*
 * A channel bar entry with a non-null id and title, a message count and a description.
 */
package com.tencent.news.model;

import androidx.annotation.NonNull;

public interface ChannelBarItem {
    @NonNull
    String getId();

    int getMsgCount();

    @NonNull
    String getTitle();

    String getDesc();
}
