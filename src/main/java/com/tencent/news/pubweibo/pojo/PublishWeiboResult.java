/*
 * Holds the outcome of a publish request: a numeric ret code, an optional transport-level
 * HttpCode, message strings, error tips and a nested DataBean carrying the created item's id, cid
 * and time. isSuccess, isAccountLoginValid and hasErrorTips classify the result from ret, and
 * isSuccess also checks retCode. getId and getCId read the nested bean and fall back to an empty
 * string. Both the class and DataBean are Serializable and Parcelable, and each writeToParcel must
 * write fields in the same order its Parcel constructor reads them. Every method and constructor
 * first asks PatchRedirectCenter for a redirector and, when one is returned, hands the call to it
 * and skips its own body.
 */
package com.tencent.news.pubweibo.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.HttpCode;

import java.io.Serializable;

public class PublishWeiboResult implements Parcelable, Serializable {
    public static final Parcelable.Creator<PublishWeiboResult> CREATOR;
    /**
     * isAccountLoginValid compares ret against this value.
     */
    public static final int ERROR_ACCOUNT_LOGIN_VALID = -2;
    private static final long serialVersionUID = 8417507321825755022L;
    /**
     * May be null; getId, getCId and toString each check for that before reading it.
     */
    private DataBean data;
    /**
     * Not written to a Parcel, so it is null in any copy rebuilt from one.
     */
    public TNBaseModel.ErrorTips errorTips;
    private String errmsg;
    /**
     * Has a getter and setter but is neither parceled nor printed by toString.
     */
    private String msg;
    /**
     * Set only directly or by the two-argument constructor; isSuccess accepts null here as well as
     * STATUS_OK.
     */
    public HttpCode retCode;
    /**
     * Zero is success for isSuccess; -2 and the band from 10000 to 19999 are read by the checks
     * further down.
     */
    private int ret;

    static {
        // Builds CREATOR, the factory Android calls to rebuild instances from a Parcel; each of
        // its methods runs the same redirector check before doing its own work.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20);
            // A patched initializer leaves the creator unset.
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<PublishWeiboResult>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24964, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                // Delegates to the Parcel constructor, which reads ret, errmsg and data in the
                // order writeToParcel wrote them.
                public PublishWeiboResult parseFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24964, (short) 2);
                    if (redirector != null) {
                        return (PublishWeiboResult) redirector.redirect((short) 2, this, source);
                    }
                    return new PublishWeiboResult(source);
                }

                @Override // android.os.Parcelable.Creator
                public PublishWeiboResult createFromParcel(Parcel parcel) {
                    // Framework entry point; routes to parseFromParcel unless redirected.
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24964, (short) 5);
                    return redirector != null ? (PublishWeiboResult) redirector.redirect((short) 5, this, parcel) : parseFromParcel(parcel);
                }

                public PublishWeiboResult[] newPublishWeiboResultArray(int size) {
                    // Allocates an array of the requested size filled with nulls; newArray
                    // forwards here.
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24964, (short) 3);
                    return redirector != null ? (PublishWeiboResult[]) redirector.redirect((short) 3, this, Integer.valueOf(size)) : new PublishWeiboResult[size];
                }

                @Override // android.os.Parcelable.Creator
                public PublishWeiboResult[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24964, (short) 4);
                    return redirector != null ? (PublishWeiboResult[]) redirector.redirect((short) 4, this, Integer.valueOf(size)) : newPublishWeiboResultArray(size);
                }
            };
        }
    }

    /**
     * Builds a result from a transport outcome. ret stays 0, so isSuccess then depends only on
     * code: STATUS_OK or null gives true, any other HttpCode gives false.
     */
    public PublishWeiboResult(HttpCode code, String error) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, code, error);
            return;
        }
        this.retCode = code;
        this.errmsg = error;
    }

    public int getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, this)).intValue();
        }
        return this.ret;
    }

    public void setRet(int ret2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, Integer.valueOf(ret2));
        } else {
            this.ret = ret2;
        }
    }

    public String getErrmsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return this.errmsg;
    }

    public void setErrmsg(String errmsg2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, errmsg2);
        } else {
            this.errmsg = errmsg2;
        }
    }

    public DataBean getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 7);
        if (redirector != null) {
            return (DataBean) redirector.redirect((short) 7, this);
        }
        return this.data;
    }

    public void setData(DataBean data2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, data2);
        } else {
            this.data = data2;
        }
    }

    public String getMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return this.msg;
    }

    public void setMsg(String msg2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, msg2);
        } else {
            this.msg = msg2;
        }
    }

    public boolean isSuccess() {
        // Both levels must agree. For example, ret 0 with retCode null is a success, ret 0 with
        // any HttpCode other than STATUS_OK is not, and ret -2 fails whatever retCode holds.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 11);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 11, this)).booleanValue();
        }
        return this.ret == 0 && (this.retCode == null || this.retCode == HttpCode.STATUS_OK);
    }

    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 1);
        if (redirector != null) {
            return (String) redirector.redirect((short) 1, this);
        }
        // Prints retCode by enum name, or the text null when unset, and the bean through its own
        // toString, or 'data is null'; msg and errorTips are left out.
        return "PublishWeiboResult{httpRetCode=" + (this.retCode == null ? "null" : this.retCode.name()) + ", ret=" + this.ret + ", errmsg='" + this.errmsg + '\'' + ", data=" + (this.data != null ? this.data.toString() : "data is null") + '}';
    }

    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 12);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 12, this)).intValue();
        }
        // No file descriptors are parceled, so no content flags are reported.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, dest, Integer.valueOf(flags));
            return;
        }
        // Order ret, errmsg, data must match the Parcel constructor exactly. retCode, msg and
        // errorTips are not written, so they arrive null on the other side, and isSuccess there
        // depends on ret alone.
        dest.writeInt(this.ret);
        dest.writeString(this.errmsg);
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Leaves every field at its default: ret 0 and everything else null, so isSuccess reports true
     * until ret or retCode is set otherwise.
     */
    public PublishWeiboResult() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
        }
    }

    public PublishWeiboResult(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, in);
            return;
        }
        this.ret = in.readInt();
        this.errmsg = in.readString();
        // The bean's own class loader lets the nested Parcelable be resolved; a null data that was
        // written out reads back as null.
        this.data = (DataBean) in.readParcelable(DataBean.class.getClassLoader());
    }

    public boolean isAccountLoginValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 16);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 16, this)).booleanValue();
        }
        // True only when ret equals -2. The value is read through getRet, so a redirected getter
        // is honoured here.
        return getRet() == ERROR_ACCOUNT_LOGIN_VALID;
    }

    public boolean hasErrorTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 17);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 17, this)).booleanValue();
        }
        // Tips are signalled by a ret in the half-open band 10000 to 19999. For example, 10000 and
        // 19999 give true, while 9999 and 20000 give false.
        return getRet() >= 10000 && getRet() < 20000;
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        // Returns an empty string when data is null; otherwise returns data.id passed through
        // StringUtil.nullToEmpty.
        return this.data != null ? StringUtil.nullToEmpty(this.data.id) : "";
    }

    public String getCId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24967, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, this);
        }
        // Same fallback as getId, applied to data.cid.
        return this.data != null ? StringUtil.nullToEmpty(this.data.cid) : "";
    }

    /**
     * Nested payload of the result, parceled field by field as id, time and cid with the same
     * redirector checks as its outer class.
     */
    public static class DataBean implements Parcelable, Serializable {
        private static final long serialVersionUID = 1L;
        public static final Parcelable.Creator<DataBean> CREATOR;
        public String cid;
        public String id;
        /**
         * Neither parceled nor printed by toString, so a copy rebuilt from a Parcel always has 0
         * here.
         */
        public int sensitive;
        public long time;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24966, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6);
                // A patched initializer leaves the creator unset.
                CREATOR = null;
            } else {
                CREATOR = new Parcelable.Creator<DataBean>() {
                    {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24965, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this);
                        }
                    }

                    public DataBean parseFromParcel(Parcel source) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24965, (short) 2);
                        if (redirector != null) {
                            return (DataBean) redirector.redirect((short) 2, this, source);
                        }
                        return new DataBean(source);
                    }

                    @Override // android.os.Parcelable.Creator
                    public DataBean createFromParcel(Parcel parcel) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24965, (short) 5);
                        return redirector != null ? (DataBean) redirector.redirect((short) 5, this, parcel) : parseFromParcel(parcel);
                    }

                    public DataBean[] newDataBeanArray(int size) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24965, (short) 3);
                        return redirector != null ? (DataBean[]) redirector.redirect((short) 3, this, Integer.valueOf(size)) : new DataBean[size];
                    }

                    @Override // android.os.Parcelable.Creator
                    public DataBean[] newArray(int size) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24965, (short) 4);
                        return redirector != null ? (DataBean[]) redirector.redirect((short) 4, this, Integer.valueOf(size)) : newDataBeanArray(size);
                    }
                };
            }
        }

        /**
         * Leaves all fields at their defaults: null strings, 0 for sensitive and time.
         */
        public DataBean() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24966, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
            }
        }

        public String toString() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24966, (short) 1);
            if (redirector != null) {
                return (String) redirector.redirect((short) 1, this);
            }
            // Prints id, time and cid only; sensitive is omitted.
            return "DataBean{id='" + this.id + '\'' + ", time=" + this.time + ", cid='" + this.cid + '\'' + '}';
        }

        public int describeContents() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24966, (short) 2);
            if (redirector != null) {
                return ((Integer) redirector.redirect((short) 2, this)).intValue();
            }
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24966, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, dest, Integer.valueOf(flags));
                return;
            }
            // Order id, time, cid is the contract with the Parcel constructor below; changing one
            // side without the other misreads every later field.
            dest.writeString(this.id);
            dest.writeLong(this.time);
            dest.writeString(this.cid);
        }

        public DataBean(Parcel in) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24966, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, in);
                return;
            }
            // Reads in exactly the order writeToParcel wrote, so time is taken as a long between
            // the two strings.
            this.id = in.readString();
            this.time = in.readLong();
            this.cid = in.readString();
        }
    }
}
