/*
 * Holds a dialog's title, button texts, body content, background image address and type, and
 * carries most of them across Android Parcels. Every constructor and method first asks
 * PatchRedirectCenter for a redirector keyed by this class's id and a per-member index. When one
 * is returned, the call is handed to it and the body after the check is skipped. The Parcel
 * constructor and writeToParcel must agree on field order, and the static CREATOR rebuilds entries
 * through that constructor. Most getters route their field through StringUtil helpers, while
 * getDialogType returns its raw field.
 */
package com.tencent.news.video.detail.longvideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DialogEntry implements Parcelable {
    private String title;
    private String agreeBtnText;
    private String disagreeBtnText;

    /**
     * The only field that is neither written to nor read from a Parcel, so an entry rebuilt by
     * CREATOR has content null until setContent is called.
     */
    private CharSequence content;

    private String backgroundUrl;
    /**
     * Meant to hold one of the DialogType strings, but nothing enforces that, because
     * setDialogType accepts any String.
     */
    private String dialogType;

    /**
     * Leaves every field null; the redirect skips nothing here because no body follows it.
     */
    public DialogEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Reads five strings in exactly the order writeToParcel writes them: title, agree text,
     * disagree text, background URL, dialog type. Reordering either side shifts each value into
     * the wrong field. content is not read and stays null.
     */
    public DialogEntry(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, in);
            return;
        }
        title = in.readString();
        agreeBtnText = in.readString();
        disagreeBtnText = in.readString();
        backgroundUrl = in.readString();
        dialogType = in.readString();
    }

    /**
     * Entry point the framework uses to unparcel entries; assigned exactly once in the static
     * block below, as a static final must be.
     */
    public static final Creator<DialogEntry> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
            // When patched, the creator is left unset
            CREATOR = null;
        } else {
            // The anonymous Creator redirects its own calls under a redirect id separate from the
            // enclosing class's id.
            CREATOR = new Creator<DialogEntry>() {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(29431, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public DialogEntry createFromParcel(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29431, (short) 2);
                    if (redirector != null) {
                        return (DialogEntry) redirector.redirect((short) 2, this, in);
                    }
                    // Goes through the Parcel constructor, so the field-order rule described there
                    // applies to every unparcelled entry.
                    return new DialogEntry(in);
                }

                @Override
                public DialogEntry[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29431, (short) 3);
                    if (redirector != null) {
                        return (DialogEntry[]) redirector.redirect((short) 3, this, size);
                    }
                    // Returns an array of the requested length with every element null.
                    return new DialogEntry[size];
                }
            };
        }
    }

    public String getAgreeBtnText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return StringUtil.nullToEmpty(agreeBtnText);
    }

    public String getBackgroundUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return StringUtil.nullToEmpty(backgroundUrl);
    }

    /**
     * For an entry rebuilt from a Parcel, the content field was never restored, so this call sees
     * null in the field.
     */
    public CharSequence getContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 7);
        if (redirector != null) {
            return (CharSequence) redirector.redirect((short) 7, this);
        }
        return StringUtil.nullToEmptySequence(content);
    }

    /**
     * Unlike the other text getters, returns the field as stored, so it is null on a new entry or
     * when the parcel held null.
     */
    public String getDialogType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return dialogType;
    }

    public String getDisagreeBtnText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return StringUtil.nullToEmpty(disagreeBtnText);
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(title);
    }

    public void setAgreeBtnText(String agreeBtnText) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, agreeBtnText);
            return;
        }
        this.agreeBtnText = agreeBtnText;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, backgroundUrl);
            return;
        }
        this.backgroundUrl = backgroundUrl;
    }

    public void setContent(CharSequence content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, content);
            return;
        }
        this.content = content;
    }

    public void setDialogType(String dialogType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, dialogType);
            return;
        }
        this.dialogType = dialogType;
    }

    public void setDisagreeBtnText(String disagreeBtnText) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, disagreeBtnText);
            return;
        }
        this.disagreeBtnText = disagreeBtnText;
    }

    public void setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, title);
            return;
        }
        this.title = title;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Only plain strings are written, so no special-content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29433, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dest, flags);
            return;
        }
        // Must keep the same order as the Parcel constructor reads. content is left out, and flags
        // are not consulted.
        dest.writeString(title);
        dest.writeString(agreeBtnText);
        dest.writeString(disagreeBtnText);
        dest.writeString(backgroundUrl);
        dest.writeString(dialogType);
    }

    /**
     * String constants intended for dialogType. SOURCE retention means the annotation is discarded
     * at compile time, and nothing in this class checks values against these constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {
        String PRIVACY_DIALOG = "privacy";
        String ACCOUNT_DIALOG = "account";
        String UNKNOWN = "unknown";
    }
}
