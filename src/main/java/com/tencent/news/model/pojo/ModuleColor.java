/*
 * Carries three strings through Android Parcels and Java serialization: a day background, a night
 * background and a topic. The static block builds CREATOR, whose createFromParcel runs the Parcel
 * constructor. writeToParcel writes the same three fields in the same order the constructor reads
 * them. A hot patch for any member runs instead of that member's body.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ModuleColor implements Serializable, Parcelable {
    /**
     * Assigned only in the unpatched static branch, so it is null when the class-init patch is
     * active.
     */
    public static Parcelable.Creator<ModuleColor> CREATOR;
    public String backgroundDay;
    public String backgroundNight;
    public String topic;

    // Each member first hands over to an installed hot patch, if there is one.
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35737, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            // A raw creator whose createFromParcel and newArray return Object and forward to the
            // typed helpers.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35736, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                public ModuleColor createModuleColor(Parcel parcel) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35736, (short) 2);
                    return creatorRedirector != null ? (ModuleColor) creatorRedirector.redirect((short) 2, this, parcel) : new ModuleColor(parcel);
                }

                public ModuleColor[] createModuleColorArray(int i) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35736, (short) 3);
                    // Array elements start null, and a negative size throws
                    // NegativeArraySizeException.
                    return creatorRedirector != null ? (ModuleColor[]) creatorRedirector.redirect((short) 3, this, Integer.valueOf(i)) : new ModuleColor[i];
                }

                @Override // android.os.Parcelable.Creator
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35736, (short) 5);
                    return creatorRedirector != null ? creatorRedirector.redirect((short) 5, this, parcel) : createModuleColor(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public Object[] newArray(int i) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35736, (short) 4);
                    return creatorRedirector != null ? (Object[]) creatorRedirector.redirect((short) 4, this, Integer.valueOf(i)) : createModuleColorArray(i);
                }
            };
        }
    }

    /**
     * The read order (backgroundDay, backgroundNight, then topic) must match writeToParcel.
     * Swapping two lines on only one side would swap the day and night values after a round trip.
     */
    public ModuleColor(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35737, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, parcel);
            return;
        }
        this.backgroundDay = parcel.readString();
        this.backgroundNight = parcel.readString();
        this.topic = parcel.readString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35737, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, this)).intValue();
        }
        // Returns zero content flags because only strings are written.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35737, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, parcel, Integer.valueOf(i));
            return;
        }
        // A null field written here is read back as null by the Parcel constructor.
        parcel.writeString(this.backgroundDay);
        parcel.writeString(this.backgroundNight);
        parcel.writeString(this.topic);
    }
}
