/*
 * Converts one official letter, an ordered list of typed sub-items decoded by Gson, into the
 * ChatMsg model used by ordinary private chat. tarceToPrivateLetterMode checks that there are
 * sub-items and a sender, then calls toChatMsg. toChatMsg prepends a styled title, walks the
 * sub-items in order into one SpannableStringBuilder, and remembers the last image URL. The
 * finished text and the image flag decide the message type. getOuterMsg gives a flat preview
 * string for list rows. Each method first asks PatchRedirectCenter for a redirector; if one is
 * returned, the call is handed to it and the method's own body is skipped.
 */
package com.tencent.news.ui.my.msg.model;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.LineHeightSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.chat.ChatUrlSpan;
import com.tencent.news.model.pojo.ChatMsg;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.my.chat.ChatTextFormatter;
import com.tencent.news.ui.my.msg.util.CopyTextDialog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;

import java.io.Serializable;
import java.util.List;

import kotlin.Pair;

/** 官方私信 */
public class OfficialLetterItem implements Serializable {
  private static final long serialVersionUID = 5411523225764088029L;
  /**
   * These are the msgType codes set by toChatMsg: "0" means no image, "1" an image with empty
   * text, and "2" an image plus text.
   */
  public static final String MSG_TYPE_ONLY_PIC = "1";
  public static final String MSG_TYPE_PIC_TEXT = "2";
  public static final String MSG_TYPE_TXT = "0";

  public String uid;
  public String msg_id;
  public String msg_type;
  public String ctime;
  /**
   * Read from the JSON key content_type and passed to ChatMsg.isCardMsg, which decides whether
   * link sub-items become card link fields or inline clickable text.
   */
  @SerializedName("content_type")
  public String contentType;
  /**
   * The sender. tarceToPrivateLetterMode returns null without it, and isOther compares its uin
   * with the logged-in user's.
   */
  public GuestInfo guestInfo;
  /**
   * The list order is the order in which text pieces are appended, except the title, which is
   * always placed first.
   */
  public List<OfficialLetterSubItem> msg;

  public OfficialLetterItem() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(236, (short) 1);
    if (redirector != null) {
      redirector.redirect((short) 1, this);
    }
  }

  /**
   * Returns an empty string when there is no sender info.
   */
  public String getUin() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(236, (short) 11);
    if (redirector != null) {
      return (String) redirector.redirect((short) 11, this);
    }
    return guestInfo != null ? guestInfo.getUin() : "";
  }

  /**
   * Image sub-items become the "[图片]" placeholder and txt sub-items are appended raw; title, link
   * and copy sub-items are left out. For example, [img, txt "hi"] gives "[图片]hi", and a null or
   * empty list gives "".
   */
  public String getOuterMsg() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(236, (short) 2);
    if (redirector != null) {
      return (String) redirector.redirect((short) 2, this);
    }
    if (CollectionUtils.isEmpty(msg)) {
      return "";
    }
    StringBuilder tmpS = new StringBuilder();
    for (OfficialLetterSubItem subItem : msg) {
      if (subItem == null) continue;
      if (subItem.isImg()) {
        tmpS.append("[图片]");
      } else if (subItem.isTxt()) {
        tmpS.append(subItem.m_value);
      }
    }
    return tmpS.toString();
  }

  /**
   * Returns false only when StringUtil.isEqualNonEmpty matches the logged-in uin with the sender's
   * uin. Missing guest info on either side becomes an empty uin. The flag is passed on to every
   * ChatUrlSpan built for this message.
   */
  private boolean isOther() {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(236, (short) 5);
    if (redirector != null) {
      return (Boolean) redirector.redirect((short) 5, this);
    }
    GuestInfo guestInfo = UserInfoManager.getGuestInfo();
    String selfUin = (guestInfo != null) ? guestInfo.uin : "";
    return (!StringUtil.isEqualNonEmpty(selfUin, this.guestInfo != null ? this.guestInfo.uin : ""));
  }

  /** 转换为普通私信消息 */
  public ChatMsg tarceToPrivateLetterMode(Context context) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(236, (short) 3);
    if (redirector != null) {
      return (ChatMsg) redirector.redirect((short) 3, this, context);
    }
    if (CollectionUtils.isEmpty(msg) || guestInfo == null) {
      return null;
    }
    OfficialLetterSubItem first = this.msg.get(0);
    if (first == null) {
      return null;
    }

    ChatMsg chatMsg = toChatMsg(context, msg, isOther(), contentType);
    if (chatMsg != null) {
      chatMsg.time = ctime;
      chatMsg.sender = guestInfo.getNick();
      chatMsg.senderHead = guestInfo.getHead_url();
      chatMsg.msgId = msg_id;
      chatMsg.uin = guestInfo.getUin();
      chatMsg.uid = uid;
      chatMsg.isOfficialLetter = true;
    }
    return chatMsg;
  }

  /**
   * The caller must pass a non-empty list, because data.get(0) is read first. Sub-items with an
   * empty value are skipped. With several images, the last one's URL wins. For card content,
   * linkPair holds the result of the last link sub-item, even when that result is null.
   */
  public static ChatMsg toChatMsg(Context context, List<OfficialLetterSubItem> data, boolean isOther, final String content_type) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(236, (short) 4);
    if (redirector != null) {
      return (ChatMsg) redirector.redirect((short) 4,
          new Object[]{context, data, Boolean.valueOf(isOther), content_type});
    }
    OfficialLetterSubItem first = data.get(0);
    if (first == null) {
      return null;
    }
    String imgUrl = "";
    boolean hasImg = false;
    SpannableStringBuilder spannableString = new SpannableStringBuilder();
    Pair<String, String> linkPair = null;
    boolean hasCopy = false;

    //添加标题
    buildTitleIfNeeded(spannableString, data);

    // 遍历处理文本图片
    for (OfficialLetterSubItem subItem : data) {
      // Title sub-items match none of the branches below, so they are not appended a second time.
      if (subItem == null || StringUtil.isEmpty(subItem.m_value)) continue;

      // 图片
      if (subItem.isImg()) {
        imgUrl = subItem.m_value;
        hasImg = true;
      }
      // 文本
      else if (subItem.isTxt()) {
        // When the whole value parses as an http URI, the entire string becomes one clickable
        // span. Otherwise linkifyUrls looks for URLs embedded inside the text.
        if (StringUtil.isHttpUri(Uri.parse(subItem.m_value))) {
          // 带下划线可点击的URL
          SpannableString ss = new SpannableString(subItem.m_value);
          ClickableSpan clickableSpan = new ChatUrlSpan(context, subItem.m_value, subItem.m_value, isOther);
          ss.setSpan(clickableSpan, 0, subItem.m_value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
          spannableString.append(ss);
        } else {
          CharSequence cs = ChatTextFormatter.linkifyUrls(subItem.m_value, context, isOther);
          spannableString.append(cs);
        }
      }
      //link 文本
      else if (subItem.isLink()) {
          // 卡片消息只记录链接文字和地址，否则拼成可点击的链接文字
          if (ChatMsg.isCardMsg(content_type)) {
            // For card messages the link is not appended to the text; its text and URL are stored
            // later in linkText and linkUrl.
            linkPair = getLinkPair(subItem.m_value);
          } else {
            SpannableString ss = getLinkPairSpannable(context, subItem.m_value, isOther);
            if (ss != null) {
              spannableString.append(ss);
            }
          }
      } else if (subItem.isCopy()) {
        SpannableString ss = getLinkPairPopSpannable(context, subItem.m_value);
        if (ss != null) {
          // Only set when a span was actually built. It becomes chatMsg.enableMovementMethod.
          hasCopy = true;
          spannableString.append(ss);
        }
      }
    }

    // 最后，根据是否只有文本，是否只有图片，是否都有来设置消息类型
    ChatMsg chatMsg = new ChatMsg();
    // setMsg receives the plain string, while spanMsg keeps the spans for display.
    chatMsg.setMsg(spannableString.toString());
    chatMsg.spanMsg = spannableString;
    chatMsg.msgType = MSG_TYPE_TXT;
    chatMsg.contentType = content_type;
    // Without an image the type stays "0", even if the text is empty. A title counts as text, so a
    // title plus an image gives "2" with imgUrlInMsgHeader, not "1".
    if (hasImg) {
      if (TextUtils.isEmpty(spannableString)) {
        chatMsg.msgType = MSG_TYPE_ONLY_PIC;
        chatMsg.imgUrl = imgUrl;
      } else {
        chatMsg.msgType = MSG_TYPE_PIC_TEXT;
        chatMsg.imgUrlInMsgHeader = imgUrl;
      }
    }
    if (linkPair != null) {
      chatMsg.linkText = linkPair.getFirst();
      chatMsg.linkUrl = linkPair.getSecond();
    }
    chatMsg.enableMovementMethod = hasCopy;
    return chatMsg;
  }

  /**
   * Only the first title sub-item is used. With no title, "" is passed and maybeAppendTitle adds
   * nothing.
   */
  private static void buildTitleIfNeeded(SpannableStringBuilder spannableString, List<OfficialLetterSubItem> data) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(236, (short) 6);
    if (redirector != null) {
      redirector.redirect((short) 6, spannableString, data);
      return;
    }
    OfficialLetterSubItem titleItem = null;
    for (OfficialLetterSubItem itemTmp : data) {
      if (null != itemTmp) {
        if (itemTmp.isTitle()) {
          titleItem = itemTmp;
          break;
        }
      }
    }

    maybeAppendTitle(spannableString, titleItem != null ? titleItem.m_value : "");
  }

  //标题样式：放大、加粗，并在标题行下方增加行高
  public static class ChatTitleSpan extends RelativeSizeSpan implements LineHeightSpan {
    private int extraLineHeight;
    /**
     * The title length including its trailing newline. The title always starts the builder, so
     * this is also the title's end offset in the whole text.
     */
    private int spanLength;
    public ChatTitleSpan(float size, int lineHeight, int length) {
      super(size);
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(235, (short) 1);
      if (redirector != null) {
        redirector.redirect((short) 1,
            new Object[]{this, Float.valueOf(size), Integer.valueOf(lineHeight), Integer.valueOf(length)});
        return;
      }
      extraLineHeight = lineHeight;
      spanLength = length;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(235, (short) 3);
      if (redirector != null) {
        redirector.redirect((short) 3, this, text, Integer.valueOf(start), Integer.valueOf(end),
            Integer.valueOf(spanstartv), Integer.valueOf(lineHeight), fm);
        return;
      }
      // Only the title's last line matches, so a wrapped title gets extra space once, below its
      // final line.
      if (end != spanLength) {
        return;
      }
      int height = fm.descent - fm.ascent;
      if (height <= 0) {
        return ;
      }
      // The extra space is added by pushing the descent down. For example, ascent -30, descent 8
      // and extra 12 give height 38, so the descent becomes -30 + 50 = 20.
      fm.descent = fm.ascent + (height + extraLineHeight);

    }

    @Override
    public void updateDrawState(@NonNull TextPaint textPaint) {
      IPatchRedirector redirector = PatchRedirectCenter.getRedirector(235, (short) 2);
      if (redirector != null) {
        redirector.redirect((short) 2, this, textPaint);
        return;
      }
      super.updateDrawState(textPaint);
      // Fake bold thickens the current typeface's strokes instead of switching to a bold typeface.
      textPaint.setFakeBoldText(true);
    }
  }

  //添加title item, 没有title直接abort
  private static void maybeAppendTitle(SpannableStringBuilder builder, @Nullable String title) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(236, (short) 7);
    if (redirector != null) {
      redirector.redirect((short) 7, builder, title);
      return;
    }
    if (TextUtils.isEmpty(title)) {
      return;
    }
    title = title + "\n";
    SpannableString ss = new SpannableString(title);
    //文字放大 15 / 14 倍
    ChatTitleSpan span = new ChatTitleSpan(1.07143f, DimenUtils.getDimensionPixel(ResourceIds.chat_title_line_spacing), title.length());
    ss.setSpan(span, 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    builder.append(ss);
  }


 /**
   * @param text link字符串，格式为 [link](url)
   * @return pair.first: link , pair.second:url
   */
  private static Pair<String, String> getLinkPair(String text) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(236, (short) 10);
    if (redirector != null) {
      return (Pair) redirector.redirect((short) 10, text);
    }
    if (StringUtil.isEmpty(text)) {
      return null;
    }
    //文本
    int firstIdx = text.indexOf("[") + 1;
    int lastIdx = text.indexOf("]");
    String title = null;
    if (StringUtil.isIndexInRange(text, firstIdx) && StringUtil.isIndexInRange(text, lastIdx) &&  firstIdx < lastIdx) {
      title = text.substring(firstIdx, lastIdx);
    }
    //链接
    firstIdx = text.indexOf("(") + 1;
    lastIdx = text.indexOf(")");
    String url = null;
    if (StringUtil.isIndexInRange(text, firstIdx) && StringUtil.isIndexInRange(text, lastIdx) && firstIdx < lastIdx) {
      url = text.substring(firstIdx, lastIdx);
    }
    return title != null && url != null ?  new Pair<>(title, url) : null;
  }

  //解析类似于[系统关键字](url)的文本，生成可点击的链接文字
  private static SpannableString getLinkPairSpannable(final Context context, String text, final boolean isOther) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(236, (short) 9);
    if (redirector != null) {
      return (SpannableString) redirector.redirect((short) 9, new Object[]{context, text, Boolean.valueOf(isOther)});
    }
    //text
    Pair<String, String> linkPair = getLinkPair(text);
    if (null == linkPair) {
      return null;
    }
    final String linkString = linkPair.getFirst();
    final String urlString = linkPair.getSecond();

    SpannableString spannableString = new SpannableString(linkString);
    spannableString.setSpan(new ChatUrlSpan(context, linkString, urlString, isOther), 0, linkString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return spannableString;
  }

  //整段文字带下划线和皮肤颜色，点击弹出复制
  private static SpannableString getLinkPairPopSpannable(final Context context, String text) {
    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(236, (short) 8);
    if (redirector != null) {
      return (SpannableString) redirector.redirect((short) 8, context, text);
    }
    boolean noEmpty = !TextUtils.isEmpty(text);
    if (!noEmpty) {
      return null;
    }

    SpannableString spannableString = new SpannableString(text);
    final CopyTextDialog copyTextDialog = new CopyTextDialog();
    copyTextDialog.setText(text);
    ClickableSpan clickableSpan = new ClickableSpan() {
      {
        IPatchRedirector spanRedirector = PatchRedirectCenter.getRedirector(234, (short) 1);
        if (spanRedirector != null) {
          spanRedirector.redirect((short) 1, this, copyTextDialog, context);
        }
      }

      @Override
      public void onClick(@NonNull View view) {
        IPatchRedirector spanRedirector = PatchRedirectCenter.getRedirector(234, (short) 2);
        if (spanRedirector != null) {
          spanRedirector.redirect((short) 2, this, view);
          return;
        }
        copyTextDialog.showCopyDialog(context);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint textPaint) {
        IPatchRedirector spanRedirector = PatchRedirectCenter.getRedirector(234, (short) 3);
        if (spanRedirector != null) {
          spanRedirector.redirect((short) 3, this, textPaint);
          return;
        }
        super.updateDrawState(textPaint);
        // The color is read from the skin attribute each time the span is drawn, so it follows the
        // context's current skin.
        int contextColor = SkinHelper.getContextColor(context, AttrRes2.copy_link_color);
        textPaint.setColor(contextColor);
        textPaint.setUnderlineText(true);
        // Style 0 is Typeface.NORMAL.
        StyleSpan styleSpan = new StyleSpan(0);
        styleSpan.updateDrawState(textPaint);
      }
    };
    spannableString.setSpan(clickableSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    return spannableString;
  }


}
