/*
 * Extends Comment with rose data (a RoseData block, a tag list, a style string, a user type string
 * and a display flag) and carries it through Android Parcels. Every method and constructor first
 * asks PatchRedirectCenter for a redirector keyed by class id 32407 (32406 inside the creator) and
 * a per-method index; when one is returned, the call is handed to it and the local body is
 * skipped. getRose_data and getCtag create empty holders on first read, so hasSendRose,
 * setHasSendRose and getPictureList can chain calls off them. getPictureList merges the comment's
 * own pictures with attachment images, and convertToComment uses it to flatten a RoseComment into
 * a plain Comment.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentPicInfo;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;

public class RoseComment extends Comment {
    private static final long serialVersionUID = 4049519406317419016L;
    /**
     * Parcelable creator that the static block below assigns; nested reads such as
     * Parcel.readParcelable look it up to rebuild instances.
     */
    public static final Parcelable.Creator<RoseComment> CREATOR;
    /**
     * Read through getbStyle, which hands back an empty string instead of null.
     */
    public String bStyle;
    /**
     * Written and read as a typed list of RoseCommentTag; getCtag swaps a null list for a new
     * empty one and keeps it.
     */
    public ArrayList<RoseCommentTag> ctag;
    public RoseData rose_data;
    /**
     * Display-only state: it is not written to the Parcel, so each constructor sets it back to
     * false on its local path.
     */
    public boolean showMoreContent;
    public String uin_type;

    static {
        // When a redirector exists for the class initializer, it runs in place of building the
        // creator.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32407, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
            // A redirected class initializer leaves the creator unset
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<RoseComment>() {
                {
                    // The creator's instance initializer also offers itself to a redirector, but
                    // construction finishes either way.
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(32406, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                public RoseComment[] newCommentArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32406, (short) 3);
                    if (redirector != null) {
                        return (RoseComment[]) redirector.redirect((short) 3, this, size);
                    }
                    return new RoseComment[size];
                }

                // Delegates to the RoseComment(Parcel) constructor, which reads the base Comment
                // fields before the rose fields.
                public RoseComment parseComment(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32406, (short) 2);
                    if (redirector != null) {
                        return (RoseComment) redirector.redirect((short) 2, this, source);
                    }
                    return new RoseComment(source);
                }

                @Override
                public RoseComment createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32406, (short) 5);
                    if (redirector != null) {
                        return (RoseComment) redirector.redirect((short) 5, this, source);
                    }
                    return parseComment(source);
                }

                @Override
                public RoseComment[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32406, (short) 4);
                    if (redirector != null) {
                        return (RoseComment[]) redirector.redirect((short) 4, this, size);
                    }
                    return newCommentArray(size);
                }
            };
        }
    }

    public RoseComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32407, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.showMoreContent = false;
    }

    /**
     * The Comment copy constructor fills the base fields; the rose fields stay null until set or
     * until a lazy getter creates them.
     */
    public RoseComment(Comment comment) {
        super(comment);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32407, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, comment);
            return;
        }
        this.showMoreContent = false;
    }

    /**
     * Appends, in list order, each attachment list entry that is non-null and has a non-empty url
     * to the caller's list, so the caller's earlier entries come first.
     */
    private void handleAttachment(RoseComment comment, ArrayList<CommentPicInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32407, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, comment, list);
            return;
        }
        int i = 0;
        if (comment.getRose_data() != null && comment.getRose_data().getAttachment() != null && comment.getRose_data().getAttachment().getList().size() > 0) {
            while (i < comment.getRose_data().getAttachment().getList().size()) {
                CommentPicInfo attachmentEntity = comment.getRose_data().getAttachment().getList().get(i);
                if (attachmentEntity != null && attachmentEntity.getUrl().length() > 0) {
                    list.add(attachmentEntity);
                }
                i++;
            }
        }
    }

    /**
     * Same filter as handleAttachment, but it reads the attachment's pic list instead of its list.
     */
    private void handleAttachmentPic(RoseComment comment, ArrayList<CommentPicInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32407, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, comment, list);
            return;
        }
        int i = 0;
        if (comment.getRose_data() != null && comment.getRose_data().getAttachment() != null && comment.getRose_data().getAttachment().getPic().size() > 0) {
            while (i < comment.getRose_data().getAttachment().getPic().size()) {
                CommentPicInfo attachmentEntity = comment.getRose_data().getAttachment().getPic().get(i);
                if (attachmentEntity != null && attachmentEntity.getUrl().length() > 0) {
                    list.add(attachmentEntity);
                }
                i++;
            }
        }
    }

    /**
     * Lazily creates an empty RoseData and stores it, so the local path never returns null and a
     * later writeToParcel writes this object instead of null.
     */
    public RoseData getRose_data() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32407, (short) 5);
        if (redirector != null) {
            return (RoseData) redirector.redirect((short) 5, this);
        }
        if (this.rose_data == null) {
            this.rose_data = new RoseData();
        }
        return this.rose_data;
    }

    public ArrayList<RoseCommentTag> getCtag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32407, (short) 7);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 7, this);
        }
        if (this.ctag == null) {
            this.ctag = new ArrayList<>();
        }
        return this.ctag;
    }

    /**
     * Any value other than "0" counts as sent; for example, after setHasSendRose stores "1", this
     * returns true.
     */
    public boolean hasSendRose() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32407, (short) 9);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 9, this)).booleanValue();
        } else if (!getRose_data().getRose_sended().equals("0")) {
            return true;
        } else {
            return false;
        }
    }

    public void setHasSendRose() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32407, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Goes through getRose_data, so a comment with no rose data gets a new RoseData holding
        // the flag.
        getRose_data().setRose_sended("1");
    }

    /**
     * Builds a new list: the comment's own pictures first, then attachment pics, then attachment
     * list entries, skipping nulls and empty urls. For example, two own pictures (one with an
     * empty url) plus type "2" with one attachment pic give a list of two.
     */
    public ArrayList<CommentPicInfo> getPictureList(RoseComment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32407, (short) 12);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 12, this, comment);
        }
        ArrayList<CommentPicInfo> arrayList = new ArrayList<>();
        // A null argument yields an empty list, not null.
        if (comment == null) {
            return arrayList;
        }
        int i = 0;
        if (comment.getPic() != null && comment.getPic().size() > 0) {
            while (i < comment.getPic().size()) {
                CommentPicInfo picInfo = comment.getPic().get(i);
                if (picInfo != null && picInfo.getUrl().length() > 0) {
                    arrayList.add(picInfo);
                }
                i++;
            }
        }
        if (comment.getRose_data() != null) {
            // Only these two type values add attachment images; for any other type, just the
            // comment's own pictures are kept.
            if ("16".equals(comment.getRose_data().getType()) || "2".equals(comment.getRose_data().getType())) {
                handleAttachmentPic(comment, arrayList);
                handleAttachment(comment, arrayList);
            }
        }
        return arrayList;
    }

    public String getbStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32407, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.emptyIfNull(this.bStyle);
    }

    /**
     * Copies the shared fields into a new base Comment; the rose data, tags, style, uin_type and
     * display flag are not carried over.
     */
    public Comment convertToComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32407, (short) 11);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 11, this);
        }
        Comment comment = new Comment();
        comment.setReplyId(this.reply_id);
        comment.setCoral_uid(this.coral_uid);
        comment.setSuid(this.suid);
        comment.setUin(this.uin);
        // These values are read through getters rather than fields, so whatever those getters
        // apply to the raw values carries over as well.
        comment.setNick(getNick());
        comment.setPubTime(this.pub_time);
        comment.setProvinceCity(this.province_city);
        comment.setReplyContent(this.reply_content);
        comment.setAgreeCount(this.agree_count);
        comment.setHeadUrl(this.head_url);
        comment.setSex(this.sex);
        comment.setIsOpenMb(this.isOpenMb);
        comment.setChar_name(this.char_name);
        comment.setMb_head_url(this.mb_head_url);
        comment.setMb_nick_name(this.mb_nick_name);
        comment.setMbIsVip(getMbIsVip());
        comment.setMbIsGroupVip(getMbIsGroupVip());
        comment.setMb_usr_desc(getMb_usr_desc());
        comment.setMb_usr_desc_detail(getMb_usr_desc_detail());
        comment.setCommentID(this.commentid);
        comment.setStatus(this.status);
        comment.setCattr(this.cattr);
        comment.setArticleTitle(this.article_title);
        comment.setArticleID(this.article_id);
        comment.setMediaID(this.mediaid);
        comment.setUrl(this.url);
        comment.setIsSupport(this.issupport);
        comment.setExprIconUrl(this.expr_url);
        comment.setExprTitle(this.expr_title);
        comment.setExprColor(this.expr_color);
        comment.setAndroid_url(this.android_url);
        comment.setUserInfo(this.userInfo);
        // The plain comment gets the merged picture list, so attachment images of the two accepted
        // types appear as ordinary pictures.
        comment.setPic(getPictureList(this));
        comment.setXy(getXy());
        comment.setCommentType(getCommentType());
        comment.setRadio(getRadio());
        return comment;
    }

    public void setRose_data(RoseData rose_data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32407, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, rose_data);
            return;
        }
        this.rose_data = rose_data;
    }

    public void setShowMoreContent(boolean showMoreContent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32407, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, showMoreContent);
            return;
        }
        this.showMoreContent = showMoreContent;
    }

    /**
     * After the base fields, writes uin_type, rose_data, bStyle and then ctag; RoseComment(Parcel)
     * must read in exactly this order or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32407, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, out, flags);
            return;
        }
        super.writeToParcel(out, flags);
        out.writeString(this.uin_type);
        out.writeParcelable(this.rose_data, flags);
        out.writeString(this.bStyle);
        out.writeTypedList(this.ctag);
    }

    /**
     * super(in) consumes the base fields first, and then the four rose fields are read in the
     * order writeToParcel wrote them.
     */
    public RoseComment(Parcel in) {
        super(in);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32407, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, in);
            return;
        }
        this.showMoreContent = false;
        this.uin_type = in.readString();
        this.rose_data = (RoseData) in.readParcelable(RoseData.class.getClassLoader());
        this.bStyle = in.readString();
        // Uses RoseCommentTag.CREATOR to rebuild each tag written by writeTypedList.
        this.ctag = in.createTypedArrayList(RoseCommentTag.CREATOR);
    }
}
