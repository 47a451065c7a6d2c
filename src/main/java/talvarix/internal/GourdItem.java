/*
 * Holds one item record (ids, two version numbers, run type, priority, expiry, size, md5, url and
 * status fields) and moves it between three forms: an Android Parcel, a database row, and strings
 * derived by GourdUtils. The Parcel constructor and writeToParcel must use the same field order,
 * and fromCursor and toContentValues must use the same short column names. The url is the one
 * field stored in a transformed form: toContentValues encrypts and hex-encodes it, and fromCursor
 * reverses both steps. Every method first asks the patch redirector for a replacement and, if one
 * exists, returns that result instead of running its own body.
 */
package talvarix.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

import pelmelix.common.gourd.utils.GourdUtils;
import pelmelix.common.lib.TccCryptor;

public final class GourdItem implements Parcelable, Serializable {
    /**
     * Set to -1 by both constructors until a real value is read, so -1 marks an item not yet
     * loaded from a Parcel or cursor.
     */
    public int id;
    public int gVersion;
    public int sVersion;
    public int runtype;
    public int priority;
    public long expireDate;
    public int size;
    public String md5;

    public String url;
    public int mOp;
    public int mStatus;
    public long mTaskId;
    public String entity;
    @Deprecated
    public String procIn;

    public GourdItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38732, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // These defaults leave entity null, and mOp, mStatus and mTaskId at Java's 0, because none
        // of them is set here.
        id = -1;
        gVersion = 1;
        sVersion = 101;
        runtype = 0;
        priority = 0;
        expireDate = 0;
        size = 0;
        md5 = "";
        url = "";
        procIn = "servers";
    }

    /**
     * Applies the same defaults as the no-argument constructor, then overwrites every field in
     * writeToParcel's order. The order puts entity between runtype and priority, so a field added
     * to one method must be added to the other at the same position.
     */
    public GourdItem(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38732, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, in);
            return;
        }
        id = -1;
        gVersion = 1;
        sVersion = 101;
        runtype = 0;
        priority = 0;
        expireDate = 0;
        size = 0;
        md5 = "";
        url = "";
        procIn = "servers";
        id = in.readInt();
        gVersion = in.readInt();
        sVersion = in.readInt();
        runtype = in.readInt();
        entity = in.readString();
        priority = in.readInt();
        expireDate = in.readLong();
        size = in.readInt();
        md5 = in.readString();
        url = in.readString();
        procIn = in.readString();
        mOp = in.readInt();
        mStatus = in.readInt();
        mTaskId = in.readLong();
    }

    /**
     * Android's Parcelable contract finds this public static field by name to rebuild items from a
     * Parcel.
     */
    public static final Creator<GourdItem> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38732, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
            // No creator is built when the static initializer is redirected.
            CREATOR = null;
        } else {
            CREATOR = new Creator<GourdItem>() {
                {
                    // The anonymous creator checks its own redirector, under a different id from
                    // the outer class, in its instance initializer.
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38731, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public GourdItem createFromParcel(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38731, (short) 3);
                    if (redirector != null) {
                        return (GourdItem) redirector.redirect((short) 3, this, in);
                    }
                    return new GourdItem(in);
                }

                @Override
                public GourdItem[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38731, (short) 2);
                    if (redirector != null) {
                        return (GourdItem[]) redirector.redirect((short) 2, this, size);
                    }
                    return new GourdItem[size];
                }
            };
        }
    }

    /**
     * The key depends only on id, gVersion and sVersion, so items that differ only in other fields
     * share a key.
     */
    public String getPrimaryKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38732, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return GourdUtils.primaryKey(id, gVersion, sVersion);
    }

    /**
     * Built from the same three values as getPrimaryKey.
     */
    public String getPrivDir() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38732, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return GourdUtils.privDir(id, gVersion, sVersion);
    }

    public static String getDexOutDir() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38732, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5);
        }
        return GourdUtils.dexOutDir();
    }

    /**
     * Expects the cursor to be positioned on a row written with toContentValues' column names.
     * Every field is overwritten, so the defaults from new GourdItem() do not survive.
     */
    public static GourdItem fromCursor(Cursor cursor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38732, (short) 9);
        if (redirector != null) {
            return (GourdItem) redirector.redirect((short) 9, cursor);
        }
        GourdItem item = new GourdItem();
        item.id = cursor.getInt(cursor.getColumnIndex("a"));
        item.gVersion = cursor.getInt(cursor.getColumnIndex("b"));
        item.sVersion = cursor.getInt(cursor.getColumnIndex("c"));
        item.runtype = cursor.getInt(cursor.getColumnIndex("d"));
        item.expireDate = cursor.getLong(cursor.getColumnIndex("e"));
        item.entity = cursor.getString(cursor.getColumnIndex("et"));
        item.priority = cursor.getInt(cursor.getColumnIndex("p"));
        item.size = cursor.getInt(cursor.getColumnIndex("f"));
        item.md5 = cursor.getString(cursor.getColumnIndex("i"));
        // Column j holds hex text of TccCryptor output, so the hex is decoded before decrypting.
        // The null second argument matches the one toContentValues passes to encrypt.
        byte[] bytes = TccCryptor.decrypt(HexCodec.fromHex(cursor.getString(cursor.getColumnIndex("j"))), null);
        // Uses the platform default charset, matching url.getBytes() in toContentValues, so the
        // round trip gives back the same string.
        item.url = new String(bytes);
        item.procIn = cursor.getString(cursor.getColumnIndex("pi"));
        item.mOp = cursor.getInt(cursor.getColumnIndex("k"));
        item.mStatus = cursor.getInt(cursor.getColumnIndex("l"));
        item.mTaskId = cursor.getLong(cursor.getColumnIndex("m"));
        return item;
    }

    /**
     * Mirrors fromCursor column for column. url must not be null here, because url.getBytes() is
     * called on it.
     */
    public ContentValues toContentValues() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38732, (short) 8);
        if (redirector != null) {
            return (ContentValues) redirector.redirect((short) 8, this);
        }
        ContentValues values = new ContentValues();
        values.put("a", id);
        values.put("b", gVersion);
        values.put("c", sVersion);
        values.put("d", runtype);
        values.put("e", expireDate);
        values.put("et", entity);
        values.put("p", priority);
        values.put("f", size);
        values.put("i", md5);
        values.put("j", HexCodec.toHex(TccCryptor.encrypt(url.getBytes(), null)));
        values.put("pi", procIn);
        values.put("k", mOp);
        values.put("l", mStatus);
        values.put("m", mTaskId);
        return values;
    }

    /**
     * Returns 0 because the item writes only primitives and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38732, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return 0;
    }

    /**
     * The write order must stay in step with the Parcel constructor's reads. Unlike
     * toContentValues, this writes url as plain text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38732, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, dest, flags);
            return;
        }
        dest.writeInt(id);
        dest.writeInt(gVersion);
        dest.writeInt(sVersion);
        dest.writeInt(runtype);
        dest.writeString(entity);
        dest.writeInt(priority);
        dest.writeLong(expireDate);
        dest.writeInt(size);
        dest.writeString(md5);
        dest.writeString(url);
        dest.writeString(procIn);
        dest.writeInt(mOp);
        dest.writeInt(mStatus);
        dest.writeLong(mTaskId);
    }

    /**
     * Prints every field, url included, as it stands in memory.
     */
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38732, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return "GourdItem{" +
                "id=" + id +
                ", gVersion=" + gVersion +
                ", sVersion=" + sVersion +
                ", runtype=" + runtype +
                ", entity='" + entity + '\'' +
                ", priority=" + priority +
                ", expireDate=" + expireDate +
                ", size=" + size +
                ", md5='" + md5 + '\'' +
                ", url='" + url + '\'' +
                ", procIn='" + procIn + '\'' +
                ", mOp=" + mOp +
                ", mStatus=" + mStatus +
                ", mTaskId=" + mTaskId +
                '}';
    }
}
