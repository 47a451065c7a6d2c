/*
 * Decides whether a text-and-picture post on PubTextWeiboActivity may be published, then hands it
 * to PubTextWeiboSender. validate runs three checks on the same item (isInputEmpty, isWithinLimit,
 * hasMedia) and combines them with the activity's topic-only flag. submit forwards the item
 * without calling validate itself. Every method first asks PatchRedirectCenter for a redirector
 * under its own index; when one is returned, the call goes to it and the local body is skipped.
 */
package com.tencent.news.topic.pubweibo.presenter;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.pubweibo.pojo.TextPicWeibo;
import com.tencent.news.topic.pubweibo.PubTextWeiboActivity;
import com.tencent.news.topic.pubweibo.controller.PubTextWeiboSender;
import com.tencent.news.topic.pubweibo.error.ErrorCode;
import com.tencent.news.topic.pubweibo.mananger.PubLimitProvider;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

public class PubWeiboPresenter implements Presenter<TextPicWeibo, PubTextWeiboActivity> {
    /**
     * Page this presenter serves; validate reads its topic-only flag and treats a null activity as
     * the flag being off.
     */
    public PubTextWeiboActivity activity;

    public PubWeiboPresenter(PubTextWeiboActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5201, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, activity);
            return;
        }
        this.activity = activity;
    }

    @Override
    public void onDestory() {
        // There is no local cleanup, so the call does something only when a redirector is
        // registered.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5201, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
        }
    }

    /**
     * 是否既没有图片也没有文字
     *
     * @param pubItem PubTextWeiboActivity页面实体数据
     */
    public boolean hasContent(TextPicWeibo pubItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5201, (short) 3);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 3, this, pubItem)).booleanValue();
        }
        // Returns true only when there is no picture or GIF and mText is empty; pubItem must be
        // non-null because hasMedia reads its lists directly.
        return !hasMedia(pubItem) && StringUtil.isEmpty(pubItem.mText);
    }

    /**
     * 是否输入为空
     * @param pubItem PubTextWeiboActivity页面实体数据
     */
    public final boolean isInputEmpty(TextPicWeibo pubItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5201, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, this, pubItem)).booleanValue();
        }
        // A null item counts as empty, and whitespace-only input counts as empty because of the
        // trim; a non-null item is expected to carry a non-null mAllInput.
        return pubItem != null ? TextUtils.isEmpty(pubItem.mAllInput.trim()) : true;
    }

    /**
     * 是否未超出输入长度
     */
    public final boolean isWithinLimit(TextPicWeibo pubItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5201, (short) 5);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 5, this, pubItem)).booleanValue();
        }
        // Starts as true, so a null item or a null or empty input is always within the limit.
        boolean withinLimit = true;
        if (pubItem != null) {
            String text = pubItem.mAllInput;
            if (text != null && !text.isEmpty()) {
                // Only the trimmed length is compared, so a 12-character input with one space at
                // each end counts as 10.
                if (text.trim().length() > PubLimitProvider.getMaxTextLength()) {
                    withinLimit = false;
                }
            }
        }
        return withinLimit;
    }

    public ErrorCode validate(TextPicWeibo pubItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5201, (short) 2);
        if (redirector != null) {
            return (ErrorCode) redirector.redirect((short) 2, this, pubItem);
        }
        // A null item skips every check and returns this FAILURE.
        ErrorCode result = ErrorCode.FAILURE;
        if (pubItem != null) {
            //是否只能发布话题内容
            final boolean isTopicContentForForwardWb = activity != null && activity.isOnlyTopicContentForOriginWb();
            //是否输入为空
            final boolean isInputEmpty = isInputEmpty(pubItem);
            //是否未超出输入长度
            final boolean withinLimit = isWithinLimit(pubItem);
            //是否有图片
            final boolean hasMedia = hasMedia(pubItem);

            // Any of the three blocking states makes the result depend on media: it passes only if
            // within the limit and carrying media. Example: empty input plus one picture gives
            // SUCCESS, the same with no picture gives FAILURE, and text over the limit fails even
            // with pictures.
            if (isTopicContentForForwardWb || isInputEmpty || !withinLimit) { //只有以上状态下才不可发布
                if (withinLimit && hasMedia) { //支持置空输入框
                    result = ErrorCode.SUCCESS;
                } else {
                    result = ErrorCode.FAILURE;
                }

            } else {
                result = ErrorCode.SUCCESS;
            }

        }
        return result;
    }


    /**
     * @return boolean true 含有至少一张图片， false 没有图片
     */
    public final boolean hasMedia(TextPicWeibo pubItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5201, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6, this, pubItem)).booleanValue();
        }
        // Media means at least one local picture or at least one GIF; a null or empty picture list
        // falls through to the GIF check, and a null gifs list counts as none.
        if (CollectionUtils.isEmpty(pubItem.mPicLocalPaths)) {
            if (pubItem.gifs == null || pubItem.gifs.size() <= 0) {
                return false;
            }
        }
        return true;
    }

    public void submit(TextPicWeibo pubItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5201, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, pubItem);
            return;
        }
        // Hands the item to the shared PubTextWeiboSender instance; no validation happens here.
        PubTextWeiboSender.getInstance().sendWeibo(pubItem);
    }

}
