/*
 * Holds seven string fields about one algorithm record and carries them across Android Parcels.
 * Every constructor, getter, setter and Parcelable method first asks PatchRedirectCenter for a
 * redirector, keyed by a number and that method's own short index. If one is returned, the call is
 * handed to it with the same arguments and the local body is skipped. Otherwise the plain field
 * access or parcel work runs. Data flows writeToParcel, then CREATOR.createFromParcel, then
 * readAlginfo, then KkAlginfo(Parcel), and both ends share one fixed field order.
 */
package com.tencent.news.model.pojo.kk;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class KkAlginfo implements Parcelable {
    public static final Parcelable.Creator<KkAlginfo> CREATOR;
    /**
     * All seven fields are public and start as null. Writing a field directly bypasses the
     * redirect check that the setters add.
     */
    public String algid;
    public String bucketid;
    public String position;
    public String reason;
    public String reasontype;
    public String seqnum;
    public String video_id;

    /**
     * With no redirector, construction ends at once and every field stays null. With one, only the
     * new instance is passed to it.
     */
    public KkAlginfo() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 16);
        if (patchRedirector == null) {
            return;
        }
        patchRedirector.redirect((short) 16, (Object) this);
    }

    /**
     * Each getter follows this pattern: the redirector's result is cast to String and returned in
     * place of the field, so a redirector returning a non-String throws ClassCastException here.
     */
    public String getAlgid() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 5);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 5, (Object) this);
        }
        return this.algid;
    }

    public String getBucketid() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 1);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 1, (Object) this);
        }
        return this.bucketid;
    }

    public String getPosition() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 13);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 13, (Object) this);
        }
        return this.position;
    }

    public String getReason() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 11);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 11, (Object) this);
        }
        return this.reason;
    }

    public String getReasontype() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 9);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 9, (Object) this);
        }
        return this.reasontype;
    }

    public String getSeqnum() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 3);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 3, (Object) this);
        }
        return this.seqnum;
    }

    public String getVideo_id() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 7);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 7, (Object) this);
        }
        return this.video_id;
    }

    /**
     * Each setter passes both this and the new value to the redirector. In that case the field is
     * left untouched, because the assignment sits only on the else branch.
     */
    public void setAlgid(String algid) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 6);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 6, (Object) this, (Object) algid);
        } else {
            this.algid = algid;
        }
    }

    public void setBucketid(String bucketid) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2, (Object) this, (Object) bucketid);
        } else {
            this.bucketid = bucketid;
        }
    }

    public void setPosition(String position) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 14);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 14, (Object) this, (Object) position);
        } else {
            this.position = position;
        }
    }

    public void setReason(String reason) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 12);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 12, (Object) this, (Object) reason);
        } else {
            this.reason = reason;
        }
    }

    public void setReasontype(String reasontype) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 10);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 10, (Object) this, (Object) reasontype);
        } else {
            this.reasontype = reasontype;
        }
    }

    public void setSeqnum(String seqnum) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 4);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 4, (Object) this, (Object) seqnum);
        } else {
            this.seqnum = seqnum;
        }
    }

    public void setVideo_id(String video_id) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 8);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 8, (Object) this, (Object) video_id);
        } else {
            this.video_id = video_id;
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 18);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 18, (Object) this)).intValue();
        }
        // Returns 0 because none of the written values is a file descriptor, so the
        // CONTENTS_FILE_DESCRIPTOR flag does not apply.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 15);
        if (patchRedirector != null) {
            // When redirected, nothing below is written. Whoever reads this parcel then depends on
            // what the redirector wrote, not on the order below.
            patchRedirector.redirect((short) 15, (Object) this, (Object) parcel, i);
            return;
        }
        // The write order (seqnum, algid, video_id, reasontype, reason, position, bucketid) must match the
        // read order in KkAlginfo(Parcel) exactly. Parcel strings have no keys, so swapping two
        // lines here without the same swap there silently moves values between fields.
        parcel.writeString(this.seqnum);
        parcel.writeString(this.algid);
        parcel.writeString(this.video_id);
        parcel.writeString(this.reasontype);
        parcel.writeString(this.reason);
        parcel.writeString(this.position);
        // Seven writeString calls mean that a reader must consume exactly seven strings before
        // reaching anything written after this object in the same parcel, and KkAlginfo(Parcel)
        // does exactly that.
        parcel.writeString(this.bucketid);
    }

    static {
        // CREATOR is final, so each branch must assign it exactly once. On the redirected branch
        // the redirect call at index 19 runs before the null assignment.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 19);
        if (patchRedirector == null) {
            CREATOR = new Parcelable.Creator() {

                {
                    // The creator's instance initializer only notifies a redirector if one exists.
                    // Nothing is skipped either way, because the initializer has no other body.
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35972, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, (Object) this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public Object createFromParcel(Parcel parcel) {
                    // Trace with no redirectors: createFromParcel(p) finds nothing at index 5,
                    // calls readAlginfo(p), finds nothing at index 2, and returns new
                    // KkAlginfo(p). Each hop checks its own index, so a redirector at either step
                    // can replace the result.
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35972, (short) 5);
                    if (creatorRedirector != null) {
                        return creatorRedirector.redirect((short) 5, (Object) this, (Object) parcel);
                    }
                    return readAlginfo(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public Object[] newArray(int i) {
                    // newArray forwards to newAlginfoArray the same way, with its own redirect
                    // check first.
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35972, (short) 4);
                    if (creatorRedirector != null) {
                        return (Object[]) creatorRedirector.redirect((short) 4, (Object) this, i);
                    }
                    return newAlginfoArray(i);
                }

                public KkAlginfo readAlginfo(Parcel parcel) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35972, (short) 2);
                    if (creatorRedirector != null) {
                        return (KkAlginfo) creatorRedirector.redirect((short) 2, (Object) this, (Object) parcel);
                    }
                    return new KkAlginfo(parcel);
                }

                public KkAlginfo[] newAlginfoArray(int i) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35972, (short) 3);
                    if (creatorRedirector != null) {
                        return (KkAlginfo[]) creatorRedirector.redirect((short) 3, (Object) this, i);
                    }
                    // Every element of the new array starts as null, and a negative i throws
                    // NegativeArraySizeException.
                    return new KkAlginfo[i];
                }
            };
        } else {
            patchRedirector.redirect((short) 19);
            // The patched path builds no creator here
            CREATOR = null;
        }
    }

    /**
     * Reads the seven strings in the same order writeToParcel wrote them. A null field round-trips
     * as null, because Parcel.writeString and readString preserve null.
     */
    public KkAlginfo(Parcel parcel) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35973, (short) 17);
        if (patchRedirector != null) {
            // If redirected, the parcel is not read here, so advancing its read position is left
            // to the redirector.
            patchRedirector.redirect((short) 17, (Object) this, (Object) parcel);
            return;
        }
        // Example: a parcel holding "s", "a", "v", "t", "r", "p", "b" yields seqnum "s", algid
        // "a", video_id "v", reasontype "t", reason "r", position "p" and bucketid "b".
        this.seqnum = parcel.readString();
        this.algid = parcel.readString();
        this.video_id = parcel.readString();
        this.reasontype = parcel.readString();
        this.reason = parcel.readString();
        this.position = parcel.readString();
        this.bucketid = parcel.readString();
    }
}
