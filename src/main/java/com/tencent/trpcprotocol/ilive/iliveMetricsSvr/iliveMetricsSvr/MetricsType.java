/*
 * Maps the wire numbers 0, 1, 2 and 4 of a protobuf enum to constants and back. forNumber is the
 * single lookup that valueOf, the value map and the verifier all delegate to, so a number it
 * rejects is unknown everywhere. UNRECOGNIZED carries -1 and has no usable number of its own.
 */
package com.tencent.trpcprotocol.ilive.iliveMetricsSvr.iliveMetricsSvr;

public enum MetricsType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>DEFAULT = 0;</code>
   */
  DEFAULT(0),
  /**
   * <code>TOTAL_LIVE_TIME = 1;</code>
   */
  TOTAL_LIVE_TIME(1),
  /**
   * <code>CUMULATIVE_UV = 2;</code>
   */
  CUMULATIVE_UV(2),
  /**
   * <code>NUM_OF_LIKE = 4;</code>
   */
  NUM_OF_LIKE(4),
  /**
   * Sentinel for numbers outside the known set. forNumber never returns it and yields null
   * instead.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>DEFAULT = 0;</code>
   */
  public static final int DEFAULT_VALUE = 0;
  /**
   * <code>TOTAL_LIVE_TIME = 1;</code>
   */
  public static final int TOTAL_LIVE_TIME_VALUE = 1;
  /**
   * <code>CUMULATIVE_UV = 2;</code>
   */
  public static final int CUMULATIVE_UV_VALUE = 2;
  /**
   * <code>NUM_OF_LIKE = 4;</code>
   */
  public static final int NUM_OF_LIKE_VALUE = 4;


  @java.lang.Override
  public final int getNumber() {
    // UNRECOGNIZED's stored -1 is not a real wire number, so asking for it throws rather than
    // returning -1.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static MetricsType valueOf(int value) {
    return forNumber(value);
  }

  public static MetricsType forNumber(int value) {
    switch (value) {
      case 0: return DEFAULT;
      case 1: return TOTAL_LIVE_TIME;
      case 2: return CUMULATIVE_UV;
      case 4: return NUM_OF_LIKE;
      // Gaps in the numbering are unknown too: forNumber(3) and forNumber(-1) both return null.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<MetricsType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      MetricsType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<MetricsType>() {
          @java.lang.Override
          public MetricsType findValueByNumber(int number) {
            return MetricsType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier
      internalGetVerifier() {
    return MetricsTypeVerifier.verifier;
  }

  public static final class MetricsTypeVerifier implements
       com.google.protobuf.Internal.EnumVerifier {
          public static final com.google.protobuf.Internal.EnumVerifier
              verifier = new MetricsTypeVerifier();

          /**
           * True only for 0, 1, 2 and 4, because it just tests the forNumber result against null.
           */
          @java.lang.Override public boolean isInRange(int number) {
            return MetricsType.forNumber(number) != null;
          }
        };

  /**
   * The wire number passed to each constant's constructor, which getNumber reads back.
   */
  private final int value;

  private MetricsType(int value) {
    this.value = value;
  }
}
