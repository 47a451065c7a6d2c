/*
 * Holds what a tag home page shows and shares: nickname, lead text, share title, abstract, picture
 * and url, search, discuss and share switches, an H5 block, audio fields and lead pictures.
 * Several getters implement HomePageInfo, and each is matched by a setter; a subset of the fields
 * crosses processes through Parcelable, and the class also supports Java serialization. Every
 * constructor and method first asks PatchRedirectCenter for a redirector keyed by a pair of
 * numbers and, when one exists, hands the call over and skips its own work. writeToParcel and the
 * Parcel constructor must stay in lockstep, and CREATOR ties them together.
 */
package com.tencent.news.model.pojo.tag;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.model.HomePageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TagHomePageInfo implements HomePageInfo, Serializable, Parcelable {

	/**
	 * Fixed id checked during Java deserialization; a stream written with a different value is
	 * rejected with InvalidClassException.
	 */
	private static final long serialVersionUID = 652382137376349093L;
	public String nickname;				/* 昵称 */
	public String lead;					//    头部说明
	public String share_title;  	 	// 分享-标题
	public String share_abstract;  	 	// 分享-摘要
	public String share_pic;        	// 分享-图片
	public String share_url;        	// 分享-url
	/**
	 * open_search and open_discuss start true in both constructors when no redirector takes the
	 * call.
	 */
	public boolean open_search;		/* 是否开通搜索 */
	public boolean open_discuss;	/* 是否显示评论 */
    public boolean open_share;	   /* 是否开启分享*/
	public TagH5Info h5;
	public String opening_audio;
	public String ending_audio;
	@SerializedName("lead_pics")
	public ArrayList<LeadPic> lead_pics;
	/**
	 * Gson fills this list from the JSON key opening_ending_audio, which differs from the Java
	 * field name.
	 */
	@SerializedName("opening_ending_audio")
	public List<OpeningEndingAudio> openingEndingAudio;

	/**
	 * Returns 0, meaning the parcel holds no file descriptors or other special objects.
	 */
	@Override
	public int describeContents() {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 17);
				if (redirector != null) {
						return ((Integer) redirector.redirect((short) 17, (Object) this)).intValue();
				}
				return 0;
		}

	@Override
	public void writeToParcel(@NonNull Parcel dest, int flags) {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 18);
				if (redirector != null) {
						redirector.redirect((short) 18, (Object) this, (Object) dest, (Object) Integer.valueOf(flags));
						return;
				}
				// Only these fields are written; h5 and lead_pics are not, so an instance rebuilt
				// from the parcel has them null. The order here must match the reads in the Parcel
				// constructor.
				dest.writeString(this.nickname);
		    dest.writeString(this.lead);
		    dest.writeString(this.share_title);
		    dest.writeString(this.share_abstract);
		    dest.writeString(this.share_pic);
		    dest.writeString(this.share_url);
		    // Each boolean goes out as one byte, 1 or 0, in the order search, share, discuss,
		    // which the reader follows.
		    dest.writeByte(this.open_search ? (byte)1:(byte)0);
		    dest.writeByte(this.open_share ? (byte)1:(byte)0);
				dest.writeByte(this.open_discuss ? (byte)1:(byte)0);
				dest.writeString(this.opening_audio);
				dest.writeString(this.ending_audio);
				// writeTypedList handles a null list by writing a length of -1, which
				// createTypedArrayList turns back into null.
				dest.writeTypedList(this.openingEndingAudio);
		}

	public TagHomePageInfo() {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 1);
				if (redirector != null) {
						redirector.redirect((short) 1, (Object) this);
						return;
				}
				// These defaults are applied only when no redirector took the call; otherwise the
				// method has already returned and both flags stay false unless the redirector sets
				// them.
				this.open_search = true;
				this.open_discuss = true;
		}

	public TagHomePageInfo(Parcel in) {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 2);
				if (redirector != null) {
						redirector.redirect((short) 2, (Object) this, (Object) in);
						return;
				}
				// The same defaults as the no-arg constructor are set first; the byte reads below
				// then replace both, so the parcel's values win.
				this.open_search = true;
				this.open_discuss = true;
		    this.nickname = in.readString();
		    this.lead = in.readString();
		    this.share_title = in.readString();
		    this.share_abstract = in.readString();
		    this.share_pic = in.readString();
		    this.share_url = in.readString();
		    // Any non-zero byte reads as true; for example, a byte of 1 written for open_search
		    // comes back as true.
		    this.open_search = in.readByte() != 0;
		    this.open_share = in.readByte() != 0;
		    this.open_discuss = in.readByte() != 0;
				this.opening_audio = in.readString();
				this.ending_audio = in.readString();
				// Rebuilds the audio list element by element through OpeningEndingAudio.CREATOR,
				// yielding an ArrayList or null.
				this.openingEndingAudio = in.createTypedArrayList(OpeningEndingAudio.CREATOR);
		}

	/**
	 * Assigned once in the static block below; it stays null when a redirector handled class
	 * initialization.
	 */
	public static final Creator<TagHomePageInfo> CREATOR;

	// When a patch redirector is installed it takes over the static initialization.
	static {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 19);
				if (redirector != null) {
						redirector.redirect((short) 19);
						CREATOR = null;
				} else {
						CREATOR = new Creator() {
								{
										IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(36058, (short) 1);
										if (initRedirector != null) {
												initRedirector.redirect((short) 1, (Object) this);
										}
								}

								// Unparceling runs createFromParcel, then fromParcel, then the
								// Parcel constructor, each step with its own redirect check;
								// newArray likewise goes through newTypedArray.
								@Override
								public Object createFromParcel(Parcel source) {
										IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36058, (short) 5);
										return redirector != null ? redirector.redirect((short) 5, (Object) this,
												(Object) source) : fromParcel(source);
								}

								@Override
								public Object[] newArray(int size) {
										IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36058, (short) 4);
										return redirector != null ? (Object[]) redirector.redirect((short) 4, (Object) this,
												size) : newTypedArray(size);
								}

								public TagHomePageInfo fromParcel(Parcel source) {
										IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36058, (short) 2);
										return redirector != null ? (TagHomePageInfo) redirector.redirect((short) 2, (Object) this,
												(Object) source) : new TagHomePageInfo(source);
								}

								public TagHomePageInfo[] newTypedArray(int size) {
										IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36058, (short) 3);
										return redirector != null ? (TagHomePageInfo[]) redirector.redirect((short) 3, (Object) this,
												size) : new TagHomePageInfo[size];
								}
						};
				}
		}

	/**
	 * Getters return the field directly unless a redirector supplies the value. Setters likewise
	 * assign only when no redirector is present; otherwise this method does not touch the field
	 * itself.
	 */
	@Nullable
	public String getNickName() {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 3);
				return redirector != null ? (String) redirector.redirect((short) 3, (Object) this)
						: this.nickname;
		}

	public void setNickName(@Nullable String nickName) {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 4);
				if (redirector != null) {
						redirector.redirect((short) 4, (Object) this, (Object) nickName);
						return;
				}
				this.nickname = nickName;
		}

	@Nullable
	public String getLead() {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 5);
				return redirector != null ? (String) redirector.redirect((short) 5, (Object) this) : this.lead;
		}

	public void setLead(@Nullable String lead) {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 6);
				if (redirector != null) {
						redirector.redirect((short) 6, (Object) this, (Object) lead);
						return;
				}
				this.lead = lead;
		}

	@Override
	@Nullable
	public String getShareTitle() {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 7);
				return redirector != null ? (String) redirector.redirect((short) 7, (Object) this)
						: this.share_title;
		}

	public void setShareTitle(@Nullable String shareTitle) {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 8);
				if (redirector != null) {
						redirector.redirect((short) 8, (Object) this, (Object) shareTitle);
						return;
				}
				this.share_title = shareTitle;
		}

	@Override
	@Nullable
	public String getShareAbstract() {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 9);
				return redirector != null ? (String) redirector.redirect((short) 9, (Object) this)
						: this.share_abstract;
		}

	public void setShareAbstract(@Nullable String shareAbstract) {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 10);
				if (redirector != null) {
						redirector.redirect((short) 10, (Object) this, (Object) shareAbstract);
						return;
				}
				this.share_abstract = shareAbstract;
		}

	@Override
	@Nullable
	public String getSharePic() {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 11);
				return redirector != null ? (String) redirector.redirect((short) 11, (Object) this)
						: this.share_pic;
		}

	public void setSharePic(@Nullable String sharePic) {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 12);
				if (redirector != null) {
						redirector.redirect((short) 12, (Object) this, (Object) sharePic);
						return;
				}
				this.share_pic = sharePic;
		}

	@Override
	@Nullable
	public String getShareUrl() {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 13);
				return redirector != null ? (String) redirector.redirect((short) 13, (Object) this)
						: this.share_url;
		}

	public void setShareUrl(@Nullable String shareUrl) {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 14);
				if (redirector != null) {
						redirector.redirect((short) 14, (Object) this, (Object) shareUrl);
						return;
				}
				this.share_url = shareUrl;
		}

	/**
	 * Returns open_share, which is false unless assigned, since neither constructor gives it a
	 * default.
	 */
	@Override
	public boolean getOpenShare() {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 15);
				return redirector != null ? ((Boolean) redirector.redirect((short) 15, (Object) this)).booleanValue()
						: this.open_share;
		}

	public void setOpenShare(boolean openShare) {
				IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36059, (short) 16);
				if (redirector != null) {
						redirector.redirect((short) 16, (Object) this, (Object) Boolean.valueOf(openShare));
						return;
				}
				this.open_share = openShare;
		}
}
