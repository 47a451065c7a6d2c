/*
 * Holds one rendition of a comment GIF: its pixel width and height, an image URL, a MIME type and
 * a static image URL. It can be carried both as Serializable and as an Android Parcel.
 * writeToParcel and the Parcel constructor use one fixed field order, and CREATOR rebuilds
 * instances through that constructor. Every constructor and method first checks
 * PatchRedirectCenter, and when a redirector is returned the call goes to it instead of the body.
 */
package com.tencent.news.module.comment.commentgif.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

// 评论动图搜索 Model

public class CommentGif implements Serializable, Parcelable {

    private static final long serialVersionUID = -6562611557184551709L;

    public int width;
    public int height;
    public String url;
    /**
     * Set to "image/gif" by each constructor's normal path. Only a Parcel can supply a different
     * value.
     */
    public String type;
    /**
     * Starts as an empty string rather than null.
     */
    public String staticUrl;


    public CommentGif() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36129, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        type = "image/gif";
        staticUrl = "";
    }

    /**
     * staticUrl is set to "" first and then overwritten by the argument, so passing null leaves it
     * null.
     */
    public CommentGif(int width, int height, String url, String staticUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36129, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, Integer.valueOf(width), Integer.valueOf(height), url, staticUrl);
            return;
        }
        type = "image/gif";
        this.staticUrl = "";
        this.width = width;
        this.height = height;
        this.url = url;
        this.staticUrl = staticUrl;
    }

    /**
     * Reads width, height, url, type and staticUrl in exactly the order writeToParcel writes them.
     * Changing one side alone would shift every later value. The defaults set first are replaced
     * by what is read.
     */
    public CommentGif(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36129, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, in);
            return;
        }
        type = "image/gif";
        staticUrl = "";
        width = in.readInt();
        height = in.readInt();
        url = in.readString();
        type = in.readString();
        staticUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36129, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, dest, flags);
            return;
        }
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(url);
        dest.writeString(type);
        dest.writeString(staticUrl);
    }


    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36129, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Zero means no special objects such as file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel. It stays null if a redirector exists
     * when the class is initialized.
     */
    public static final Creator<CommentGif> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36129, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            CREATOR = null;
        } else {
            CREATOR = new Creator<CommentGif>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36128, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override
                public CommentGif createFromParcel(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36128, (short) 2);
                    if (redirector != null) {
                        return (CommentGif) redirector.redirect((short) 2, this, in);
                    }
                    return new CommentGif(in);
                }

                @Override
                public CommentGif[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36128, (short) 3);
                    if (redirector != null) {
                        return (CommentGif[]) redirector.redirect((short) 3, this, size);
                    }
                    // Returns an array of the requested size with every slot null.
                    return new CommentGif[size];
                }
            };
        }
    }
}
