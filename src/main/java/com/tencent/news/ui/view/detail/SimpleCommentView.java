/*
 * Binds one Comment into an inflated comment list item: avatar, nickname, author label, vip
 * description, text, an info line of reply count, likes and time, and the first picture. setData
 * passes through doDifference, which calls the per-part setters in a fixed order. The setters
 * share the child views looked up once in initSubView during construction, so any setter needs a
 * constructed view. A "full text" link appears only when the text laid out in commentText differs
 * from the full reply content; tapping it opens the reply list activity, and tapping the picture
 * opens the gallery preview route.
 */
package com.tencent.news.ui.view.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.CommonResIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.CommonLayoutIds;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.ReplyContentListActivity;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentPicInfo;
import com.tencent.news.module.comment.utils.CommentImageUtils;
import com.tencent.news.module.comment.view.UserRightLabel;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.portrait.api.size.PortraitSize;
import com.tencent.news.portrait.impl.PortraitView;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.CommentPagePrefs;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.ui.guest.view.VipPortraitBuilder;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.dateformat.TimeFormatUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.constant.CommentUtils;
import com.tencent.news.gallery.GalleryUtils;

import java.util.ArrayList;

/**
 * 评论列表中的单条评论视图
 */
public class SimpleCommentView extends RelativeLayout {
    public static final String TAG = "SimpleCommentView";
    private AsyncImageView mCommentPic;
    private TextView mCommentInfo;
    private TextView commentText;
    TextView mFullText;
    public TextView commentUserName;
    public UserRightLabel commentUserAuthorTip;
    public PortraitView mPortraitView;
    public TextView commentVipDesc;
    public SimpleCommentView(Context context) {
        super(context);
        init();
    }
    public SimpleCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public SimpleCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    private void init() {
        initView();
    }
    private void initView() {
        // Inflating with attachToRoot true places the item's children directly under this layout,
        // which is why initSubView can find them with findViewById on this view.
        LayoutInflater.from(getContext()).inflate(CommonLayoutIds.detail_comment_list_item, this, true);
        initSubView();
    }
    private void initSubView() {
        mPortraitView = (PortraitView) findViewById(ResIds.icon_image);
        commentUserName = (TextView) findViewById(ResIds.name_text);
        commentUserAuthorTip = (UserRightLabel) findViewById(ResIds.info_text);
        commentVipDesc = (TextView) findViewById(ResIds.vip_desc_text);
        commentText = (TextView) findViewById(ResIds.comment_text);
        mFullText = (TextView) findViewById(ResIds.op_text);
        mCommentInfo = (TextView) findViewById(CommonResIds.comment_info);
        mCommentPic = (AsyncImageView) findViewById(ResIds.comment_pic);
    }
    /**
     * 填充数据
     */
    public void setData(Comment comment, Item currentItem) {
        doDifference(comment, currentItem);
    }
    /**
     * 绑定单个评论的数据
     */
    private void doDifference(Comment comment, Item currentItem) {
        // On a null comment nothing is rebound, so every child keeps whatever an earlier bind set.
        if (comment == null) {
            return;
        }
        // 设置用户头像和表情
        setUserFaceIconAndExprIcon(comment);
        // 设置用户名
        setCommentUserName(commentUserName, comment);
        // 设置用户是否是作者
        setCommentZuozhe(commentUserAuthorTip, comment, currentItem);
        // 设置vip desc
        setCommentVipDesc(comment);
        // 设置评论内容
        setCommentContent(comment);
        setCommentInfo(comment);
        // 设置评论图片
        setCommentPic(comment);
    }
    /**
     * Joins up to three parts with " · ": reply count, agree count, relative publish time. A zero
     * count drops its part and separator, e.g. 3 replies and 0 agrees gives "3回复 · time", 0
     * replies and 12 agrees gives the formatted 12 plus "赞 · time".
     */
    private void setCommentInfo(Comment comment) {
        if (comment == null) {
            return;
        }
        String replyCountStr = "";
        int showreplyNum = comment.showreplyNum();
        if (showreplyNum > 0) {
            replyCountStr = StringUtil.formatCount(String.valueOf(showreplyNum)) + "回复";
        }
        String upCountStr = "";
        // The agree count arrives as a string; a value that does not parse becomes 0 and the likes
        // part is left out.
        int upCount = StringUtil.parseIntOrDefault(comment.getAgreeCount(), 0);
        if (upCount > 0) { // 去掉0赞
            upCountStr = StringUtil.formatCount(String.valueOf(upCount)) + "赞";
        }
        // pubTime is a string in seconds, possibly fractional, scaled to milliseconds: "1.5" gives
        // 1500. No catch here, so a null or non-numeric value throws out of setData.
        String timeStr = TimeFormatUtil.formatRelativeTimeDefault((long) (Double.parseDouble(comment.getPubTime()) * 1000));
        StringBuilder sb = new StringBuilder(replyCountStr);
        if (!TextUtils.isEmpty(replyCountStr)) {
            sb.append(" · ");
        }
        sb.append(upCountStr);
        if (!TextUtils.isEmpty(upCountStr)) {
            sb.append(" · ");
        }
        sb.append(timeStr);
        mCommentInfo.setText(sb);
    }
    /**
     * commentText is shown only for non-empty reply content; whether the "full text" link shows is
     * decided later, in the posted runnable.
     */
    public void setCommentContent(Comment comment) {
        if (comment == null) {
            return;
        }
        CustomTextView.refreshTextSize(mFullText);
        if (!TextUtils.isEmpty(comment.getReplyContent())) {
            commentText.setVisibility(View.VISIBLE);
            commentText.setText(comment.getReplyContent());
            CustomTextView.refreshTextSize(commentText);
        } else {
            commentText.setVisibility(View.GONE);
        }
        // Posting defers the check until commentText has been laid out and getLayout() is
        // non-null; run immediately, getAfterText would return "" and the link would never show.
        commentText.post(new Runnable() {
            @Override
            public void run() {
                if (mFullText == null) {
                    return;
                }
                // The link is hidden first so a view bound earlier to a long comment does not keep
                // it for a short one.
                mFullText.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(comment.getReplyContent())) {
                    String all = comment.getReplyContent().toLowerCase();
                    String sub = getAfterText();
                    // E.g. content "Hello World" with the layout holding only "hello" differs, so
                    // the link is shown and tapping it opens the reply list for this comment.
                    if (isEllipsize(all, sub)) {
                        mFullText.setVisibility(View.VISIBLE);
                        mFullText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startCommentDetail(comment);
                            }
                        });
                    }
                }
            }
        });
    }
    /**
     * Skipped when the label or the item is null. The comment is not checked here; doDifference
     * has already returned on null.
     */
    private void setCommentZuozhe(UserRightLabel commentUserAuthorTip, Comment comment, Item currentItem) {
        if (commentUserAuthorTip == null || currentItem == null) {
            return;
        }
        // The author flag is stored on the comment itself before setVipIcon receives that same
        // comment.
        comment.setAuthor(GuestInfoUtils.isSameGuestForItemComment(currentItem, comment));
        commentUserAuthorTip.setData(0, getThemeSettingHelper());
        commentUserAuthorTip.setVipIcon(comment, false, currentItem);
    }
    /**
     * 设置评论用户头像，默认头像按用户性别选择
     */
    private void setUserFaceIconAndExprIcon(Comment comment) {
        if (comment == null) {
            return;
        }
        String sex = comment.getSex();
        comment.debuggingPortrait();
        mPortraitView.getPortrait().setBatchResponse(true);
        mPortraitView.getPortrait().setDisableRequestLayout(true);
        // The placeholder avatar is picked from the sex value and shown until the face icon URL,
        // passed as the builder's tag, loads.
        mPortraitView.setPortraitImageHolder(GuestInfoUtils.getAvatarResBySex(sex));
        mPortraitView.setData(VipPortraitBuilder.create().setTag(comment.getUserFaceIconUrl()).setText(comment.getNick()).setVipResource(comment.getVipTypeNew()).setSizeConfig(PortraitSize.MIDDLE1).build());
    }
    /**
     * 获取用于展示的用户昵称
     */
    private String getUserNickNameForShow(Comment comment) {
        return comment != null ? comment.getUserNickNameForShow() : "";
    }
    public void setCommentUserName(TextView commentUserName, Comment comment) {
        if (commentUserName == null) {
            return;
        }
        // The name is capped at half the usable width, e.g. 540 px on a 1080 px usable width.
        commentUserName.setMaxWidth(ScreenUtils.getUsableWidth() / 2);
        // Only in debug mode with the pref on, comments of type 5 get a "(v)" prefix before the
        // nickname.
        if (AppUtil.isDebugMode() && CommentPagePrefs.isOpenVirtualTips()) {
            String tips = comment != null && comment.getCommentType() == 5 ? "(v)" : "";
            commentUserName.setText(tips + getUserNickNameForShow(comment));
        } else {
            commentUserName.setText(getUserNickNameForShow(comment));
        }
    }
    /**
     * Expects a non-null comment, since comment.vip_desc is read directly; doDifference guarantees
     * this on its path.
     */
    public void setCommentVipDesc(Comment comment) {
        ListImageUtils.setTextIfNotEmpty(commentVipDesc, comment.vip_desc);
    }
    public ThemeSettingsHelper getThemeSettingHelper() {
        return ThemeSettingsHelper.getInstance();
    }
    /**
     * 设置评论图片，如果有
     */
    public void setCommentPic(final Comment comment) {
        if (comment == null) {
            return;
        }
        // With a computable size the view is resized to it; otherwise the layout's own size stays.
        // The click listener is set either way, but a GONE view receives no taps.
        if (comment.isHasPic()) {
            int[] commentPicSize = getCommentPicSize(comment);
            if (commentPicSize != null) {
                mCommentPic.getLayoutParams().width = commentPicSize[0];
                mCommentPic.getLayoutParams().height = commentPicSize[1];
            }
            mCommentPic.setVisibility(View.VISIBLE);
            String picUrl = comment.getFirstPicInfo().getUrl();
            mCommentPic.setDefaultImageScaleType(ImageView.ScaleType.CENTER_CROP);
            mCommentPic.setUrl(picUrl, ImageType.SMALL_IMAGE, ResDrawables.default_image);
        } else {
            mCommentPic.setVisibility(View.GONE);
        }
        mCommentPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCommentPreviewPic(comment);
            }
        });
    }
    /**
     * Prefers the original width and height strings, then falls back to width and height, e.g.
     * empty original values with "800" and "600" give 800×600. A parse failure or a null first
     * picture throws inside the try and is logged, leaving zeros. Returns null unless calcSize
     * yields two positive sides.
     */
    public static int[] getCommentPicSize(Comment comment) {
        if (comment == null) {
            return null;
        }
        CommentPicInfo mPic = comment.getFirstPicInfo();
        int originalWidth = 0;
        int originalHeight = 0;
        try {
            if (mPic.getOrigWidth().length() > 0 && mPic.getOrigHeight().length() > 0) {
                originalWidth = Integer.valueOf(mPic.getOrigWidth());
                originalHeight = Integer.valueOf(mPic.getOrigHeight());
            } else if (!TextUtils.isEmpty(mPic.getWidth()) && !TextUtils.isEmpty(mPic.getHeight())) {
                originalWidth = Integer.valueOf(mPic.getWidth());
                originalHeight = Integer.valueOf(mPic.getHeight());
            }
        } catch (Exception e) {
            SLog.logException(e);
        }
        int[] size = CommentImageUtils.calcSize(originalWidth, originalHeight);
        if (size[0] > 0 && size[1] > 0) {
            return size;
        }
        return null;
    }
    public void startCommentDetail(Comment comment) {
        if (comment != null) {
            // Sends the larger of showreplyNum and the loaded reply list size: 2 shown with 5
            // loaded sends 5; 7 shown with 5 loaded sends 7.
            int replyNum = comment.showreplyNum();
            if (comment.showreplyNum() <= comment.getReplyList().size()) {
                replyNum = comment.getReplyList().size();
            }
            // The extra carries a copy made by CommentUtils.copyComment, not the bound instance.
            Comment comment2 = CommentUtils.copyComment(comment);
            Intent intent = new Intent(getContext(), ReplyContentListActivity.class);
            intent.putExtra("article_id", comment.getArticleID());
            intent.putExtra("comment_id", comment.getCommentID());
            intent.putExtra("orig_id", comment.getReplyId());
            intent.putExtra("comment_key", (Parcelable) comment2);
            intent.putExtra("reply_num", replyNum);
            getContext().startActivity(intent);
        }
    }
    /**
     * Collects every picture with a non-empty original URL, skipping null entries, and opens the
     * gallery at index 0 along with the on-screen position of mCommentPic. Nothing opens when no
     * picture qualifies.
     */
    public void startCommentPreviewPic(Comment commentInfo) {
        if (commentInfo != null) {
            ArrayList<ImgTxtLiveImage> imgs = new ArrayList<>();
            for (int i = 0; i < commentInfo.getPic().size(); i++) {
                CommentPicInfo pic = commentInfo.getPic().get(i);
                if (pic == null) {
                    continue;
                }
                if (pic.getOrigUrl().length() > 0) {
                    ImgTxtLiveImage image = new ImgTxtLiveImage("", pic.getOrigUrl(), "", pic.getOrigWidth(), pic.getOrigHeight());
                    imgs.add(image);
                }
            }
            if (imgs.size() > 0) {
                // This Intent is never started; it only gathers the extras bundle passed to the
                // router.
                Intent intent = new Intent();
                intent.putExtra("com.tencent.news.position_image", GalleryUtils.getPhotoPosition(mCommentPic));
                intent.putExtra("com.tencent.news.view_image", imgs);
                intent.putExtra("com.tencent.news.view_image_index", 0);
                RouterFacade.requestFromString(getContext(), "/newsdetail/image/gallery/preview")
                        .withBundle(intent.getExtras())
                        .navigate();
            }
        }
    }
    /**
     * 获得评论文本在布局中实际显示的内容（小写）
     */
    final String getAfterText() {
        // Before the first layout pass getLayout() is null, so this returns "" and isEllipsize
        // reports no truncation.
        if (commentText == null || commentText.getLayout() == null || commentText.getText().toString() == null) {
            return "";
        }
        // Lowercased to match the lowercased full content compared against it in the posted
        // runnable.
        return commentText.getLayout().getText().toString().toLowerCase();
    }
    // 完整内容与实际显示内容不一致时视为被截断
    final boolean isEllipsize(String all, String sub) {
        // Both strings must be non-empty, and case is ignored, so "Hello" and "hello" count as the
        // same full text.
        return !TextUtils.isEmpty(all) && !TextUtils.isEmpty(sub) && !all.equalsIgnoreCase(sub);
    }
}
