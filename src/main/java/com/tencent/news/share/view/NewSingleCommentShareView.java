/*
 * Renders a comment-share poster: setData(Comment[], Item) writes the article title, then fills
 * the top card from the last comment in the chain and, when that comment has a parent, the bottom
 * card from the parent. The top card shows the comment as a hot comment with its like count; the
 * bottom card puts the parent's avatar and nickname inline before the text. Both cards size their
 * picture through scaleMethod, and the bottom card corrects a guide line's height once layout has
 * measured the bottom area. init must run in every constructor first, because all later methods
 * use the views it looks up. Registered lifecycle callbacks are destroyed and dropped when the
 * view leaves its window.
 */
package com.tencent.news.share.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry;
import com.tencent.news.CommonResIds;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.LayoutResIds;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentPicInfo;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.view.poster.PosterShareBinder;
import com.tencent.news.share.view.poster.PosterShareContent;
import com.tencent.news.skin.core.SkinInternalHelper;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.listitem.ListImageUtils;
import com.tencent.news.ui.view.IconTextSpan;
import com.tencent.news.ui.view.UrlImageSpan;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.image.Scheme;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NewSingleCommentShareView extends FrameLayout implements ILifeCycleCallbackEntry, PosterShareContent {

    private static final String TAG = "NewSingleCommentShareView";

    /**
     * VIP 描述截断长度
     */
    private static final int VIP_DES_SUB_LONG = 15;

    private Context mContext;
    private AsyncImageView mCommentPic;
    private AsyncImageView mCommentPic2;
    private TextView mArticleTitle;
    private AsyncImageView mUserIcon;
    private TextView mUserName;
    private TextView mCommentContent;
    private LinearLayout mCommentContentAreaBottom;
    private LinearLayout mBottomArea;
    private TextView mBottomCommentContent;
    private TextView mCommentUpInfo;
    private AsyncImageView mZuozheTip;
    private static final float SCALE = 0.867f;
    /**
     * Callbacks registered through registerLifeCycleCallback, with null and duplicates rejected;
     * processLifeCycleDestroy empties the list.
     */
    private List<ILifeCycleCallback> mLifeCycleCallback;
    private View mCardLineGuide;

    private AsyncImageView qiehaoIv;

    private TextView commentVipDesc;

    private View mDoodleView;

    public NewSingleCommentShareView(Context context) {
        super(context);

        // Each constructor creates the list before init, so the list exists even if registration
        // happens during inflation.
        mLifeCycleCallback = new ArrayList<>();
        SkinInternalHelper.setSkinAttrTag(this, context, null);
        init(context);
    }

    public NewSingleCommentShareView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        mLifeCycleCallback = new ArrayList<>();
        SkinInternalHelper.setSkinAttrTag(this, context, attributeSet);
        init(context);
    }

    public NewSingleCommentShareView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        mLifeCycleCallback = new ArrayList<>();
        SkinInternalHelper.setSkinAttrTag(this, context, attributeSet);
        init(context);
    }

    /**
     * Hot comments get the content as-is and show the like count in mCommentUpInfo, for example
     * the formatted agree count followed by " 获赞". Other comments become "   nick:  content", with
     * a round avatar span laid over the start of the string.
     */
    private void generateComment(Comment comment, TextView tv, boolean isHotComment, CharSequence content) {
        if (isHotComment) {
            String s = StringUtil.formatCount(comment.getAgreeCount()) + " 获赞";
            tv.setText(content);
            ViewUtils.setVisible(mCommentUpInfo, true);
            mCommentUpInfo.setText(s);
        } else {
            // 处理评论用户名和内容
            String nickName = comment.getUserNickNameForShow();
            SpannableStringBuilder builder = new SpannableStringBuilder("   " + nickName + ":  " + content);
            UrlImageSpan userIcon = new UrlImageSpan(mContext, null, 2);
            userIcon.setUrl(comment.getHeadUrl());
            int iconSize = ResourceIds.userIconSize;
            userIcon.setDisplayWidth(DimenUtils.getDimens(iconSize));
            userIcon.setDisplayHeight(DimenUtils.getDimens(iconSize));
            userIcon.setCircle(true);
            // The sex-based default avatar is decoded as the placeholder, so the span still shows
            // an image before the head URL loads.
            Bitmap placeholderBitmap = BitmapFactory.decodeResource(mContext.getResources(), GuestInfoUtils.getAvatarResBySex(comment.getSex()));
            userIcon.setPlaceholderBitmap(placeholderBitmap);
            // The span covers indices 0 to 2, the first two of the three leading spaces, so the
            // avatar replaces them and one space remains before the nickname.
            builder.setSpan(userIcon, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(builder);
        }
    }

    /**
     * Inflates the layout into this view and caches each child; every setter below dereferences
     * these fields. The user name is capped at half the usable screen width.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(LayoutResIds.singleCommentShareLayout, this);
        mCommentContent = findViewById(ResIds.commentContent);

        mArticleTitle = findViewById(CommonResIds.articleTitle);
        mUserIcon = findViewById(ResIds.userIcon);
        qiehaoIv = findViewById(ResIds.qiehaoIcon);
        commentVipDesc = findViewById(ResIds.vipDesc);
        mUserName = findViewById(ResIds.userName);
        mZuozheTip = findViewById(ResIds.zuozheTip);
        mCommentPic = findViewById(ResIds.commentPic);
        mCommentPic2 = findViewById(CommonResIds.commentPic2);
        mUserName.setMaxWidth(ScreenUtils.getUsableWidth() / 2);
        mBottomArea = findViewById(CommonResIds.bottomArea);
        mBottomCommentContent = findViewById(CommonResIds.bottomCommentContent);
        mCommentUpInfo = findViewById(CommonResIds.commentUpInfo);
        mCommentContentAreaBottom = findViewById(CommonResIds.commentContentAreaBottom);
        mCardLineGuide = findViewById(CommonResIds.cardLineGuide);
    }

    /**
     * Null or unsafe comments are treated alike: setComment shows a placeholder sentence, and both
     * picture setters hide their image.
     */
    private boolean isInvalidComment(Comment comment) {
        return comment == null || comment.isUnsafeComment();
    }

    /**
     * 按屏幕宽度和 16:9 高度上限缩放图片尺寸
     * return 缩放后的宽和高
     */
    private int[] scaleMethod(int w, int h) {
        // Available width is the narrower display side minus both page margins, and the height cap
        // is that width divided by 9, then times 16, in integer math. For a width of 900 the cap
        // is 1600. A 1800x1200 image becomes 900x600. A 500x2000 image keeps its width and becomes
        // 400x1600. Divisions only happen when the divisor exceeds a positive bound, so zero sizes
        // pass through unchanged.
        int windowWidth = ScreenUtils.getMinDisplaySize(mContext) - DimenUtils.getDimens(ResourceIds.pageMarginHorizontal) * 2;
        int maxHeight = windowWidth / 9 * 16;

        int[] result = new int[2];
        result[0] = w;
        result[1] = h;

        if (windowWidth > 0 && result[0] > windowWidth) {
            result[1] = result[1] * windowWidth / result[0];
            result[0] = windowWidth;
        }

        if (maxHeight > 0 && result[1] > maxHeight) {
            result[0] = result[0] * maxHeight / result[1];
            result[1] = maxHeight;
        }
        return result;
    }

    private void setArticleTitle(@NonNull Item mNewsItem) {
        String title = mNewsItem.getTitle();
        // Weibo items get an "@nick：" prefix, and an empty title is replaced by a posted-image or
        // posted-video phrase chosen by isTextPicWeiBo.
        if (mNewsItem.isWeiBo()) {
            String nick = "@" + GuestInfoUtils.getNick(mNewsItem) + "：";
            if (StringUtil.isEmpty(title)) {
                title = nick + (mNewsItem.isTextPicWeiBo() ? "发布了图片" : "发布了视频");
            } else {
                title = nick + title;
            }
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        String WORD = "原文: ";
        // The label is inserted first so the span range 0 to WORD.length() lands exactly on it.
        builder.insert(0, WORD);
        int start = 0;
        int end = WORD.length();
        builder.setSpan(new IconTextSpan(ContextCompat.getColor(mContext, ResColors.labelTextColor), ContextCompat.getColor(mContext, ResColors.labelBgColor), WORD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The title is set with the "原文: " prefix drawn as a styled label.
        mArticleTitle.setText(builder);
    }

    /**
     * The parent comment goes through setComment with isHotComment false, so it shows with an
     * inline avatar and no like count. A null parent hides the whole bottom area.
     */
    private void setBottomPart(final Comment myComment) {
        if (myComment != null) {
            mBottomArea.setVisibility(View.VISIBLE);
            setComment(myComment, mBottomCommentContent, false);
            setCommentPicData2(myComment);

            // 调整评论区域高度
            updateCardViewHeight();
        } else {
            mBottomArea.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in order: no view does nothing; a null comment hides the view; an unsafe comment
     * shows the nickname with a fixed invitation sentence and hides the like count; blank reply
     * text hides the view. Otherwise the text is built and written.
     */
    private void setComment(Comment comment, TextView view, boolean isHotComment) {
        if (view == null) {
            return;
        }
        if (comment == null) {
            view.setVisibility(View.GONE);
            return;
        }
        if (isInvalidComment(comment)) {
            view.setVisibility(View.VISIBLE);
            ViewUtils.setVisible(mCommentUpInfo, false);
            ViewUtils.setText(view, comment.getUserNickNameForShow() + "发布了一条评论，邀请你来看");
            return;
        } else {
            String replyContent = comment.getReplyContent();
            CharSequence content = replyContent;
            if (StringUtil.isBlank(replyContent)) {
                view.setVisibility(View.GONE);
                return;
            } else {
                // Comments whose cattr is "qa" have HTML tags stripped before display.
                if ("qa".equals(comment.getCattr())) {
                    content = StringUtil.stripHtmlTags(replyContent);
                }
                view.setVisibility(View.VISIBLE);
                // A bound topic wraps the content with a topic tag built by ListItemUtils.
                CharSequence text = comment.haveBindTopic() ? ListItemUtils.buildTopicTag(getContext(), content, comment.getBindTpname(), null) : content;
                generateComment(comment, view, isHotComment, text);
                // Emoji replacement runs after the text is set because it works on the text
                // already in the view.
                EmojiUtil.replaceEmojiText(view, false);
            }
        }
    }

    /**
     * Shows the top comment's first picture. Size comes from the original width and height when
     * both strings are non-empty, otherwise from the plain width and height. A parse failure is
     * logged and leaves whatever was parsed, and any zero dimension hides the image.
     */
    private void setCommentPicData(Comment comment) {
        if (comment == null || !comment.isHasPic() || isInvalidComment(comment)) {
            mCommentPic.setVisibility(View.GONE);
            return;
        }
        String url = null;
        int preWidth = 0;
        int preHeight = 0;

        CommentPicInfo picInfo = comment.getFirstPicInfo();
        if (picInfo == null || picInfo.getUrl().length() < 1) {
            mCommentPic.setVisibility(View.GONE);
            return;
        }
        int width = 0, height = 0;
        try {
            if (picInfo.getOrigWidth().length() > 0 && picInfo.getOrigHeight().length() > 0) {
                width = Integer.valueOf(picInfo.getOrigWidth());
                height = Integer.valueOf(picInfo.getOrigHeight());
            } else {
                width = Integer.valueOf(picInfo.getWidth());
                height = Integer.valueOf(picInfo.getHeight());
            }
        } catch (Exception e) {
            SLog.printException(e);
        }
        url = picInfo.getUrl();
        // Comment type 5 treats the URL as a local file path. Decoding with inJustDecodeBounds
        // reads only the size, and the path is wrapped in the file scheme. When the picture info
        // has no original URL, the path and size are written back into it.
        if (comment.getCommentType() == 5) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(url, options);
            url = Scheme.FILE.wrap(url);
            width = options.outWidth;
            height = options.outHeight;
            if (TextUtils.isEmpty(picInfo.getOrigUrl())) {
                picInfo.setOrigUrl(url);
                picInfo.setOrigWidth(String.valueOf(width));
                picInfo.setOrigHeight(String.valueOf(height));
            }
        }
        // scaleMethod fits the image to the screen; a zero result on either side hides the view
        // rather than laying it out at zero size.
        int[] newSize = scaleMethod(width, height);
        preWidth = newSize[0];
        preHeight = newSize[1];
        if (preWidth == 0 || preHeight == 0) {
            mCommentPic.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams lp = mCommentPic.getLayoutParams();
            // The view may have no layout params yet, so wrap-content params are created before
            // the width and height are overwritten.
            if (null == lp) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            lp.width = preWidth;
            lp.height = preHeight;
            mCommentPic.setLayoutParams(lp);
            mCommentPic.setVisibility(View.VISIBLE);
            mCommentPic.setUrl(url, ImageType.SMALL_IMAGE, ResColors.placeholderColor);
        }
    }

    /**
     * Same sizing rules as setCommentPicData, applied to the bottom card's picture.
     */
    private void setCommentPicData2(Comment comment) {
        if (comment == null || !comment.isHasPic() || isInvalidComment(comment)) {
            mCommentPic2.setVisibility(View.GONE);
            return;
        }
        String url = null;
        int preWidth = 0;
        int preHeight = 0;
        CommentPicInfo picInfo = comment.getFirstPicInfo();
        if (picInfo == null || picInfo.getUrl().length() < 1) {
            mCommentPic2.setVisibility(View.GONE);
            return;
        }
        int width = 0, height = 0;

        try {
            if (picInfo.getOrigWidth().length() > 0 && picInfo.getOrigHeight().length() > 0) {
                width = Integer.valueOf(picInfo.getOrigWidth());
                height = Integer.valueOf(picInfo.getOrigHeight());
            } else {
                width = Integer.valueOf(picInfo.getWidth());
                height = Integer.valueOf(picInfo.getHeight());
            }
        } catch (Exception e) {
            SLog.printException(e);
        }
        url = picInfo.getUrl();
        if (comment.getCommentType() == 5) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(url, options);
            url = Scheme.FILE.wrap(url);
            width = options.outWidth;
            height = options.outHeight;
            if (TextUtils.isEmpty(picInfo.getOrigUrl())) {
                picInfo.setOrigUrl(url);
                picInfo.setOrigWidth(String.valueOf(width));
                picInfo.setOrigHeight(String.valueOf(height));
            }
        }
        int[] newSize = scaleMethod(width, height);
        preWidth = newSize[0];
        preHeight = newSize[1];
        if (preWidth == 0 || preHeight == 0) {
            mCommentPic2.setVisibility(View.GONE);
        } else {
            // The cast requires mCommentPic2's parent to be a LinearLayout; any other params type
            // throws here.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mCommentPic2.getLayoutParams();
            if (null == lp) {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            lp.width = preWidth;
            lp.height = preHeight;
            mCommentPic2.setLayoutParams(lp);
            mCommentPic2.setVisibility(View.VISIBLE);
            mCommentPic2.setUrl(url, ImageType.SMALL_IMAGE, ResColors.placeholderColor);
        }
    }

    /**
     * The avatar loads only when a head URL exists, with the sex-based default as placeholder. A
     * VIP icon goes to qiehaoIv for left alignment or mZuozheTip for right alignment, and is not
     * shown for any other vip_place.
     */
    private void setTopHeader(Comment comment) {
        if (null == comment) {
            return;
        }
        String uicon = comment.getHeadUrl();
        if (!TextUtils.isEmpty(uicon)) {
            mUserIcon.setUrl(uicon, ImageType.LIST_ICON_IMAGE, GuestInfoUtils.getAvatarResBySex(comment.getSex()));
        }
        String icon = comment.vip_icon;
        if (!StringUtil.isEmpty(icon)) {
            if (ListImageUtils.isLeftAlign(comment.vip_place)) {
                ListImageUtils.loadAlignedImage(icon, icon, qiehaoIv, comment.vip_place);
            } else if (ListImageUtils.isRightAlign(comment.vip_place)) {
                ListImageUtils.loadRightAlignedImage(icon, icon, mZuozheTip, comment.vip_place);
            }
        }
        if (null != commentVipDesc) {
            // The VIP description is truncated by bytes before ListImageUtils writes it, and it is
            // written only when the text is not empty.
            ListImageUtils.setTextIfNotEmpty(commentVipDesc, StringUtil.truncateByBytes(comment.vip_desc, VIP_DES_SUB_LONG));
        }
        mUserName.setText(comment.getUserNickNameForShow());
    }

    /**
     * The latest comment is shown as a hot comment, so its like count appears.
     */
    private void setTopPart(Comment comment) {
        if (comment != null) {
            setTopHeader(comment);
            setComment(comment, mCommentContent, true);
            setCommentPicData(comment);
        }
    }

    /**
     * Heights are unknown until the next layout pass, so a one-shot listener waits for it. The
     * listener removes itself first to run only once per call, then sets the guide line to the
     * bottom area's height minus cardLineOffset. Each call adds a fresh listener.
     */
    private void updateCardViewHeight() {
        mCommentContentAreaBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mCommentContentAreaBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int h = mCommentContentAreaBottom.getHeight();
                ViewGroup.LayoutParams params = mCardLineGuide.getLayoutParams();
                params.height = h - DimenUtils.getDimens(ResourceIds.cardLineOffset);


                mCardLineGuide.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        processLifeCycleDestroy();
    }

    public void processLifeCycleDestroy() {
        // Removing from the head until the list is empty calls onDestroy once per callback and
        // leaves the list empty. The loop re-checks size on each pass, so callbacks added during
        // onDestroy are also handled.
        while (mLifeCycleCallback.size() > 0) {
            ILifeCycleCallback iLifeCycleCallback = mLifeCycleCallback.remove(0);
            if (iLifeCycleCallback != null) {
                iLifeCycleCallback.onDestroy();
            }
        }
    }

    @Override
    public void registerLifeCycleCallback(ILifeCycleCallback iLifeCycleCallback) {
        if (iLifeCycleCallback != null && !mLifeCycleCallback.contains(iLifeCycleCallback)) {
            mLifeCycleCallback.add(iLifeCycleCallback);
        }
    }

    @Override
    public void setData(Comment[] mCommentChain, Item mNewsItem) {
        // An empty chain or a null item leaves the view untouched, title included.
        if (CollectionUtils.isEmptyArray(mCommentChain) || mNewsItem == null) {
            return;
        }
        setArticleTitle(mNewsItem);
        // The last element of the chain is the latest comment. When it has no parent,
        // setBottomPart is not called, so the bottom area keeps whatever visibility it already
        // had. A null latest comment leaves only the title filled.
        Comment mLatestComment = mCommentChain[mCommentChain.length - 1];
        if (mLatestComment != null) {
            if (mLatestComment.getParentComment() != null) {
                Comment mLatestCommentParent = mLatestComment.getParentComment();
                setTopPart(mLatestComment);
                setBottomPart(mLatestCommentParent);
            } else {
                setTopPart(mLatestComment);
            }
        }
    }

    @Override
    public void adaptDensity() {
    }

    public void setData(@NonNull Item item, @NonNull String url) {
        // This overload leaves all binding to PosterShareBinder, passing this view, the item and
        // the URL.
        PosterShareBinder.bindData(this, item, url);
    }

    @Override
    public void setData(String comments, Item newsItem) {

    }
}
