package com.tencent.newuserinfo;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the message and its Builder. On both, the has methods report whether an
 * optional field was set explicitly, so a getter returning 0 or an empty string cannot tell an
 * unset field from one set to that value.
 */
public interface NewUserCenterInfo$PictrueStuctOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>optional string logo_url = 1;</code>
   * @return Whether the logoUrl field is set.
   */
  boolean hasLogoUrl();
  /**
   * <code>optional string logo_url = 1;</code>
   * @return The logoUrl.
   */
  String getLogoUrl();
  /**
   * <code>optional string logo_url = 1;</code>
   * @return The bytes for logoUrl.
   */
  ByteString
      getLogoUrlBytes();

  /**
   * <code>optional uint32 is_head_url = 2;</code>
   * @return Whether the isHeadUrl field is set.
   */
  boolean hasIsHeadUrl();
  /**
   * <code>optional uint32 is_head_url = 2;</code>
   * @return The isHeadUrl.
   */
  int getIsHeadUrl();

  /**
   * <code>optional uint32 head_id = 3;</code>
   * @return Whether the headId field is set.
   */
  boolean hasHeadId();
  /**
   * <code>optional uint32 head_id = 3;</code>
   * @return The headId.
   */
  int getHeadId();

  /**
   * <code>optional uint32 face_num = 4;</code>
   * @return Whether the faceNum field is set.
   */
  boolean hasFaceNum();
  /**
   * <code>optional uint32 face_num = 4;</code>
   * @return The faceNum.
   */
  int getFaceNum();

  /**
   * <code>repeated FaceInfo faces = 5;</code>
   */
  List<NewUserCenterInfo$FaceInfo>
      getFacesList();
  /**
   * <code>repeated FaceInfo faces = 5;</code>
   */
  NewUserCenterInfo$FaceInfo getFaces(int index);
  /**
   * <code>repeated FaceInfo faces = 5;</code>
   */
  int getFacesCount();
}
