/*
 * Carries a result record: error and sub-error codes, card flags, the request type and parameter,
 * phone number, IMSI, ICCID, network code, APN name and the time the record was made. It crosses
 * component boundaries as a Parcelable, so writeToParcel and the Parcel constructor must keep the
 * same field order. detailInfo and phoneGetResult are not written. A copy made through CREATOR
 * therefore has a new empty DetailInfo and a null phoneGetResult. The constructors differ in which
 * codes they set and whether they stamp fetchTime.
 */
package talvarix.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class LoginInfo2
  implements Parcelable
{
  /**
   * Required by Parcelable for unmarshalling; createFromParcel hands the parcel to the Parcel
   * constructor.
   */
  public static final Parcelable.Creator<LoginInfo2> CREATOR;
  public DetailInfo detailInfo;
  /**
   * Field initialisers run before every constructor body, including its redirect check. errorCode,
   * requestType and subErrCode therefore start at 0 even when a patch takes over.
   */
  public int errorCode = 0;
  public int freeType;
  /**
   * Milliseconds since the epoch when the record was made; it stays 0 with the constructors that
   * do not stamp it.
   */
  public long fetchTime;
  public String iccid;
  public String imsi;
  public boolean isKingCard;
  public String apnName;
  public String otherData;
  public int networkCode;
  public String phoneNum;
  /**
   * Not parceled, and only the byte constructor creates one, so in other cases it stays null
   * unless assigned.
   */
  public PhoneGetResult phoneGetResult;
  public int requestParamType;
  public String requestParamValue;
  public int requestType = 0;
  public int subErrCode = 0;

  static
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38829, (short)9);
    if (localRedirector != null)
    {
      localRedirector.redirect((short)9);
      // left unset while a patch handles class initialisation
      CREATOR = null;
    }
    else
    {
      CREATOR = new Parcelable.Creator()
      {
        {
          IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38827, (short)1);
          if (localRedirector != null)
            localRedirector.redirect((short)1, this);
        }

        public final Object createFromParcel(Parcel paramParcel)
        {
          IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38827, (short)3);
          if (localRedirector != null)
            return localRedirector.redirect((short)3, this, paramParcel);
          return new LoginInfo2(paramParcel);
        }

        public final Object[] newArray(int paramInt)
        {
          IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38827, (short)2);
          if (localRedirector != null)
            return (Object[])localRedirector.redirect((short)2, this, paramInt);
          return new LoginInfo2[paramInt];
        }
      };
    }
  }

  /**
   * Leaves the codes at 0, fetchTime at 0 and phoneGetResult null.
   */
  public LoginInfo2()
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38829, (short)1);
    if (localRedirector != null)
    {
      localRedirector.redirect((short)1, this);
      return;
    }
    this.detailInfo = new DetailInfo();
  }

  public LoginInfo2(byte paramByte)
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38829, (short)5);
    if (localRedirector != null)
    {
      localRedirector.redirect((short)5, new Object[] { this, Byte.valueOf(paramByte) });
      return;
    }
    this.detailInfo = new DetailInfo();
    this.errorCode = 0;
    // Sets a fixed sub-error code, creates an empty PhoneGetResult and stamps the current time;
    // errorCode stays 0.
    this.subErrCode = -20011;
    this.phoneGetResult = new PhoneGetResult();
    this.fetchTime = System.currentTimeMillis();
  }

  public LoginInfo2(int paramInt)
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38829, (short)2);
    if (localRedirector != null)
    {
      localRedirector.redirect((short)2, this, paramInt);
      return;
    }
    this.detailInfo = new DetailInfo();
    // For example, new LoginInfo2(5) gives errorCode 5, subErrCode 0 and fetchTime set to the
    // current time.
    this.errorCode = paramInt;
    this.fetchTime = System.currentTimeMillis();
  }

  public LoginInfo2(int paramInt1, int paramInt2)
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38829, (short)4);
    if (localRedirector != null)
    {
      localRedirector.redirect((short)4, new Object[] { this, Integer.valueOf(paramInt1), Integer.valueOf(paramInt2) });
      return;
    }
    // Unlike the one-int form, this does not stamp fetchTime, which stays 0.
    this.detailInfo = new DetailInfo();
    this.errorCode = paramInt1;
    this.subErrCode = paramInt2;
  }

  public LoginInfo2(Parcel paramParcel)
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38829, (short)3);
    if (localRedirector != null)
    {
      localRedirector.redirect((short)3, this, paramParcel);
      return;
    }
    this.detailInfo = new DetailInfo();
    // Reads in exactly the order writeToParcel writes. Changing either side alone shifts every
    // field after the change.
    this.errorCode = paramParcel.readInt();
    this.subErrCode = paramParcel.readInt();
    // Any byte other than 0 means true, matching the 1 or 0 that writeToParcel writes.
    this.isKingCard = (paramParcel.readByte() != 0);
    this.freeType = paramParcel.readInt();
    this.requestType = paramParcel.readInt();
    this.requestParamType = paramParcel.readInt();
    this.requestParamValue = paramParcel.readString();
    this.phoneNum = paramParcel.readString();
    this.imsi = paramParcel.readString();
    this.iccid = paramParcel.readString();
    this.fetchTime = paramParcel.readLong();
    this.networkCode = paramParcel.readInt();
    this.otherData = paramParcel.readString();
    this.apnName = paramParcel.readString();
  }

  public final int describeContents()
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38829, (short)6);
    if (localRedirector != null)
      return (Integer)localRedirector.redirect((short)6, this);
    // 0 means the parcel contains no file descriptors.
    return 0;
  }

  public final String toString()
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38829, (short)8);
    if (localRedirector != null)
      return (String)localRedirector.redirect((short)8, this);
    return "OrderCheckResultEx{errorCode=" + this.errorCode + ", subErrCode=" + this.subErrCode + ", isKingCard=" + this.isKingCard + ", freeType=" + this.freeType + ", requestType=" + this.requestType + ", requestParamType=" + this.requestParamType + ", requestParamValue='" + this.requestParamValue + '\'' + ", phoneNum='" + this.phoneNum + '\'' + ", imsi='" + this.imsi + '\'' + ", iccid='" + this.iccid + '\'' + ", fetchTime=" + this.fetchTime + ", networkCode=" + this.networkCode + ", detailInfo=" + this.detailInfo + ", phoneGetResult=" + this.phoneGetResult + ", otherData='" + this.otherData + '\'' + ", apnName='" + this.apnName + '\'' + '}';
  }

  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38829, (short)7);
    if (localRedirector != null)
    {
      localRedirector.redirect((short)7, this, paramParcel, paramInt);
      return;
    }
    // detailInfo and phoneGetResult are skipped, so they do not survive a parcel round trip.
    paramParcel.writeInt(this.errorCode);
    paramParcel.writeInt(this.subErrCode);
    paramParcel.writeByte((byte)(this.isKingCard ? 1 : 0));
    paramParcel.writeInt(this.freeType);
    paramParcel.writeInt(this.requestType);
    paramParcel.writeInt(this.requestParamType);
    paramParcel.writeString(this.requestParamValue);
    paramParcel.writeString(this.phoneNum);
    paramParcel.writeString(this.imsi);
    paramParcel.writeString(this.iccid);
    paramParcel.writeLong(this.fetchTime);
    paramParcel.writeInt(this.networkCode);
    paramParcel.writeString(this.otherData);
    paramParcel.writeString(this.apnName);
  }

  /**
   * Inner class, so each instance needs an owning LoginInfo2, as the byte constructor supplies.
   * All fields start at Java defaults.
   */
  public final class PhoneGetResult
  {
    public String number;
    public String operator;
    public int resultType;
    public int simType;
    public int status;
    public int subStatus;
    /** Why the number could not be got, and from where it was asked (kept with the card info). */
    public int errCode;
    public int subErrCode;
    public int networkCode;
    public int detailSource;
    public String ipAddr;
    public String imsi;

    public PhoneGetResult()
    {
      IPatchRedirector localRedirector = PatchRedirectCenter.getRedirector(38828, (short)1);
      if (localRedirector != null)
        localRedirector.redirect((short)1, this, LoginInfo2.this);
    }
  }
}
