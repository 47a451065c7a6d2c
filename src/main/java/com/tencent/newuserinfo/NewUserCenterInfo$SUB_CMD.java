package com.tencent.newuserinfo;

import com.google.protobuf.Internal;

/**
 * <pre>
 * 子命令ID
 * </pre>
 *
 * Protobuf enum {@code SUB_CMD}
 */
public  enum NewUserCenterInfo$SUB_CMD
    implements Internal.EnumLite {
  /**
   * <pre>
   *拉取个人主页配置信息
   * </pre>
   *
   * <code>SUBCMD_GET_PERSONAL_INFO = 1;</code>
   */
  SUBCMD_GET_PERSONAL_INFO(1),
  /**
   * <code>SUBCMD_MODIFY_PERSONAL_INFO = 2;</code>
   */
  SUBCMD_MODIFY_PERSONAL_INFO(2),
  /**
   * <code>SUBCMD_GET_PERSONAL_INFO_FROM_QQ = 3;</code>
   */
  SUBCMD_GET_PERSONAL_INFO_FROM_QQ(3),
  /**
   * <pre>
   *搜索兴趣标签
   * </pre>
   *
   * <code>SUBCMD_SEARCH_INTEREST_TAG = 4;</code>
   */
  SUBCMD_SEARCH_INTEREST_TAG(4),
  /**
   * <pre>
   *拉取修改个人信息配置
   * </pre>
   *
   * <code>SUBCMD_GET_MODIFY_PERSONAL_INFO_CONFIG = 5;</code>
   */
  SUBCMD_GET_MODIFY_PERSONAL_INFO_CONFIG(5),
  /**
   * Each constant's number is its value on the wire. Changing one breaks messages already encoded
   * with the old number.
   */
  ;

  /**
   * <pre>
   *拉取个人主页配置信息
   * </pre>
   *
   * <code>SUBCMD_GET_PERSONAL_INFO = 1;</code>
   */
  public static final int SUBCMD_GET_PERSONAL_INFO_VALUE = 1;
  /**
   * <code>SUBCMD_MODIFY_PERSONAL_INFO = 2;</code>
   */
  public static final int SUBCMD_MODIFY_PERSONAL_INFO_VALUE = 2;
  /**
   * <code>SUBCMD_GET_PERSONAL_INFO_FROM_QQ = 3;</code>
   */
  public static final int SUBCMD_GET_PERSONAL_INFO_FROM_QQ_VALUE = 3;
  /**
   * <pre>
   *搜索兴趣标签
   * </pre>
   *
   * <code>SUBCMD_SEARCH_INTEREST_TAG = 4;</code>
   */
  public static final int SUBCMD_SEARCH_INTEREST_TAG_VALUE = 4;
  /**
   * <pre>
   *拉取修改个人信息配置
   * </pre>
   *
   * <code>SUBCMD_GET_MODIFY_PERSONAL_INFO_CONFIG = 5;</code>
   */
  public static final int SUBCMD_GET_MODIFY_PERSONAL_INFO_CONFIG_VALUE = 5;


  @Override
  public final int getNumber() {
    // Returns the wire number, not ordinal(). With entries starting at 1, SUBCMD_GET_PERSONAL_INFO
    // has ordinal 0 but number 1.
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static NewUserCenterInfo$SUB_CMD valueOf(int value) {
    // Kept only for older callers. It behaves exactly like forNumber, including returning null for
    // unknown numbers.
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static NewUserCenterInfo$SUB_CMD forNumber(int value) {
    // Only 1 through 5 map to constants. Any other number, including 0 and negatives, gives null
    // rather than throwing, so callers must check for null.
    switch (value) {
      case 1: return SUBCMD_GET_PERSONAL_INFO;
      case 2: return SUBCMD_MODIFY_PERSONAL_INFO;
      case 3: return SUBCMD_GET_PERSONAL_INFO_FROM_QQ;
      case 4: return SUBCMD_SEARCH_INTEREST_TAG;
      case 5: return SUBCMD_GET_MODIFY_PERSONAL_INFO_CONFIG;
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<NewUserCenterInfo$SUB_CMD>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      NewUserCenterInfo$SUB_CMD> internalValueMap =
        new Internal.EnumLiteMap<NewUserCenterInfo$SUB_CMD>() {
          @Override
          public NewUserCenterInfo$SUB_CMD findValueByNumber(int number) {
            // Lookup delegates to forNumber so the map and the switch cannot disagree.
            return NewUserCenterInfo$SUB_CMD.forNumber(number);
          }
        };

  public static Internal.EnumVerifier 
      internalGetVerifier() {
    return SubCmdRangeVerifier.INSTANCE;
  }

  public static final class SubCmdRangeVerifier implements
          Internal.EnumVerifier {
    public static final Internal.EnumVerifier INSTANCE = new SubCmdRangeVerifier();
    @Override
    public boolean isInRange(int number) {
      // A number is in range exactly when forNumber knows it. A new constant therefore needs its
      // own case in forNumber, or it will be treated as unknown.
      return NewUserCenterInfo$SUB_CMD.forNumber(number) != null;
    }
  };

  private final int value;

  private NewUserCenterInfo$SUB_CMD(int value) {
    this.value = value;
  }
}
