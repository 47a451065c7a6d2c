package com.tencent.trpcprotocol.pendant.ilivePendantSvr.ilivePendantSvr;

public enum IlivePendantSvr$ViewType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * DEFAULT is 0, the value an unset field of this type reads as.
   */
  DEFAULT(0),
  WEBVIEW(1),
  PIC_URL(2),
  PIC_URL_NUM(3),
  /**
   * The -1 passed here is never returned, because getNumber throws for this constant first.
   */
  UNRECOGNIZED(-1),
  ;

  public static final int DEFAULT_VALUE = 0;
  public static final int WEBVIEW_VALUE = 1;
  public static final int PIC_URL_VALUE = 2;
  public static final int PIC_URL_NUM_VALUE = 3;


  @Override
  public final int getNumber() {
    // UNRECOGNIZED stands for wire numbers this enum does not list, so it has no number of its own
    // to return.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static IlivePendantSvr$ViewType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static IlivePendantSvr$ViewType forNumber(int value) {
    switch (value) {
      case 0: return DEFAULT;
      case 1: return WEBVIEW;
      case 2: return PIC_URL;
      case 3: return PIC_URL_NUM;
      // Unknown numbers yield null here rather than UNRECOGNIZED; callers must handle null.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<IlivePendantSvr$ViewType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      IlivePendantSvr$ViewType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<IlivePendantSvr$ViewType>() {
          @Override
          public IlivePendantSvr$ViewType findValueByNumber(int number) {
            return IlivePendantSvr$ViewType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return RangeVerifier.INSTANCE;
  }

  public static final class RangeVerifier implements com.google.protobuf.Internal.EnumVerifier { 
    public static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new RangeVerifier();
    @Override
    public boolean isInRange(int number) {
      // A number is in range exactly when forNumber maps it, so only 0 to 3 pass.
      return IlivePendantSvr$ViewType.forNumber(number) != null;
    }
  };

  private final int value;

  private IlivePendantSvr$ViewType(int value) {
    this.value = value;
  }

}
