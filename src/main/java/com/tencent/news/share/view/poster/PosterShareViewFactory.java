/*
 * Maps a poster Type to the two views PosterShareLauncher2 puts together. createShareView returns
 * the inner content body, which may be null; createCardView returns the outer frame and never
 * returns null. Some content views come from routed services and are null when the service is not
 * registered. Picture, fixed-picture and long-video types get an EmptyShareView, so their card
 * carries the content. Card choice for the default types depends on remote config switches.
 */
package com.tencent.news.share.view.poster;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz_724.api.PosterProvider;
import com.tencent.news.commentlist.CommentShareViewFactory;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.ShareInfoHelper;
import com.tencent.news.tag.api.TagPosterProvider;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

public class PosterShareViewFactory {
    @Nullable
    public static PosterShareContent createShareView(Context context, @Type int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23478, (short) 2);
        if (redirector != null) {
            return (PosterShareContent) redirector.redirect((short) 2, context, type);
        }
        switch (type) {
            case Type.TEXT: {
                return new PosterTextShareView(context);
            }

            case Type.ARTICLE: {
                return new PosterArticleShareView(context);
            }

            case Type.WEIBO: {
                return new PosterWeiboShareView(context);
            }

            case Type.ARTICLE_DETAIL: {
                return new PosterArticleDetailShareView(context);
            }

            case Type.HOT_DETAIL: {
                return new PosterHotDetailShareView(context);
            }

            case Type.TOPIC_SUMMARY: {
                return new PosterSummaryShareView(context);
            }

            // POST_724 and TAG_POST_724 use the same provider but different factory methods: a
            // full poster versus a preview.
            case Type.POST_724: {
                PosterProvider provider = Services.get(PosterProvider.class);
                return provider != null ? provider.createPoster(context) : null;
            }

            case Type.TOPIC_TIME_LINE: {
                TagPosterProvider provider = Services.get(TagPosterProvider.class);
                return provider != null ? provider.getPosterView(context) : null;
            }

            case Type.TAG_POST_724: {
                PosterProvider provider = Services.get(PosterProvider.class);
                return provider != null ? provider.createPosterPreview(context) : null;
            }

            case Type.COMMENT: {
                CommentShareViewFactory provider = Services.get(CommentShareViewFactory.class);
                return provider != null ? provider.createSingleCommentShareView(context) : null;
            }

            case Type.REPLY_COMMENT: {
                CommentShareViewFactory provider = Services.get(CommentShareViewFactory.class);
                return provider != null ? provider.createReplyCommentShareView(context) : null;
            }

            case Type.IP_LONG_VIDEO: {
                return new EmptyShareView(context);
            }

            case Type.PICTURE:
            case Type.PICTURE_FIXED: {
                return new EmptyShareView(context);
            }
        }
        return null;
    }

    @NonNull
    public static PosterCard createCardView(Context context, @Type int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23478, (short) 3);
        if (redirector != null) {
            return (PosterCard) redirector.redirect((short) 3, context, type);
        }
        switch (type) {
            case Type.PICTURE_FIXED: {
                return new PosterShareFixedPictureCardView(context);
            }
            case Type.PICTURE: {
                return new PosterSharePictureCardView(context);
            }
            case Type.TOPIC_SUMMARY:
            case Type.TOPIC_TIME_LINE: {
                // Topic posters use the image card only when the context has a share image and
                // ratio; otherwise they use the default topic card.
                if (ShareInfoHelper.getShareImageAndRatio(context) != null) {
                    return new PosterShareTopicCardView(context);
                }
                return new PosterShareTopicDefaultCardView(context);
            }
            // These types always get the new-style card, whatever the remote flag says.
            case Type.TAG_POST_724:
            case Type.COMMENT: {
                return new PosterShareCardViewNew(context);
            }

            case Type.AVATAR_FRAME: {
                return new AvatarPosterShareView(context);
            }

            case Type.IP_LONG_VIDEO: {
                return new LongVideoPosterShareView(context);
            }

            case Type.POST_724: {
                return new PosterShareEmptyCardView(context);
            }

            // Covers TEXT, ARTICLE, ARTICLE_DETAIL, HOT_DETAIL, WEIBO, MEETING and REPLY_COMMENT.
            // MEETING gets its own card only when both remote flags are on; otherwise it falls
            // back to the new-style card, or the legacy card if new styles are off.
            default: {
                if (RemoteValueConfig.isNewShareStyleEnabled()) {
                    if (RemoteValueConfig.isUseMeetingStyleEnabled() && type == Type.MEETING) {
                        return new PosterShareCardViewMeeting(context);
                    }
                    return new PosterShareCardViewNew(context);
                } else {
                    return new PosterShareCardView(context);
                }
            }
        }
    }

    /**
     * Its int constants run from 0 to 15 and are passed around as plain ints.
     */
    public @interface Type {
        // 纯文本
        int TEXT = 0;
        // 单个文章
        int ARTICLE = 1;
        // 图集
        int PICTURE = 2;
        // 模板图集
        int PICTURE_FIXED = 3;
        // 详情页分享
        int ARTICLE_DETAIL = 4;
        // 热点详情页
        int HOT_DETAIL = 5;
        // 微话题页分享
        int WEIBO = 6;
        /**
         * Not requested directly; PosterShareLauncher2 substitutes it for non-picture types when
         * the item is a meeting poster.
         */
        int MEETING = 7;
        int POST_724 = 8;
        // 物料 topic-> topicSummary
        int TOPIC_SUMMARY = 9;
        // 物料 topic-> 时间轴
        int TOPIC_TIME_LINE = 10;
        // 标签主页:724
        int TAG_POST_724 = 11;
        //物料 评论
        int COMMENT = 12;
        // 头像框
        int AVATAR_FRAME = 13;
        // 回复评论
        int REPLY_COMMENT = 14;
        // IP长视频物料
        int IP_LONG_VIDEO = 15;
    }
}
