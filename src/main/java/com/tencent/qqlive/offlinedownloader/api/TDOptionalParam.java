/*
 * Holds one typed optional setting: an int key plus a boolean, long, float or string value, which
 * can be sent through Android Parcels. Callers fill one of the four nested builders with a key and
 * a value. build() passes that builder to the matching constructor, which sets mParamType and
 * keeps the builder's value holder. mParamType tells readers which of the four holder fields
 * carries data, and the other three stay null. Parcel writing emits the type, the key and then all
 * four holders in a fixed order, and both Parcel readers must use that same order.
 */
package com.tencent.qqlive.offlinedownloader.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlive.offlinedownloader.utils.TDKeyMapUtil;

/**
 * 可选参数
 *
 */
public class TDOptionalParam implements Parcelable {

    /**
     * Type codes kept in mParamType and written to Parcels as ints. They are not consecutive
     * (float is 6, there is no 4 or 5), so compare against these constants and not against ranges.
     */
    public static final int TD_OPTIONAL_PARAM_TYPE_UNKNOWN = -1;
    public static final int TD_OPTIONAL_PARAM_TYPE_BOOLEAN = 1;
    public static final int TD_OPTIONAL_PARAM_TYPE_LONG = 2;
    public static final int TD_OPTIONAL_PARAM_TYPE_STRING = 3;
    public static final int TD_OPTIONAL_PARAM_TYPE_FLOAT = 6;

    /// 可选参数数字类型
    private int mParamType = TD_OPTIONAL_PARAM_TYPE_UNKNOWN;

    /// 可选参数Key
    private int mKey;

    /// 可选参数Boolean
    private OptionalParamBoolean mParamBoolean;

    /// 可选参数Long
    private OptionalParamLong mParamLong;

    /// 可选参数Float
    private OptionalParamFloat mParamFloat;

    /// 可选参数String
    private OptionalParamString mParamString;

    /**
     * 获取Key
     *
     * @return int
     */
    public int getKey() {
        return mKey;
    }

    /**
     * 获取OptionalParamBoolean
     *
     * @return OptionalParamBoolean
     */
    public OptionalParamBoolean getParamBoolean() {
        return mParamBoolean;
    }

    /**
     * 获取OptionalParamFloat
     *
     * @return OptionalParamFloat
     */
    public OptionalParamFloat getParamFloat() {
        return mParamFloat;
    }

    /**
     * 获取OptionalParamLong
     *
     * @return OptionalParamLong
     */
    public OptionalParamLong getParamLong() {
        return mParamLong;
    }

    /**
     * 获取OptionalParamString
     *
     * @return OptionalParamString
     */
    public OptionalParamString getParamString() {
        return mParamString;
    }

    /**
     * 获取ParamType
     *
     * @return int
     */
    public int getParamType() {
        return mParamType;
    }

    /**
     * Leaves the key at 0 and every holder null. Such an instance prints as type:unknown and
     * parcels as type -1 followed by four null holders.
     */
    public TDOptionalParam() {
        mParamType = TD_OPTIONAL_PARAM_TYPE_UNKNOWN;
    }

    /**
     * 构造方法
     *
     * @param builder {@link BooleanParamBuilder}
     */
    public TDOptionalParam(BooleanParamBuilder builder) {
        mParamType = TD_OPTIONAL_PARAM_TYPE_UNKNOWN;
        mParamType = TD_OPTIONAL_PARAM_TYPE_BOOLEAN;
        mKey = builder.key;
        mParamBoolean = builder.param;
    }

    /**
     * 构造方法
     *
     * @param builder {@link LongParamBuilder}
     */
    public TDOptionalParam(LongParamBuilder builder) {
        mParamType = TD_OPTIONAL_PARAM_TYPE_UNKNOWN;
        mParamType = TD_OPTIONAL_PARAM_TYPE_LONG;
        mKey = builder.key;
        mParamLong = builder.param;
    }

    /**
     * 构造方法
     *
     * @param builder {@link FloatParamBuilder}
     */
    public TDOptionalParam(FloatParamBuilder builder) {
        mParamType = TD_OPTIONAL_PARAM_TYPE_UNKNOWN;
        mParamType = TD_OPTIONAL_PARAM_TYPE_FLOAT;
        mKey = builder.key;
        mParamFloat = builder.param;
    }

    /**
     * 构造方法
     *
     * @param builder {@link StringParamBuilder}
     */
    public TDOptionalParam(StringParamBuilder builder) {
        mParamType = TD_OPTIONAL_PARAM_TYPE_UNKNOWN;
        mParamType = TD_OPTIONAL_PARAM_TYPE_STRING;
        mKey = builder.key;
        mParamString = builder.param;
    }

    /**
     * Boolean 可选参数构造类
     */
    public static class BooleanParamBuilder {

        private int key;

        private OptionalParamBoolean param;

        /**
         * The holder is created here and not when the builder is made, so earlier built instances
         * keep their own holder.
         */
        public BooleanParamBuilder param(int key, boolean value) {
            this.key = key;
            param = new OptionalParamBoolean();
            param.value = value;

            return this;
        }

        public TDOptionalParam build() {
            return new TDOptionalParam(this);
        }
    }

    /**
     * Float 可选参数构造类
     */
    public static class FloatParamBuilder {

        private int key;

        private OptionalParamFloat param;

        /**
         * Leaves param1 and param2 at 0f. For example, param(3, 1.5f) stores value 1.5, param1 0.0
         * and param2 0.0.
         */
        public FloatParamBuilder param(int key, float value) {
            this.key = key;
            param = new OptionalParamFloat();
            param.value = value;

            return this;
        }

        /**
         * Fills all three float fields, which toString prints as value, param1 and param2.
         */
        public FloatParamBuilder param(int key, float value, float param1, float param2) {
            this.key = key;
            param = new OptionalParamFloat();
            param.value = value;
            param.param1 = param1;
            param.param2 = param2;

            return this;
        }

        public TDOptionalParam build() {
            return new TDOptionalParam(this);
        }
    }

    /**
     * Long 可选参数构造类
     */
    public static class LongParamBuilder {

        private int key;

        private OptionalParamLong param;

        /**
         * Leaves param1 and param2 at 0L.
         */
        public LongParamBuilder param(int key, long value) {
            this.key = key;
            param = new OptionalParamLong();
            param.value = value;

            return this;
        }

        public LongParamBuilder param(int key, long value, long param1, long param2) {
            this.key = key;
            param = new OptionalParamLong();
            param.value = value;
            param.param1 = param1;
            param.param2 = param2;

            return this;
        }

        public TDOptionalParam build() {
            return new TDOptionalParam(this);
        }
    }

    /**
     * String 可选参数构造类
     */
    public static class StringParamBuilder {

        private int key;

        private OptionalParamString param;

        /**
         * Leaves param1 and param2 null, and writeString records them as null strings.
         */
        public StringParamBuilder param(int key, String value) {
            this.key = key;
            param = new OptionalParamString();
            param.value = value;

            return this;
        }

        public StringParamBuilder param(int key, String value, String param1, String param2) {
            this.key = key;
            param = new OptionalParamString();
            param.value = value;
            param.param1 = param1;
            param.param2 = param2;

            return this;
        }

        public TDOptionalParam build() {
            return new TDOptionalParam(this);
        }
    }

    /**
     * Boolean 可选参数
     */
    public static class OptionalParamBoolean implements Parcelable {

        public boolean value;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(this.value ? (byte) 1 : (byte) 0);
        }

        /**
         * Fills an existing instance from the same single byte that the Parcel constructor reads.
         * The Parcel must be positioned at that byte.
         */
        public void readFromParcel(Parcel source) {
            this.value = source.readByte() != 0;
        }

        public OptionalParamBoolean() {
        }

        public OptionalParamBoolean(Parcel in) {
            this.value = in.readByte() != 0;
        }

        public static final Creator<OptionalParamBoolean> CREATOR = new Creator<OptionalParamBoolean>() {
            @Override
            public OptionalParamBoolean createFromParcel(Parcel source) {
                return new OptionalParamBoolean(source);
            }

            @Override
            public OptionalParamBoolean[] newArray(int size) {
                return new OptionalParamBoolean[size];
            }
        };
    }

    /**
     * Long 可选参数
     */
    public static class OptionalParamLong implements Parcelable {

        public long value;

        public long param1;

        public long param2;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.value);
            dest.writeLong(this.param1);
            dest.writeLong(this.param2);
        }

        /**
         * Refills this instance in place. It consumes exactly three longs from the Parcel's
         * current position.
         */
        public void readFromParcel(Parcel source) {
            this.value = source.readLong();
            this.param1 = source.readLong();
            this.param2 = source.readLong();
        }

        public OptionalParamLong() {
        }

        public OptionalParamLong(Parcel in) {
            this.value = in.readLong();
            this.param1 = in.readLong();
            this.param2 = in.readLong();
        }

        public static final Creator<OptionalParamLong> CREATOR = new Creator<OptionalParamLong>() {
            @Override
            public OptionalParamLong createFromParcel(Parcel source) {
                return new OptionalParamLong(source);
            }

            @Override
            public OptionalParamLong[] newArray(int size) {
                return new OptionalParamLong[size];
            }
        };
    }

    /**
     * Float 可选参数
     */
    public static class OptionalParamFloat implements Parcelable {

        public float value;

        public float param1;

        public float param2;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.value);
            dest.writeFloat(this.param1);
            dest.writeFloat(this.param2);
        }

        /**
         * Refills this instance in place by consuming three floats.
         */
        public void readFromParcel(Parcel source) {
            this.value = source.readFloat();
            this.param1 = source.readFloat();
            this.param2 = source.readFloat();
        }

        public OptionalParamFloat() {
        }

        public OptionalParamFloat(Parcel in) {
            this.value = in.readFloat();
            this.param1 = in.readFloat();
            this.param2 = in.readFloat();
        }

        public static final Creator<OptionalParamFloat> CREATOR = new Creator<OptionalParamFloat>() {
            @Override
            public OptionalParamFloat createFromParcel(Parcel source) {
                return new OptionalParamFloat(source);
            }

            @Override
            public OptionalParamFloat[] newArray(int size) {
                return new OptionalParamFloat[size];
            }
        };
    }

    /**
     * String 可选参数
     */
    public static class OptionalParamString implements Parcelable {

        public String value;

        public String param1;

        public String param2;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.value);
            dest.writeString(this.param1);
            dest.writeString(this.param2);
        }

        /**
         * Refills this instance in place by consuming three strings.
         */
        public void readFromParcel(Parcel source) {
            this.value = source.readString();
            this.param1 = source.readString();
            this.param2 = source.readString();
        }

        public OptionalParamString() {
        }

        public OptionalParamString(Parcel in) {
            this.value = in.readString();
            this.param1 = in.readString();
            this.param2 = in.readString();
        }

        public static final Creator<OptionalParamString> CREATOR = new Creator<OptionalParamString>() {
            @Override
            public OptionalParamString createFromParcel(Parcel source) {
                return new OptionalParamString(source);
            }

            @Override
            public OptionalParamString[] newArray(int size) {
                return new OptionalParamString[size];
            }
        };
    }

    /**
     * Picks the holder named by mParamType and prints its fields. A newline comes before "name:".
     * For example, LongParamBuilder().param(5, 100L) prints "type:long, key:5, " then a newline,
     * then the name looked up for key 5, "value:100, param1:0, param2:0". The boolean case prints
     * only value, because that holder has no extras.
     */
    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();

        switch (mParamType) {
            case TD_OPTIONAL_PARAM_TYPE_BOOLEAN:
                result.append("type:boolean, key:").append(mKey).append(", \nname:")
                        .append(TDKeyMapUtil.getOptionalName(mKey))
                        .append(", value:").append(mParamBoolean.value);
                break;

            case TD_OPTIONAL_PARAM_TYPE_LONG:
                result.append("type:long, key:").append(mKey).append(", \nname:")
                        .append(TDKeyMapUtil.getOptionalName(mKey))
                        .append(", value:").append(mParamLong.value).append(", param1:")
                        .append(mParamLong.param1).append(", param2:").append(mParamLong.param2);
                break;

            case TD_OPTIONAL_PARAM_TYPE_FLOAT:
                result.append("type:float, key:").append(mKey).append(", \nname:")
                        .append(TDKeyMapUtil.getOptionalName(mKey))
                        .append(", value:").append(mParamFloat.value).append(", param1:")
                        .append(mParamFloat.param1).append(", param2:").append(mParamFloat.param2);
                break;

            case TD_OPTIONAL_PARAM_TYPE_STRING:
                result.append("type:string, key:").append(mKey).append(", \nname:")
                        .append(TDKeyMapUtil.getOptionalName(mKey))
                        .append(", value:").append(mParamString.value).append(", param1:")
                        .append(mParamString.param1).append(", param2:").append(mParamString.param2);
                break;

            // Reached for UNKNOWN and for any other code, such as an int read from a Parcel that
            // no case matches. The key and holders are not printed.
            default:
                result.append("type:unknown");
                break;
        }

        return result.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout: int type, int key, then the boolean, long, float and string holders. writeParcelable
     * records each holder's class name before its fields, or a null marker, and readParcelable
     * uses this to rebuild it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mParamType);
        dest.writeInt(this.mKey);
        dest.writeParcelable(this.mParamBoolean, flags);
        dest.writeParcelable(this.mParamLong, flags);
        dest.writeParcelable(this.mParamFloat, flags);
        dest.writeParcelable(this.mParamString, flags);
    }

    /**
     * Consumes the layout written by writeToParcel in the same order. Each holder class's loader
     * is passed so that readParcelable can find that class's CREATOR.
     */
    public void readFromParcel(Parcel source) {
        this.mParamType = source.readInt();
        this.mKey = source.readInt();
        this.mParamBoolean = source.readParcelable(OptionalParamBoolean.class.getClassLoader());
        this.mParamLong = source.readParcelable(OptionalParamLong.class.getClassLoader());
        this.mParamFloat = source.readParcelable(OptionalParamFloat.class.getClassLoader());
        this.mParamString = source.readParcelable(OptionalParamString.class.getClassLoader());
    }

    /**
     * Performs the same reads as readFromParcel, and CREATOR uses it to rebuild instances. The
     * type is taken as given, so any int read here stays in mParamType.
     */
    public TDOptionalParam(Parcel in) {
        this.mParamType = TD_OPTIONAL_PARAM_TYPE_UNKNOWN;
        this.mParamType = in.readInt();
        this.mKey = in.readInt();
        this.mParamBoolean = in.readParcelable(OptionalParamBoolean.class.getClassLoader());
        this.mParamLong = in.readParcelable(OptionalParamLong.class.getClassLoader());
        this.mParamFloat = in.readParcelable(OptionalParamFloat.class.getClassLoader());
        this.mParamString = in.readParcelable(OptionalParamString.class.getClassLoader());
    }

    /**
     * Parcelable needs this to rebuild TDOptionalParam objects and arrays of them. newArray
     * returns an array of null slots.
     */
    public static final Creator<TDOptionalParam> CREATOR = new Creator<TDOptionalParam>() {
        @Override
        public TDOptionalParam createFromParcel(Parcel source) {
            return new TDOptionalParam(source);
        }

        @Override
        public TDOptionalParam[] newArray(int size) {
            return new TDOptionalParam[size];
        }
    };
}
