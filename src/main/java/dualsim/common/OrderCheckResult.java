package dualsim.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer of a card order check as handed to the host: whether the card is the partner card (1 yes, -1 no,
 * 0 unknown), its product and state tag, the masked number, the operator, the page to activate it, the error
 * codes and extra text (the APN). It travels in Bundles between processes as a Parcelable.
 */
public class OrderCheckResult implements Parcelable {
    public int kingcard;
    public int product;
    public String stateTag;
    public String phoneNum;
    public int operator;
    public String activationUrl;
    public int errorCode;
    public int subErrorCode;
    public String extra;

    public static final Parcelable.Creator<OrderCheckResult> CREATOR = new Parcelable.Creator<OrderCheckResult>() {
        @Override
        public OrderCheckResult createFromParcel(Parcel in) {
            OrderCheckResult result = new OrderCheckResult();
            result.kingcard = in.readInt();
            result.product = in.readInt();
            result.stateTag = in.readString();
            result.phoneNum = in.readString();
            result.operator = in.readInt();
            result.activationUrl = in.readString();
            result.errorCode = in.readInt();
            result.subErrorCode = in.readInt();
            result.extra = in.readString();
            return result;
        }

        @Override
        public OrderCheckResult[] newArray(int size) {
            return new OrderCheckResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(kingcard);
        out.writeInt(product);
        out.writeString(stateTag);
        out.writeString(phoneNum);
        out.writeInt(operator);
        out.writeString(activationUrl);
        out.writeInt(errorCode);
        out.writeInt(subErrorCode);
        out.writeString(extra);
    }

    @Override
    public String toString() {
        return "OrderCheckResult{kingcard=" + kingcard + ", product=" + product + ", stateTag='" + stateTag + '\''
                + ", phoneNum='" + phoneNum + '\'' + ", operator=" + operator + ", activationUrl='" + activationUrl
                + '\'' + ", errorCode=" + errorCode + ", subErrorCode=" + subErrorCode + ", extra='" + extra + '\''
                + '}';
    }
}
