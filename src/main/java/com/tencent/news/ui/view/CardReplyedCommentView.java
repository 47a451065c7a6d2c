/*
 * Shows a reply under a comment inside a card. The second-to-last comment in an item's list
 * appears as a bold, tappable "@nick：" prefix followed by its text, with images hidden behind a
 * button. The last comment is turned into an item and shown in a link view below. setData drives
 * the whole display. The constructors inflate the layout and attach listeners that read
 * mOriginalItem, which setData assigns.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.CommonResIds;
import com.tencent.news.LayoutResIds;
import com.tencent.news.biz.weibo.api.WeiboStyleView;
import com.tencent.news.gallery.GalleryUtils;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.questions.view.ItemImageClickListener;
import com.tencent.news.questions.view.NineGridImageBinder;
import com.tencent.news.questions.view.NineGridLayout;
import com.tencent.news.ui.listitem.CommentJumpHelper;
import com.tencent.news.user.api.UserMediaHelper;
import com.tencent.news.utils.QAItemConverter;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于展示评论下的回复内容item
 */
public class CardReplyedCommentView extends FrameLayout {

    /**
     * Inflated root; setData makes the whole card open the last comment when tapped.
     */
    private View mRoot;
    private NineGridLayout mReplyedCommentImg;
    private TextView mReplyedCommentText;
    private WeiboStyleView weiBoArticleLinkView;
    private View mLine;

    /**
     * The reply shown as text: the entry just before the last one in the item's comment list.
     */
    private Comment mSecondComment;
    /**
     * Item built from the last comment; the link view's tap handler navigates with it.
     */
    private Item mOriginalItem;
    private CommentActionHelper mCommentListHelper;
    private Context mContext;
    private View mShowPicBtn;
    /**
     * Grid binder created on the first tap of the show-picture button and reused afterwards.
     */
    private NineGridImageBinder mNineGridLayoutAdapter;

    public CardReplyedCommentView(@NonNull Context context) {
        // Chains to the three-argument constructor so init runs exactly once.
        this(context, null);

    }

    public CardReplyedCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CardReplyedCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Views must be looked up first, because initListener dereferences the grid and the link
        // view.
        initView();
        initListener();
    }

    private void initListener() {
        mReplyedCommentImg.setItemImageClickListener(new ItemImageClickListener() {
            @Override
            public void onItemImageClick(Context context, AsyncImageView imgView, int index, ArrayList<Image> data) {
                // The preview opens on the grid's own data list, not the data argument, starting
                // at the tapped index.
                GalleryUtils.openImagePreview(mContext, mReplyedCommentImg.getDataList(), index, imgView);
            }
        });

        weiBoArticleLinkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Question-and-answer content wins: it opens a converted item with
                // insert_content_id set to the item's id. Otherwise an article opens by id, and
                // nothing happens when the id is empty too.
                if (mOriginalItem.getQAInfo() != null && !StringUtil.isEmpty(mOriginalItem.getQAInfo().questionId)) {
                    RouterFacade.requestForItem(mContext, QAItemConverter.convertQaToItem(mOriginalItem)).withString("insert_content_id", mOriginalItem.getId()).navigate();
                } else if (!StringUtil.isEmpty(mOriginalItem.getId())) {
                    JumpHelper.jumpToArticleExtended(mContext, mOriginalItem.getId(), "", false, null, mOriginalItem.getPageJumpType(), "", null);
                }
            }
        });
    }

    private void initView() {
        // attachToRoot is true, so the findViewById calls below search this view's new children.
        mRoot = LayoutInflater.from(mContext).inflate(LayoutResIds.resIdCardReplyedComment, this, true);
        mReplyedCommentText = (TextView) findViewById(CommonResIds.resIdReplyedCommentText);
        mReplyedCommentImg = (NineGridLayout) findViewById(CommonResIds.resIdReplyedCommentImg);
        mShowPicBtn = findViewById(CommonResIds.resIdShowPicBtn);
        mLine = findViewById(CommonResIds.resIdLine);
        weiBoArticleLinkView = (WeiboStyleView) findViewById(CommonResIds.resIdWeiboArticleLink);
    }

    private void setCommentImage(final List<Image> images) {
        // Hides the grid on every call, so images from an earlier setData stay hidden until the
        // button is tapped again.
        mReplyedCommentImg.setVisibility(GONE);
        if (images == null || CollectionUtils.isEmpty(images)) {
            mShowPicBtn.setVisibility(View.GONE);
        } else {

            mShowPicBtn.setVisibility(View.VISIBLE);
            // The listener captures this call's images; binding them to the grid waits until the
            // tap.
            mShowPicBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShowPicBtn.setVisibility(View.GONE);
                    mReplyedCommentImg.setVisibility(View.VISIBLE);
                    if (mNineGridLayoutAdapter == null) {
                        mNineGridLayoutAdapter = new NineGridImageBinder();
                    }
                    mReplyedCommentImg.setAdapter(mNineGridLayoutAdapter);
                    mReplyedCommentImg.setImagesData(images);
                    // The grid receives a new, empty Item rather than the card's item.
                    mReplyedCommentImg.setItem(new Item());
                    mReplyedCommentImg.startGif();
                }
            });

        }

    }

    public void setData(final Item item) {
        // A null item is treated the same as an empty comment list.
        List<Comment> allComments = item == null ? null : item.getAllComments();
        final int countOf = CollectionUtils.countOf(allComments);
        // Needs both the last comment and its predecessor. For example, with three comments, index
        // 2 becomes the link item and index 1 the shown reply; fewer than two hides the whole
        // view.
        if (countOf < 2) {
            setVisibility(GONE);
            return;
        }

        Comment commentL1 = CollectionUtils.lastOrNull(allComments);
        mSecondComment = allComments.get(allComments.size() - 2);
        // A null entry leaves the previously bound text, images and link in place.
        if (commentL1 == null || mSecondComment == null) {
            return;
        }
        // The prefix's length defines the range of both spans, so it must be built before them.
        String prefixNick = StringUtil.stripHtmlAndCollapse("@" + mSecondComment.getNick() + "：");
        String replyContent = StringUtil.stripHtmlAndCollapse(mSecondComment.getReplyContent());
        // 回复文字部分
        SpannableString ss = new SpannableString(prefixNick + replyContent);
        // Clickable range covering only the "@nick：" prefix; it opens that commenter's guest
        // space.
        ss.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                Class<UserMediaHelper> clazz = UserMediaHelper.class;
                String uin = mSecondComment.uin;
                String coral_uid = mSecondComment.coral_uid;
                String suid = mSecondComment.getSuid();
                // Resolves UserMediaHelper through Services and passes it the comment's uin,
                // coral_uid and suid, read when the span is tapped.
                Services.callMayNull(clazz, o -> {
                    openGuest(uin, coral_uid, suid, o);
                });
            }

            private void openGuest(String uin, String coral_uid, String suid, UserMediaHelper helper) {
                helper.openGuestSpaceWithBundle(getContext(), new GuestInfo(uin, coral_uid, suid), "", "", null);
            }


            // 不使用默认的链接样式
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }

        }, 0, prefixNick.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Makes the same prefix range bold.
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, prefixNick.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        mReplyedCommentText.setText(ss);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mReplyedCommentText.setMovementMethod(LinkMovementMethod.getInstance());

        // Taps on the text outside the nickname, or anywhere on the card, open the item's last
        // comment.
        final OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentJumpHelper.openLastComment(getContext(), item);
            }
        };
        mReplyedCommentText.setOnClickListener(clickListener);
        mRoot.setOnClickListener(clickListener);

        //图片
        setCommentImage(mSecondComment.getImages());
        // The last comment becomes the item and channel shown in the link view.
        mOriginalItem = CommentViewHelper.toItem(commentL1);
        String channel = CommentViewHelper.getChannelPrefix(commentL1);
        // Re-shows the link view and divider on every successful bind.
        weiBoArticleLinkView.setVisibility(VISIBLE);
        mLine.setVisibility(VISIBLE);
        weiBoArticleLinkView.setData(mOriginalItem, channel);
        weiBoArticleLinkView.setInnerStyle();
    }

    /**
     * Forwards GIF playback control to the reply's image grid.
     */
    public void startGif() {
        if (mReplyedCommentImg != null) {
            mReplyedCommentImg.startGif();
        }
    }

    public void stopGif() {
        if (mReplyedCommentImg != null) {
            mReplyedCommentImg.stopGif();
        }
    }
}
