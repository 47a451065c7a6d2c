/*
 * Renders a compact link card for an article, weibo post, Q&A or comment target inside a weibo
 * detail. The card is an inflated layout with a thumbnail, a title, a topic block, a
 * deleted-content notice and a video badge. Callers feed it through setData for an Item,
 * setRelationData for a Relation or setCommentArticleLink for a Comment. Each of these picks a
 * title and image source by content type, then toggles which child views show. Every method and
 * constructor first asks PatchRedirectCenter for a redirector; when one exists it hands the call
 * over and skips its own body. The child view fields are filled only by initView, which the
 * constructors reach through init, so every binding method depends on construction having inflated
 * the layout.
 */
package com.tencent.news.topic.weibo.detail.graphic.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.biz.weibo.WeiboViewIds;
import com.tencent.news.biz.weibo.api.WeiboStyleView;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.Relation;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.view.WxArticleLabelHelper;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.textsize.CustomTextView;
import com.tencent.news.topic.api.TopicTextProvider;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class WeiBoArticleLinkView extends FrameLayout implements WeiboStyleView {
    private RelativeLayout mRoot;
    public View mTopicArticleArea;
    public TextView mTopicLabel;
    public TextView mTopicTitle;
    public TextView mArticleTitle = null;
    private AsyncImageView mArticlePic = null;
    private TextView mArticleDelInfo = null;
    private Context mContext = null;
    private TextView mStatus = null;
    private View mVideoIcon = null;
    private ViewGroup mWxArticleLabel = null;

    public WeiBoArticleLinkView(@NonNull Context context) {
        super(context);
        // When a redirector is present the constructor returns before storing the context or
        // inflating, so every child view field stays null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // mContext must be set before init because initView inflates the layout with it.
        this.mContext = context;
        init();
    }

    /**
     * Uses the item's single image when it has one, otherwise a fixed remote default image, so a
     * Q&A card has a URL to load; a null item also gets the default.
     */
    private String getQaImage(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this, item);
        }
        if (item != null && !StringUtil.isEmpty(item.getSingleImageUrl())) {
            return item.getSingleImageUrl();
        }
        return "https://news-bz-1258344701.shiply-cdn.qq.com/reshub/qqnews_ios/commonfile/20230228111709/wenda_xxh@2x.png";
    }

    /**
     * Q&A relations take their image from the inner item via getQaImage. isQa returns false for a
     * null item, so a relation without an item falls back to relation.getImgUrl().
     */
    private String getRelationImgUrl(Relation relation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this, relation);
        }
        if (isQa(relation.item)) {
            return getQaImage(relation.item);
        }
        return relation.getImgUrl();
    }

    /**
     * Prefers the relation's image and falls back to the item's single image when the relation URL
     * is empty; item.getRelation() is dereferenced directly, so it has to be non-null here.
     */
    private String getWeiBoTopicPicUrl(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this, item);
        }
        if (!TextUtils.isEmpty(item.getRelation().getImgUrl())) {
            return item.getRelation().getImgUrl();
        }
        return item.getSingleImageUrl();
    }

    /**
     * Same precedence as getWeiBoTopicPicUrl: the relation title wins when non-empty, otherwise
     * the item's own title is used.
     */
    private String getWeiBoTopicTitle(@NonNull Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this, item);
        }
        if (!TextUtils.isEmpty(item.getRelation().getTitle())) {
            return item.getRelation().getTitle();
        }
        return item.getTitle();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        initView();
    }

    /**
     * An item counts as Q&A when its QA info carries a non-empty questionId; a null item is never
     * Q&A.
     */
    private boolean isQa(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15, this, item);
        }
        if (item != null && !StringUtil.isEmpty(item.getQAInfo().questionId)) {
            return true;
        }
        return false;
    }

    /**
     * Loads the URL as a small image, using the shared small-image placeholder resource.
     */
    private void setArticlePicUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str);
            return;
        }
        this.mArticlePic.setUrl(str, ImageType.SMALL_IMAGE, DrawableResIds.smallImagePlaceholder);
    }

    /**
     * Builds the display title for a relation's inner item. Weibo items get the author nick
     * followed by a full-width colon, and a weibo post with no title gets fixed text: one text
     * when it has images, another otherwise. The built text goes to setRelationItemTitle, which
     * chooses between the topic block and the plain title, and the thumbnail uses the item's cover
     * image.
     */
    private void setRelationItemData(Item item, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item, str);
            return;
        }
        if (item == null) {
            return;
        }
        CharSequence appendUpLabelSimple = ListItemUtils.appendUpLabelSimple(item.getTitle(), str, item);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (item.isWeiBo()) {
            GuestInfo guestInfo = GuestInfoUtils.getGuestInfo(item);
            if (guestInfo != null) {
                String nick = guestInfo.getNick();
                if (!TextUtils.isEmpty(nick)) {
                    spannableStringBuilder.append((CharSequence) nick).append((CharSequence) "：");
                }
            }
            // The image-list check comes first so an untitled post with images gets the image-post
            // text; an untitled post without images falls to the else branch.
            if (!CollectionUtils.isEmpty(ListItemUtils.getImageList(item)) && TextUtils.isEmpty(item.getTitle())) {
                appendUpLabelSimple = "发布了图片动态";
            } else if (TextUtils.isEmpty(item.getTitle())) {
                appendUpLabelSimple = "发布了图文动态";
            }
        }
        spannableStringBuilder.append(appendUpLabelSimple);
        setRelationItemTitle(item, str, spannableStringBuilder);
        setArticlePicUrl(ListItemUtils.getCoverImageUrl(item));
    }

    /**
     * Topic articles that have a topic show the topic block and hide the plain title, preferring
     * the topic name (with its up label) over the built text. Everything else puts the built text
     * in mArticleTitle and hides the topic block, so after this call one of the two is visible and
     * the other is gone.
     */
    private void setRelationItemTitle(Item item, String str, SpannableStringBuilder spannableStringBuilder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, item, str, spannableStringBuilder);
            return;
        }
        if (item.isTopicArticle() && item.getTopic() != null) {
            String topicTpname = ListItemUtils.getTopicTpname(item);
            if (!StringUtil.isEmpty(topicTpname)) {
                this.mTopicTitle.setText(ListItemUtils.appendUpLabelSimple(topicTpname, str, item));
            } else {
                this.mTopicTitle.setText(spannableStringBuilder);
            }
            // bindTopicLabel runs as the callback with the TopicTextProvider service looked up
            // through Services.callMayNull.
            Services.callMayNull(TopicTextProvider.class, service -> bindTopicLabel(item, service));
            this.mArticleTitle.setVisibility(8);
            this.mTopicArticleArea.setVisibility(0);
            return;
        }
        this.mArticleTitle.setText(spannableStringBuilder);
        this.mArticleTitle.setVisibility(0);
        this.mTopicArticleArea.setVisibility(8);
    }

    /**
     * An empty id combined with non-empty text is treated as deleted content: the title and
     * thumbnail are hidden and the notice view shows the text instead. Any other combination
     * restores the title and thumbnail and hides the notice; for example, id "123" with any text
     * shows the normal card.
     */
    private void setupDelInfo(String str, CharSequence charSequence) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, str, charSequence);
            return;
        }
        if (TextUtils.isEmpty(str) && !TextUtils.isEmpty(charSequence)) {
            this.mArticleTitle.setVisibility(8);
            this.mArticlePic.setVisibility(8);
            this.mArticleDelInfo.setVisibility(0);
            this.mArticleDelInfo.setText(charSequence);
            return;
        }
        this.mArticleTitle.setVisibility(0);
        this.mArticlePic.setVisibility(0);
        this.mArticleDelInfo.setVisibility(8);
    }

    /**
     * Only the article title is resized; the topic title and label keep their sizes.
     */
    public void changeFontSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        CustomTextView.refreshTextSize(this.mContext, this.mArticleTitle, ResourceIds.articleTitleTextSize);
    }

    /**
     * Inflates the layout with this view as the attached parent, then caches the child views. It
     * runs during construction through init, and subclasses override it to style children after
     * calling super.initView().
     */
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        LayoutInflater.from(this.mContext).inflate(WeiboLayoutIds.articleLinkView, (ViewGroup) this, true);
        this.mRoot = (RelativeLayout) findViewById(WeiboViewIds.articleLinkRoot);
        this.mArticlePic = (AsyncImageView) findViewById(WeiboViewIds.articlePic);
        this.mArticleTitle = (TextView) findViewById(ResIds.articleTitle);
        this.mTopicArticleArea = findViewById(WeiboViewIds.topicArticleArea);
        this.mTopicTitle = (TextView) findViewById(WeiboViewIds.topicTitle);
        this.mTopicLabel = (TextView) findViewById(WeiboViewIds.topicLabel);
        this.mStatus = (TextView) findViewById(WeiboViewIds.status);
        this.mVideoIcon = findViewById(ResIds.videoIcon);
        this.mArticleDelInfo = (TextView) findViewById(WeiboViewIds.articleDelInfo);
        this.mWxArticleLabel = (ViewGroup) findViewById(ResIds.wxArticleLabel);
    }

    /**
     * Lets the provider fill mTopicLabel from the item's topic.
     */
    private void bindTopicLabel(Item item, TopicTextProvider service) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, item, service);
            return;
        }
        service.bindText(item.getTopic(), this.mTopicLabel);
    }

    /**
     * Requires a non-null comment with both an article id and a title; otherwise the whole card is
     * hidden. With valid data it only updates the thumbnail: the thumbnail is hidden when there is
     * no image URL and otherwise loaded with the fail bitmap as placeholder. No title text is set
     * here.
     */
    public void setCommentArticleLink(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, comment);
            return;
        }
        if (comment != null && !StringUtil.isEmpty(comment.article_id) && !StringUtil.isEmpty(comment.article_title)) {
            if (StringUtil.isEmpty(comment.article_imgurl)) {
                this.mArticlePic.setVisibility(8);
                return;
            } else {
                this.mArticlePic.setUrl(comment.article_imgurl, ImageType.SMALL_IMAGE, BackgroundImageUtils.getFailBitmap());
                return;
            }
        }
        setVisibility(8);
    }

    /**
     * Picks the title (str2) and image (str3) by content type. A comment weibo uses its first
     * comment's article, a text-picture weibo prefers relation fields, Q&A uses the QA image
     * fallback, and anything else uses the item's own title and single image. Branch order
     * matters: an item matching several types takes the first match.
     */
    @Override // com.tencent.news.biz.weibo.api.WeiboStyleView
    public void setData(Item item, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, item, str);
            return;
        }
        String str2;
        String str3;
        if (item == null) {
            return;
        }
        if (item.isCommentWeiBo()) {
            // getFirstComment() is dereferenced directly, so comment weibo items are expected to
            // carry a first comment.
            Comment firstComment = item.getFirstComment();
            str2 = firstComment.getArticleTitle();
            str3 = firstComment.article_imgurl;
        } else if (item.isTextPicWeiBo()) {
            str2 = getWeiBoTopicTitle(item);
            str3 = getWeiBoTopicPicUrl(item);
        } else if (isQa(item)) {
            str2 = item.getTitle();
            str3 = getQaImage(item);
        } else {
            str2 = item.getTitle();
            str3 = item.getSingleImageUrl();
        }
        // A card without a title is hidden as a whole rather than shown as an empty row.
        if (StringUtil.isEmpty(str2)) {
            setVisibility(8);
            return;
        }
        WxArticleLabelHelper.bindLabel(item, this.mWxArticleLabel, this.mArticleTitle);
        int i = DrawableResIds.smallImagePlaceholder;
        SpannableString spannableString = new SpannableString(str2);
        // Bolds the first str.length() characters of the title, with StyleSpan(1) being
        // Typeface.BOLD and flag 33 being SPAN_EXCLUSIVE_EXCLUSIVE. For example, a str of length 4
        // bolds indices 0 to 3, so str must not be longer than the title or setSpan throws.
        if (!TextUtils.isEmpty(str)) {
            spannableString.setSpan(new StyleSpan(1), 0, str.length(), 33);
        }
        this.mArticlePic.setUrl(str3, ImageType.SMALL_IMAGE, i);
        this.mArticleTitle.setText(spannableString);
        // The item id drives the deleted notice: an item with an empty id shows its title text in
        // the notice view instead of the normal card.
        setupDelInfo(item.getId(), spannableString);
        // The video badge shows only for the exact string "1"; null or any other value hides it.
        this.mVideoIcon.setVisibility("1".equals(item.getHasVideo()) ? 0 : 8);
        changeFontSize();
        ViewUtils.setVisibility(this.mStatus, 8);
    }

    /**
     * Clears the root's background by passing resource 0.
     */
    @Override // com.tencent.news.biz.weibo.api.WeiboStyleView
    public void setInnerStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        ViewUtils.setBackgroundRes(this.mRoot, 0);
    }

    /**
     * Takes one of three paths. A weibo inner item with an id goes through setRelationItemData. A
     * relation whose item is missing or lacks an id, title or article type renders from the
     * relation's own title, image and video flag. Any other item also goes through
     * setRelationItemData. After any of them the WX label is bound and the title size refreshed.
     */
    public void setRelationData(Relation relation, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, relation, str);
            return;
        }
        if (relation == null) {
            return;
        }
        if (relation.item != null && relation.item.isWeiBo() && !TextUtils.isEmpty(relation.item.getId())) {
            setRelationItemData(relation.item, str);
        } else if (relation.item == null || TextUtils.isEmpty(relation.item.getId()) || TextUtils.isEmpty(relation.item.getTitle()) || TextUtils.isEmpty(relation.item.getArticletype())) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append((CharSequence) relation.getTitle());
            // The length of titleIncludeAuthorAtStart sets how many leading title characters are
            // bolded, the same as str does in setData.
            if (!TextUtils.isEmpty(relation.titleIncludeAuthorAtStart)) {
                spannableStringBuilder.setSpan(new StyleSpan(1), 0, relation.titleIncludeAuthorAtStart.length(), 33);
            }
            this.mArticleTitle.setText(spannableStringBuilder);
            setArticlePicUrl(getRelationImgUrl(relation));
            // third-party articles get a non-empty marker id so the deleted notice is not shown
            setupDelInfo(relation.isThirdArticle() ? "[NotShowDel]" : relation.getId(), spannableStringBuilder);
            this.mVideoIcon.setVisibility("1".equals(relation.hasVideo) ? 0 : 8);
        } else {
            setRelationItemData(relation.item, str);
        }
        WxArticleLabelHelper.bindLabel(relation.item, this.mWxArticleLabel, this.mArticleTitle);
        changeFontSize();
    }

    public WeiBoArticleLinkView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.mContext = context;
        init();
    }

    public WeiBoArticleLinkView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5420, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.mContext = context;
        init();
    }
}
