/*
 * Builds a share card for a reply: an article title line, an original comment block and an
 * optional reply block, each with avatar, name, text and at most one scaled picture.
 * setData(Comment[], Item) drives the whole card. It sets the title, then takes the last comment
 * in the array and shows its parent as the original and itself as the reply, or only itself as the
 * original when it has no parent. Both picture blocks size their images through scaleMethod, which
 * caps the width at the screen and the height at 16/9 of that width. Callbacks added through
 * registerLifeCycleCallback are kept in a list and drained when the view detaches. Each
 * constructor and every method except setData(Item, String) first asks PatchRedirectCenter for a
 * redirector under its own id, and if one exists hands it the call and skips the normal body.
 */
package com.tencent.news.share.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallback;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry;
import com.tencent.news.CommonResIds;
import com.tencent.news.job.image.AsyncImageBroderView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.LayoutResIds;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentPicInfo;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.share.view.poster.PosterShareBinder;
import com.tencent.news.share.view.poster.PosterShareContent;
import com.tencent.news.skin.core.SkinInternalHelper;
import com.tencent.news.ui.emojiinput.utils.EmojiUtil;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.IconTextSpan;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.image.Scheme;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class NewReplyCommentShareView extends FrameLayout implements ILifeCycleCallbackEntry, PosterShareContent {
    /**
     * The log tag is kept as written; the shown code never reads it.
     */
    private static final String TAG = "NewSingleCommentShareView";
    private TextView articleTitleText;

    private TextView commentContent;

    private AsyncImageView commentPic;

    private TextView commentUpInfo;

    private AsyncImageBroderView commentUserIcon;

    private TextView commentUserName;
    /**
     * Set once in init; scaleMethod needs it for the screen size and setArticleTitleText needs it
     * for the span colours, so both depend on init having run.
     */
    private Context mContext;

    /**
     * Holds registered callbacks without duplicates. processLifeCycleDestroy empties it, so a
     * callback receives onDestroy at most once per registration.
     */
    private List<ILifeCycleCallback> mLifeCycleCallback = new ArrayList<ILifeCycleCallback>();

    private TextView originCommentContent;

    private AsyncImageView originCommentPic;

    private AsyncImageBroderView originCommentUserIcon;

    private TextView originCommentUserName;

    /**
     * All three constructors tag the view for skinning with whatever attributes they have, then
     * call init to inflate the layout and look up the child views.
     */
    public NewReplyCommentShareView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        SkinInternalHelper.setSkinAttrTag(this, context, null);
        init(context);
    }

    public NewReplyCommentShareView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeset);
            return;
        }
        SkinInternalHelper.setSkinAttrTag(this, context, attributeset);
        init(context);
    }

    public NewReplyCommentShareView(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeset, Integer.valueOf(i)});
            return;
        }
        SkinInternalHelper.setSkinAttrTag(this, context, attributeset);
        init(context);
    }

    /**
     * Inflates the layout into this FrameLayout and caches every child view. The casts require the
     * layout ids to point at views of these exact types, or a ClassCastException is thrown here.
     */
    private void init(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, context);
            return;
        }
        mContext = context;
        LayoutInflater.from(context).inflate(LayoutResIds.newReplyCommentShareView, this);
        originCommentUserIcon = (AsyncImageBroderView) findViewById(CommonResIds.originCommentUserIcon);
        originCommentUserName = (TextView) findViewById(CommonResIds.originCommentUserName);
        originCommentContent = (TextView) findViewById(CommonResIds.originCommentContent);
        originCommentPic = (AsyncImageView) findViewById(CommonResIds.originCommentPic);
        commentUserIcon = (AsyncImageBroderView) findViewById(CommonResIds.commentUserIcon);
        commentUserName = (TextView) findViewById(CommonResIds.commentUserName);
        commentContent = (TextView) findViewById(CommonResIds.commentContent);
        commentPic = (AsyncImageView) findViewById(CommonResIds.commentPic);
        commentUpInfo = (TextView) findViewById(CommonResIds.commentUpInfo);
        articleTitleText = (TextView) findViewById(CommonResIds.articleTitleText);
    }

    // 按屏幕宽度限制图片宽度，按 9:16 的比例限制图片高度
    private int[] scaleMethod(int origW, int origH) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 13);
        if (redirector != null) {
            return (int[]) redirector.redirect((short) 13, new Object[]{this, Integer.valueOf(origW), Integer.valueOf(origH)});
        }
        // maxWidth is the shorter screen side minus the card margin on both sides, so the result
        // does not change with orientation.
        int maxWidth = ScreenUtils.getMinDisplaySize(mContext) - DimenUtils.getDimenPixels(ResourceIds.commentShareViewMarginWidth)*2;
        // Divides before multiplying, so maxWidth is rounded down to a multiple of 9 first. For
        // example 1020 / 9 = 113, and 113 * 16 = 1808.
        int maxHeight = maxWidth / 9 * 16;
        int[] result = new int[2];
        result[0] = origW;
        result[1] = origH;
        // Shrinks width-first while keeping the aspect ratio. For example, with maxWidth 1020, a
        // 2040x3000 image becomes 1020x1500 (1020*3000/2040).
        if (maxWidth > 0 && result[0] > maxWidth) {
            result[1] = maxWidth * result[1] / result[0];
            result[0] = maxWidth;
        }
        // A second pass handles images that are still too tall. For example, 1000x4000 against
        // maxHeight 1808 becomes 452x1808 (1808*1000/4000). Zero sizes pass through unchanged, and
        // the callers hide the picture in that case.
        if (maxHeight > 0 && result[1] > maxHeight) {
            result[0] = maxHeight * result[0] / result[1];
            result[1] = maxHeight;
        }
        return result;
    }

    private void setArticleTitleText(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, item);
            return;
        }
        String title = item.getTitle();
        // Weibo items get an "@nick：" prefix. An empty weibo title is replaced by a fixed phrase
        // that depends on whether the post is a picture post or a video post.
        if(item.isWeiBo()){
            String weiboPrefix = "@"+ GuestInfoUtils.getNick(item) + "：";
            if(StringUtil.isEmpty(title)){
                title = weiboPrefix + (item.isTextPicWeiBo()?"发布了图片":"发布了视频");
            }else{
                title = weiboPrefix + title;
            }
        }
            // The "原文: " tag is inserted ahead of the title and styled as an icon-like label over
            // exactly its own length, from 0 to tag.length().
            String tag = "原文: ";
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
            spannableStringBuilder.insert(0, tag);
            spannableStringBuilder.setSpan(new IconTextSpan(ContextCompat.getColor(mContext, ResColors.spanPrimaryColor),
                            ContextCompat.getColor(mContext, ResColors.spanSecondaryColor), tag),
                    0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            articleTitleText.setText(spannableStringBuilder);
    }

    /**
     * Fills one comment text view; setOriginPart and setReplyPart share it, passing their own
     * TextView. A null view does nothing. A null comment or blank reply content hides the view, so
     * an empty text row takes up no space.
     */
    private void setComment(Comment comment, TextView view){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, comment, view);
            return;
        }
        if(view != null) {
            if (comment != null) {
                String orignaContent = comment.getReplyContent();
                CharSequence content = orignaContent;
                if (StringUtil.isBlank(orignaContent)) {
                    view.setVisibility(View.GONE);
                } else {
                    // Comments whose cattr is "qa" carry HTML, so the tags are stripped before
                    // display.
                    if ("qa".equals(comment.getCattr())) {
                        content = StringUtil.stripHtmlTags(orignaContent);
                    }
                    view.setVisibility(View.VISIBLE);
                    // When the comment is bound to a topic, the topic name is built into the text
                    // as a tag through ListItemUtils; otherwise the plain content is shown.
                    view.setText(comment.haveBindTopic()
                            ? ListItemUtils.buildTopicTag(getContext(), content, comment.getBindTpname(), null)
                            : content);
                    // Runs after setText because it takes the view rather than a string, and so
                    // works on the text already set.
                    EmojiUtil.replaceEmojiText(view, false);
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置原评论的图片部分
     */
    private void setCommentPicData(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, comment);
            return;
        }
        // Shows only the first picture of the comment. The view is hidden whenever there is no
        // picture or the first picture's URL is empty.
        if(comment == null || !comment.isHasPic()){
            originCommentPic.setVisibility(View.GONE);
            return;
        }
        CommentPicInfo cpi = comment.getFirstPicInfo();
        if (cpi == null || cpi.getUrl().length() < 1) {
            originCommentPic.setVisibility(View.GONE);
            return;
        }
        String url = "";
        int w = 0;
        int h = 0;
        try {
            // Prefers the original dimensions and falls back to the display dimensions. Any
            // exception while reading or parsing is logged and leaves w and/or h at 0, which makes
            // the picture hide further down.
            if (cpi.getOrigWidth().length() > 0 && cpi.getOrigHeight().length() > 0) {
                w = Integer.valueOf(cpi.getOrigWidth());
                h = Integer.valueOf(cpi.getOrigHeight());
            } else {
                w = Integer.valueOf(cpi.getWidth());
                h = Integer.valueOf(cpi.getHeight());
            }
        } catch (Exception e) {
            SLog.e(e);
        }
        url = cpi.getUrl();
        // 本地路径的图片重新读取原始大小
        if (comment.getCommentType() == 5) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(url, options);
            url = Scheme.FILE.wrap(url);
            w = options.outWidth;
            h = options.outHeight;
            // 没有原图信息时，用本地图片的地址和大小补上
            if (TextUtils.isEmpty(cpi.getOrigUrl())) {
                cpi.setOrigUrl(url);
                cpi.setOrigWidth(String.valueOf(w));
                cpi.setOrigHeight(String.valueOf(h));
            }
        }
        int[] wh = scaleMethod(w, h);
        w = wh[0];
        h = wh[1];
        // A zero in either dimension, whether from missing metadata, a parse failure or an empty
        // file, hides the picture instead of laying out a zero-sized view.
        if (w == 0 || h == 0) {
            originCommentPic.setVisibility(View.GONE);
            return;
        }
        // Uses the generic LayoutParams type, so the original picture works under any parent. New
        // params are created only when the view has none yet.
        ViewGroup.LayoutParams lp = originCommentPic.getLayoutParams();
        if(lp == null){
             lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.width = w;
        lp.height = h;
        originCommentPic.setLayoutParams(lp);
        originCommentPic.setVisibility(View.VISIBLE);

        // Loads the URL as a small image, with a colour placeholder shown while it loads.
        originCommentPic.setUrl(url, ImageType.SMALL_IMAGE, ResColors.picPlaceholderColor);
    }

    /**
     * 设置回复评论的图片部分
     */
    private void setCommentPicData2(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, comment);
            return;
        }
        if (comment == null || !comment.isHasPic()) {
            commentPic.setVisibility(View.GONE);
            return;
        }
        CommentPicInfo cpi = comment.getFirstPicInfo();
        if (cpi == null || cpi.getUrl().length() < 1) {
            commentPic.setVisibility(View.GONE);
            return;
        }
        String url = "";
        int w = 0;
        int h = 0;
        try {
            if (cpi.getOrigWidth().length() > 0 && cpi.getOrigHeight().length() > 0) {
                w = Integer.valueOf(cpi.getOrigWidth());
                h = Integer.valueOf(cpi.getOrigHeight());
            } else {
                w = Integer.valueOf(cpi.getWidth());
                h = Integer.valueOf(cpi.getHeight());
            }
        } catch (Exception e) {
            SLog.e(e);
        }
        url = cpi.getUrl();
        // 本地路径的图片重新读取原始大小
        if (comment.getCommentType() == 5) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(url, options);
            url = Scheme.FILE.wrap(url);
            w = options.outWidth;
            h = options.outHeight;
            // 没有原图信息时，用本地图片的地址和大小补上
            if (TextUtils.isEmpty(cpi.getOrigUrl())) {
                cpi.setOrigUrl(url);
                cpi.setOrigWidth(String.valueOf(w));
                cpi.setOrigHeight(String.valueOf(h));
            }
        }
        int[] wh = scaleMethod(w, h);
        w = wh[0];
        h = wh[1];
        if (w == 0 || h == 0) {
            commentPic.setVisibility(View.GONE);
            return;
        }
        // Unlike the original-picture path, this cast requires commentPic's parent to supply
        // LinearLayout.LayoutParams; any other parent type would throw here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) commentPic.getLayoutParams();
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.width = w;
        lp.height = h;
        commentPic.setLayoutParams(lp);
        commentPic.setVisibility(View.VISIBLE);
        commentPic.setUrl(url, ImageType.SMALL_IMAGE, ResColors.picPlaceholderColor);
    }

    /**
     * Sets the original comment's header, text and picture. Nothing is touched when the comment is
     * null.
     */
    private void setOriginPart(Comment comment){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, comment);
            return;
        }
        if(comment != null) {
            setOriginPartHeader(comment);
            setComment(comment, originCommentContent);
            setCommentPicData(comment);
        }
    }

    private void setOriginPartHeader(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, comment);
            return;
        }
        if (comment == null) {
            return;
        }
        // The avatar is loaded only when a head URL exists; otherwise the icon keeps what it
        // already shows. The sex-based avatar resource is passed to setUrl along with the URL.
        String pic_url = comment.getHeadUrl();
        if (!TextUtils.isEmpty(pic_url)) {
            originCommentUserIcon.setUrl(pic_url, ImageType.LIST_ICON_IMAGE, GuestInfoUtils.getAvatarResBySex(comment.getSex()));
        }
        originCommentUserName.setText(comment.getUserNickNameForShow());
    }

    /**
     * Besides the header, text and picture, the reply block shows the like count, formatted by
     * StringUtil.formatCount and followed by " 获赞".
     */
    private void setReplyPart(Comment comment){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, comment);
            return;
        }
        if(comment != null) {
            setReplyPartHeader(comment);
            setComment(comment, commentContent);
            setCommentPicData2(comment);

            String agreeText = StringUtil.formatCount(comment.getAgreeCount()) + " 获赞";
            commentUpInfo.setText(agreeText);
        }
    }

    /**
     * Mirrors setOriginPartHeader, but writes to the reply avatar and name views.
     */
    private void setReplyPartHeader(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, comment);
            return;
        }
        if (comment == null) {
            return;
        }
        String pic_url = comment.getHeadUrl();
        if (!TextUtils.isEmpty(pic_url)) {
            commentUserIcon.setUrl(pic_url, ImageType.LIST_ICON_IMAGE, GuestInfoUtils.getAvatarResBySex(comment.getSex()));
        }
        commentUserName.setText(comment.getUserNickNameForShow());
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Detaching triggers the destroy pass, so callbacks are released as soon as the card
        // leaves the window.
        super.onDetachedFromWindow();
        processLifeCycleDestroy();
    }

    public void processLifeCycleDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Removes each callback from the front before calling it. This guarantees the loop ends
        // with an empty list, and any callback registered during onDestroy is drained in the same
        // pass.
        while (mLifeCycleCallback.size() > 0) {
            ILifeCycleCallback callback = mLifeCycleCallback.remove(0);
            if (callback != null) {
                callback.onDestroy();
            }
        }
    }

    @Override
    public void registerLifeCycleCallback(ILifeCycleCallback cb) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, cb);
            return;
        }
        // Ignores null and duplicates, so a callback registered twice is still destroyed only
        // once.
        if (cb != null && !mLifeCycleCallback.contains(cb)) {
            mLifeCycleCallback.add(cb);
        }
    }

    @Override
    public void setData(String comment, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, comment, item);
        }
    }

    @Override
    public void setData(Comment[] comment, Item needDownLoadeItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, comment, needDownLoadeItem);
            return;
        }

        // An empty array or a null item leaves the card untouched; the title is not set either.
        if (CollectionUtils.isEmptyArray(comment) || needDownLoadeItem == null) {
            return;
        }
        setArticleTitleText(needDownLoadeItem);
        // Only the last element is used. With a parent, the parent fills the original block and
        // this comment the reply block. Without one, only the original block is filled, and the
        // reply views keep their inflated contents.
        Comment itemComment = comment[comment.length-1];
        if (itemComment != null) {
            if (itemComment.getParentComment() != null) {
                setOriginPart(itemComment.getParentComment());
                setReplyPart(itemComment);
            } else {
                setOriginPart(itemComment);
            }
        }
    }

    /**
     * Has no body of its own; the view only changes here when a redirector handles the call.
     */
    @Override
    public void adaptDensity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14980, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
        }
    }

    /**
     * This overload does not check for a redirector. It hands the item and share target straight
     * to PosterShareBinder, which binds them to this view.
     */
    public void setData(@NonNull Item item, @NonNull String shareTarget) {
        PosterShareBinder.bindData(this, item, shareTarget);
    }

}
