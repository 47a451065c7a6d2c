/*
 * Serializable and Parcelable record of four int counters, used as the element type of
 * IntegralFlow.Data.task_stat. writeToParcel and the Parcel constructor share a fixed field order.
 * The static CREATOR builds instances through the same two-layer path as IntegralFlow, from
 * createFromParcel to createTyped. Any member can be taken over by a PatchRedirectCenter
 * redirector.
 */
package com.tencent.news.ui.integral.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class IntegralTaskState implements Parcelable, Serializable {
    /**
     * Data's createTypedArrayList uses this field; it is left null when the static redirector is
     * registered.
     */
    public static final Creator<IntegralTaskState> CREATOR;
    private static final long serialVersionUID = -6795673134428526029L;
    public int task_quota;
    public int task_rate;
    public int task_record;
    public int task_type;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34269, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            CREATOR = null;
        } else {
            // createFromParcel and newArray forward to createTyped and newTypedArray, so a
            // redirector on either layer changes the result.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34268, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34268, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return createTyped(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34268, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return newTypedArray(i);
                }

                // Builds the object through the Parcel constructor, which reads the four ints.
                public IntegralTaskState createTyped(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34268, (short) 2);
                    if (redirector != null) {
                        return (IntegralTaskState) redirector.redirect((short) 2, this, parcel);
                    }
                    return new IntegralTaskState(parcel);
                }

                public IntegralTaskState[] newTypedArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34268, (short) 3);
                    if (redirector != null) {
                        return (IntegralTaskState[]) redirector.redirect((short) 3, this, i);
                    }
                    // Returns an array of nulls of the requested size.
                    return new IntegralTaskState[i];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34269, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, this);
        }
        // The record holds plain ints only, so there are no file-descriptor flags.
        return 0;
    }

    /**
     * Counters start at 0 unless a redirector runs.
     */
    public IntegralTaskState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34269, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34269, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel, i);
            return;
        }
        // The wire order is type, rate, quota, record; for example type 7, rate 1, quota 5 and
        // record 2 are written as the four ints 7, 1, 5, 2.
        parcel.writeInt(this.task_type);
        parcel.writeInt(this.task_rate);
        parcel.writeInt(this.task_quota);
        parcel.writeInt(this.task_record);
    }

    public IntegralTaskState(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34269, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel);
            return;
        }
        // Reads follow the same order as writeToParcel; swapping two reads would, for the example
        // 7, 1, 5, 2, put quota 5 into task_rate without any error.
        this.task_type = parcel.readInt();
        this.task_rate = parcel.readInt();
        this.task_quota = parcel.readInt();
        this.task_record = parcel.readInt();
    }
}
