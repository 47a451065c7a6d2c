/*
 * Describes a recommended channel with six public string fields and makes it both Serializable and
 * Parcelable. writeToParcel and the Parcel constructor move the same six strings in the same
 * order, and CREATOR turns a Parcel back into an instance through createChannel. Every method,
 * both constructors and the static initializer first ask PatchRedirectCenter for a redirector and
 * hand the call to it when one exists.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class RecommendChannel implements Serializable, Parcelable {

    public String channelId;
    public String channelName;
    public String channelDesc;
    public String channelPic;
    // 加入频道描述
    public String inChannelsDesc;
    // 未加入频道描述
    public String notInChannelsDesc;

    private static final long serialVersionUID = 4465255035909619161L;

    public static final Parcelable.Creator<RecommendChannel> CREATOR;

    static {
        // A static final field must be definitely assigned on every path, which is why the
        // redirected branch still assigns CREATOR.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35827, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            // 由补丁接管时不创建 CREATOR
            CREATOR = null;
        } else {
            // The Creator is a raw anonymous type, so createFromParcel and newArray return Object
            // and Object[]; they forward to the typed helpers createChannel and newChannelArray,
            // each of which can be redirected on its own.
            CREATOR = new Parcelable.Creator() {
                {
                    // This instance initializer runs once, when the anonymous Creator is built
                    // during class initialization.
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35826, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35826, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return createChannel(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35826, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return newChannelArray(i);
                }

                public RecommendChannel createChannel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35826, (short) 2);
                    if (redirector != null) {
                        return (RecommendChannel) redirector.redirect((short) 2, this, parcel);
                    }
                    return new RecommendChannel(parcel);
                }

                public RecommendChannel[] newChannelArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35826, (short) 3);
                    if (redirector != null) {
                        return (RecommendChannel[]) redirector.redirect((short) 3, this, i);
                    }
                    return new RecommendChannel[i];
                }
            };
        }
    }

    public RecommendChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35827, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35827, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Returning 0 tells the Parcelable framework that the flattened form holds no special
        // objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35827, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, out, flags);
        } else {
            // The write order must match the read order in RecommendChannel(Parcel) exactly,
            // because Parcel carries no field names. Inserting or moving one string here without
            // the same change there shifts every later field; for example, channelName would land
            // in channelDesc.
            out.writeString(channelId);
            out.writeString(channelName);
            out.writeString(channelDesc);
            out.writeString(channelPic);
            out.writeString(inChannelsDesc);
            out.writeString(notInChannelsDesc);
        }
    }

    /**
     * Reads the six strings in the order writeToParcel wrote them; a string written as null reads
     * back as null.
     */
    public RecommendChannel(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35827, (short) 2);
        if (redirector != null) {
            // When redirected, this constructor reads nothing from the Parcel and assigns no
            // field.
            redirector.redirect((short) 2, this, in);
        } else {
            channelId = in.readString();
            channelName = in.readString();
            channelDesc = in.readString();
            channelPic = in.readString();
            inChannelsDesc = in.readString();
            notInChannelsDesc = in.readString();
        }
    }
}
