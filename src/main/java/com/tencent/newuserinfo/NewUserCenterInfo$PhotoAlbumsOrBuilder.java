/*
 * Read accessors for the repeated album list, implemented by both the message and its builder.
 */
package com.tencent.newuserinfo;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface NewUserCenterInfo$PhotoAlbumsOrBuilder extends MessageLiteOrBuilder {
    /**
     * Valid indexes run from zero to getPhotoAlbumsCount() minus one.
     */
    NewUserCenterInfo$PictrueStuct getPhotoAlbums(int i);

    int getPhotoAlbumsCount();

    List<NewUserCenterInfo$PictrueStuct> getPhotoAlbumsList();
}
