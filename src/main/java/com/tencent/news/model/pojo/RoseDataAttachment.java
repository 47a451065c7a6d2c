/*
 * Carries one attachment entry: author profile strings, reply text and counts, picture, radio and
 * music lists, and video playback fields. It moves between components either as an Android Parcel
 * or through Java serialization. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order, because a Parcel stores values by position, not by name.
 * convertToPinsVideo copies the private video fields into a fresh PinsVideo. convertToRoseComment
 * copies the profile, reply and media fields into a RoseComment that is built once and then
 * cached. Most getters substitute a default for a null field, and the collection and object
 * getters create and keep an empty instance, so callers can use the result without null checks.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.module.comment.pojo.CommentPicInfo;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class RoseDataAttachment implements Parcelable, Serializable {

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<RoseDataAttachment> CREATOR = new Creator<RoseDataAttachment>() {
        @Override
        public RoseDataAttachment createFromParcel(Parcel in) {
            return new RoseDataAttachment(in);
        }

        @Override
        public RoseDataAttachment[] newArray(int size) {
            return new RoseDataAttachment[size];
        }
    };
    /**
     * Fixed so that Java serialization matches across builds; changing it makes previously
     * serialized instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -3515035049100219762L;
    public String ret;
    /**
     * Cache filled by convertToRoseComment. It is never written to a Parcel, so a copy made from a
     * Parcel rebuilds it on its first conversion.
     */
    public RoseComment mRoseComment;
    public ArrayList<Radio> radio;
    public String status;
    public String pub_time;
    public String reply_content;
    public String agree_count;
    public String sex;
    public String province_city;
    public String mediaid;
    public String nick;
    public String head_url;
    public String mb_nick_name;
    public String mb_head_url;
    public String isOpenMb;
    public String mb_isvip;
    public String mb_isgroupvip;
    public String mb_usr_desc;
    public String mb_usr_desc_detail;
    public String uin;
    public String coral_uid;
    public String suid;
    public String expr_type;
    public String expr_url;
    public String expr_title;
    public String expr_color;
    public String char_name;
    public String RETCODE;
    public String voteInfo;
    public boolean isVoteExpand;
    /**
     * Video fields are written only through setters and read mainly by convertToPinsVideo; only
     * playurl has a getter.
     */
    private String videosourcetype;
    private String playmode;
    private String playurl;
    private String vid;
    private String desc;
    private String img;
    private String width;
    private String height;
    public String reply_id;
    public String commentid;
    public RoseData rose_data;
    /**
     * Two alternative picture lists; convertToRoseComment uses list when it has entries and falls
     * back to pic.
     */
    private ArrayList<CommentPicInfo> list;
    private ArrayList<CommentPicInfo> pic;
    private ArrayList<QQMusic> qqmusic;
    private RoseH5Feed h5feed;
    private BroadCast broadcast;
    private RoseDataAttachmentFrameInfo frame;
    /**
     * Not written to or read from a Parcel, so an instance recreated from a Parcel always starts
     * with false here.
     */
    private boolean showMoreContent = false; // default false

    public RoseDataAttachment() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any field added must be
     * inserted at the same position in both methods, or every later value shifts. A typed list or
     * parcelable that was written as null comes back null, which the lazy getters later replace
     * with empty instances.
     */
    public RoseDataAttachment(Parcel in) {
        ret = in.readString();
        list = in.createTypedArrayList(CommentPicInfo.CREATOR);
        pic = in.createTypedArrayList(CommentPicInfo.CREATOR);
        radio = in.createTypedArrayList(Radio.CREATOR);
        qqmusic = in.createTypedArrayList(QQMusic.CREATOR);
        h5feed = in.readParcelable(RoseH5Feed.class.getClassLoader());
        status = in.readString();
        pub_time = in.readString();
        reply_content = in.readString();
        agree_count = in.readString();
        sex = in.readString();
        province_city = in.readString();
        mediaid = in.readString();
        nick = in.readString();
        head_url = in.readString();
        mb_nick_name = in.readString();
        mb_head_url = in.readString();
        isOpenMb = in.readString();
        mb_isvip = in.readString();
        mb_isgroupvip = in.readString();
        mb_usr_desc = in.readString();
        mb_usr_desc_detail = in.readString();
        uin = in.readString();
        coral_uid = in.readString();
        suid = in.readString();
        expr_type = in.readString();
        expr_url = in.readString();
        expr_title = in.readString();
        expr_color = in.readString();
        char_name = in.readString();
        RETCODE = in.readString();
        voteInfo = in.readString();
        // Any non-zero byte is true, matching the 1 or 0 that writeToParcel stores.
        isVoteExpand = in.readByte() != 0;
        videosourcetype = in.readString();
        playmode = in.readString();
        playurl = in.readString();
        vid = in.readString();
        desc = in.readString();
        img = in.readString();
        width = in.readString();
        height = in.readString();
        reply_id = in.readString();
        commentid = in.readString();
        broadcast = in.readParcelable(BroadCast.class.getClassLoader());
        rose_data = in.readParcelable(RoseData.class.getClassLoader());
        frame = in.readParcelable(RoseDataAttachmentFrameInfo.class.getClassLoader());

    }

    /**
     * Builds new PinsVideoData and PinsVideo objects on every call, so later changes to this
     * attachment do not reach a video returned earlier. The broadcast field is wrapped in a
     * PinsBroadCast even when it is null.
     */
    public PinsVideo convertToPinsVideo() {
        PinsVideoData mPinsVideoData = new PinsVideoData();
        mPinsVideoData.setVideosourcetype(this.videosourcetype);
        mPinsVideoData.setPlaymode(this.playmode);
        mPinsVideoData.setPlayurl(this.playurl);
        mPinsVideoData.setVid(this.vid);
        mPinsVideoData.setDesc(this.desc);
        mPinsVideoData.setImg(this.img);
        mPinsVideoData.setBroadcast(new PinsBroadCast(broadcast));
        mPinsVideoData.setWidth(this.width);
        mPinsVideoData.setHeight(this.height);

        PinsVideo mPinsVideo = new PinsVideo();
        mPinsVideo.setData(mPinsVideoData);
        return mPinsVideo;
    }

    /**
     * Only the first call builds the comment; later calls return the same instance even if fields
     * have changed since. Some values pass through normalising getters, while mb_isvip,
     * mb_isgroupvip, expr_type, char_name, mb_usr_desc and mb_usr_desc_detail are copied raw.
     * coral_uid and suid go through getters that also return the raw field, so these can reach the
     * comment as null.
     */
    public RoseComment convertToRoseComment() {
        if (mRoseComment == null) {
            mRoseComment = new RoseComment();
            mRoseComment.setReplyId(reply_id);
            mRoseComment.setCommentID(commentid);
            mRoseComment.setUin(getUin());
            mRoseComment.setCoral_uid(getCoral_uid());
            mRoseComment.setSuid(getSuid());
            mRoseComment.setHeadUrl(getHead_url());
            mRoseComment.setMb_head_url(getMb_head_url());
            mRoseComment.setNick(getNick());
            mRoseComment.setMb_nick_name(getMb_nick_name());
            mRoseComment.setIsOpenMb(getIsOpenMb());
            mRoseComment.setMbIsVip(this.mb_isvip);
            mRoseComment.setMbIsGroupVip(this.mb_isgroupvip);
            mRoseComment.setPubTime(getPub_time());
            mRoseComment.setAgreeCount(getAgree_count());
            mRoseComment.setProvinceCity(getProvince_city());
            mRoseComment.setMediaID(getMediaid());
            mRoseComment.setReplyContent(getReply_content());
            mRoseComment.setExprIconType(this.expr_type);
            mRoseComment.setExprIconUrl(getExpr_url());
            mRoseComment.setExprTitle(getExpr_title());
            mRoseComment.setExprColor(getExpr_color());
            mRoseComment.setChar_name(this.char_name);
            mRoseComment.setMb_usr_desc(this.mb_usr_desc);
            mRoseComment.setMb_usr_desc_detail(this.mb_usr_desc_detail);
            // For example, list with 2 entries and pic with 3 gives the comment list. An empty
            // list and pic with 3 gives pic. Both empty leaves setPic uncalled. Either way, these
            // calls leave both fields as non-null lists.
            if (getList().size() > 0) {
                mRoseComment.setPic(getList());
            } else if (getPic().size() > 0) {
                mRoseComment.setPic(getPic());
            }
            // getRadio and getRose_data store a new empty instance when the field is null, so the
            // comment always receives non-null values that are the same objects this attachment
            // holds.
            mRoseComment.setRadio(getRadio());
            mRoseComment.setRose_data(getRose_data());
            mRoseComment.setShowMoreContent(isShowMoreContent());
        }
        return mRoseComment;
    }

    /**
     * agree_count and pub_time go through StringUtil.zeroIfEmpty, while most other string getters
     * use StringUtil.nullToEmpty.
     */
    public String getAgree_count() {
        return StringUtil.zeroIfEmpty(agree_count);
    }

    public String getChar_name() {
        return char_name;
    }

    /**
     * Returns the field unchanged, so the result may be null, unlike getUin.
     */
    public String getCoral_uid() {
        return this.coral_uid;
    }

    public String getExpr_color() {
        return StringUtil.nullToEmpty(expr_color);
    }

    public String getExpr_title() {
        return StringUtil.nullToEmpty(expr_title);
    }

    public String getExpr_url() {
        return StringUtil.nullToEmpty(expr_url);
    }

    /**
     * On the first call with a null field, this creates and stores a default, so later calls
     * return that same object. A later writeToParcel then writes it instead of null.
     */
    public RoseDataAttachmentFrameInfo getFrame() {
        if (frame == null) {
            frame = new RoseDataAttachmentFrameInfo();
        }
        return frame;
    }

    public RoseH5Feed getH5feed() {
        if (h5feed == null) {
            h5feed = new RoseH5Feed();
        }
        return h5feed;
    }

    public String getHead_url() {
        return StringUtil.nullToEmpty(head_url);
    }

    public String getIsOpenMb() {
        return StringUtil.nullToEmpty(isOpenMb);
    }

    public boolean getIsVoteExpand() {
        return isVoteExpand;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this attachment
     * and any comment already built from it.
     */
    public ArrayList<CommentPicInfo> getList() {
        if (list == null) {
            list = new ArrayList<CommentPicInfo>();
        }
        return list;
    }

    public String getMb_head_url() {
        return StringUtil.nullToEmpty(mb_head_url);
    }

    public String getMb_isgroupvip() {
        return StringUtil.nullToEmpty(mb_isgroupvip);
    }

    public String getMb_isvip() {
        return StringUtil.nullToEmpty(mb_isvip);
    }

    public String getMb_nick_name() {
        return StringUtil.nullToEmpty(mb_nick_name);
    }

    public String getMediaid() {
        return StringUtil.nullToEmpty(mediaid);
    }

    public String getNick() {
        return StringUtil.nullToEmpty(nick);
    }

    public ArrayList<CommentPicInfo> getPic() {
        if (pic == null) {
            pic = new ArrayList<CommentPicInfo>();
        }
        return pic;
    }

    /**
     * Returns the raw field, which may be null; the other video fields have no getters.
     */
    public String getPlayurl() {
        return playurl;
    }

    public String getProvince_city() {
        return StringUtil.nullToEmpty(province_city);
    }

    public String getPub_time() {
        return StringUtil.zeroIfEmpty(pub_time);
    }

    public ArrayList<QQMusic> getQqmusic() {
        if (qqmusic == null) {
            qqmusic = new ArrayList<QQMusic>();
        }
        return qqmusic;
    }

    public String getRETCODE() {
        return StringUtil.nullToEmpty(RETCODE);
    }

    public ArrayList<Radio> getRadio() {
        if (radio == null) {
            radio = new ArrayList<Radio>();
        }
        return radio;
    }

    public String getReply_content() {
        return StringUtil.nullToEmpty(reply_content);
    }

    public RoseData getRose_data() {
        if (rose_data == null) {
            rose_data = new RoseData();
        }
        return rose_data;
    }

    public String getSuid() {
        return this.suid;
    }

    public String getUin() {
        return StringUtil.nullToEmpty(uin);
    }

    /**
     * Returns the raw field, which may be null, unlike most other string getters here.
     */
    public String getVoteInfo() {
        return voteInfo;
    }

    public boolean isShowMoreContent() {
        return showMoreContent;
    }

    public void setBroadcast(BroadCast broadcast) {
        this.broadcast = broadcast;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsVoteExpand(boolean isVoteExpand) {
        this.isVoteExpand = isVoteExpand;
    }

    public void setPlaymode(String playmode) {
        this.playmode = playmode;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideosourcetype(String videosourcetype) {
        this.videosourcetype = videosourcetype;
    }

    public void setVoteInfo(String voteInfo) {
        this.voteInfo = voteInfo;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    /**
     * Returns 0, reporting no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields rather than the getters' defaults, so nulls survive the round trip as
     * nulls. mRoseComment and showMoreContent are not written. The flags are passed on to the
     * nested parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ret);
        dest.writeTypedList(list);
        dest.writeTypedList(pic);
        dest.writeTypedList(radio);
        dest.writeTypedList(qqmusic);
        dest.writeParcelable(h5feed, flags);
        dest.writeString(status);
        dest.writeString(pub_time);
        dest.writeString(reply_content);
        dest.writeString(agree_count);
        dest.writeString(sex);
        dest.writeString(province_city);
        dest.writeString(mediaid);
        dest.writeString(nick);
        dest.writeString(head_url);
        dest.writeString(mb_nick_name);
        dest.writeString(mb_head_url);
        dest.writeString(isOpenMb);
        dest.writeString(mb_isvip);
        dest.writeString(mb_isgroupvip);
        dest.writeString(mb_usr_desc);
        dest.writeString(mb_usr_desc_detail);
        dest.writeString(uin);
        dest.writeString(coral_uid);
        dest.writeString(suid);
        dest.writeString(expr_type);
        dest.writeString(expr_url);
        dest.writeString(expr_title);
        dest.writeString(expr_color);
        dest.writeString(char_name);
        dest.writeString(RETCODE);
        dest.writeString(voteInfo);
        // The boolean is stored as a single byte, 1 or 0, because it is read back with readByte.
        dest.writeByte((byte) (isVoteExpand ? 1 : 0));
        dest.writeString(videosourcetype);
        dest.writeString(playmode);
        dest.writeString(playurl);
        dest.writeString(vid);
        dest.writeString(desc);
        dest.writeString(img);
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(reply_id);
        dest.writeString(commentid);
        dest.writeParcelable(broadcast, flags);
        dest.writeParcelable(rose_data, flags);
        dest.writeParcelable(frame, flags);
    }
}
