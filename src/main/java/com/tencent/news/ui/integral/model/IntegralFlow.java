/*
 * Carries a response made of a return code, an info string and a Data wrapper around a list of
 * IntegralTaskState entries, and moves it through Android Parcels as well as Java serialization.
 * writeToParcel writes ret, info and then data, and the Parcel constructor reads them back in that
 * same order. Data in turn writes its list with IntegralTaskState's own CREATOR. Each static
 * CREATOR builds instances through createTyped and arrays through newTypedArray. At every step
 * PatchRedirectCenter may return a redirector that runs in place of the body shown.
 */
package com.tencent.news.ui.integral.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class IntegralFlow implements Parcelable, Serializable {
    /**
     * Parcel readers such as readParcelable look this field up; it stays null when the static
     * redirector below is registered.
     */
    public static final Creator<IntegralFlow> CREATOR;
    private static final long serialVersionUID = 1550190046699048415L;
    public Data data;
    public String info;
    public int ret;

    static {
        // Class initialisation checks for the redirector once: if one is present it runs and
        // CREATOR is left null, otherwise the anonymous Creator is installed.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34266, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            CREATOR = null;
        } else {
            // Raw Parcelable.Creator: the untyped framework methods createFromParcel and newArray
            // forward to the typed helpers createTyped and newTypedArray, so each layer can be
            // redirected separately.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34263, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34263, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    // Delegating here means a redirector registered only for createTyped still
                    // takes effect.
                    return createTyped(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34263, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return newTypedArray(i);
                }

                public IntegralFlow createTyped(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34263, (short) 2);
                    if (redirector != null) {
                        return (IntegralFlow) redirector.redirect((short) 2, this, parcel);
                    }
                    // Fields are read through the Parcel constructor, which has to consume the
                    // Parcel in the order writeToParcel produced.
                    return new IntegralFlow(parcel);
                }

                public IntegralFlow[] newTypedArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34263, (short) 3);
                    if (redirector != null) {
                        return (IntegralFlow[]) redirector.redirect((short) 3, this, i);
                    }
                    // Elements start null; for example newTypedArray(3) yields three null slots
                    // for the caller to fill.
                    return new IntegralFlow[i];
                }
            };
        }
    }

    /**
     * Wraps the task_stat list so it can be nested as a single Parcelable inside IntegralFlow.
     */
    public static class Data implements Parcelable, Serializable {
        public static final Creator<Data> CREATOR;
        private static final long serialVersionUID = 7355344548447746338L;
        /**
         * May be null: writeTypedList records null as a -1 length and createTypedArrayList turns
         * that back into null, so null survives a round trip.
         */
        public List<IntegralTaskState> task_stat;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34265, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5);
                CREATOR = null;
            } else {
                // Has the same two-layer Creator shape as IntegralFlow's, here building Data from
                // a Parcel.
                CREATOR = new Parcelable.Creator() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34264, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this);
                        }
                    }

                    @Override
                    public Object createFromParcel(Parcel parcel) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34264, (short) 5);
                        if (redirector != null) {
                            return redirector.redirect((short) 5, this, parcel);
                        }
                        return createTyped(parcel);
                    }

                    @Override
                    public Object[] newArray(int i) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34264, (short) 4);
                        if (redirector != null) {
                            return (Object[]) redirector.redirect((short) 4, this, i);
                        }
                        return newTypedArray(i);
                    }

                    public Data createTyped(Parcel parcel) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34264, (short) 2);
                        if (redirector != null) {
                            return (Data) redirector.redirect((short) 2, this, parcel);
                        }
                        return new Data(parcel);
                    }

                    public Data[] newTypedArray(int i) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34264, (short) 3);
                        if (redirector != null) {
                            return (Data[]) redirector.redirect((short) 3, this, i);
                        }
                        return new Data[i];
                    }
                };
            }
        }

        @Override
        public int describeContents() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34265, (short) 1);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 1, this);
            }
            // Zero flags, because the parcelled form holds no file descriptors.
            return 0;
        }

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34265, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this);
            }
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34265, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, parcel, i);
                return;
            }
            // Each element is written by IntegralTaskState.writeToParcel without its class name,
            // so reading it back needs the matching CREATOR.
            parcel.writeTypedList(this.task_stat);
        }

        public Data(Parcel parcel) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34265, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, parcel);
                return;
            }
            // Reads the count and then one IntegralTaskState per entry through its CREATOR; a list
            // of two states comes back as a new ArrayList of two.
            this.task_stat = parcel.createTypedArrayList(IntegralTaskState.CREATOR);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34266, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, this);
        }
        return 0;
    }

    /**
     * Fields keep Java defaults (ret 0, info and data null) unless a redirector intervenes.
     */
    public IntegralFlow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34266, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34266, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel, i);
            return;
        }
        // The order ret, info, data is the wire layout, and the Parcel constructor reads it back
        // in exactly this order; reordering either side would shift every later read.
        parcel.writeInt(this.ret);
        parcel.writeString(this.info);
        // writeParcelable stores Data's class name before its contents, or a null marker when data
        // is null.
        parcel.writeParcelable(this.data, i);
    }

    public IntegralFlow(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34266, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel);
            return;
        }
        this.ret = parcel.readInt();
        this.info = parcel.readString();
        // Data's class loader lets the stored class name resolve to Data; a null marker gives null
        // data.
        this.data = (Data) parcel.readParcelable(Data.class.getClassLoader());
    }
}
