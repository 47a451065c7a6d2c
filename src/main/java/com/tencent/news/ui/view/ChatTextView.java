/*
 * Renders one chat message as a RelativeLayout holding a text view, a square masked image, a 16:9
 * header image and a card link row, all inflated once in initView. setText shows the message's
 * text and header image. The image setters switch the same view to image mode, and each mode hides
 * the other's main content. initListener wires gestures from the bound ChatMsg: a long-press copy
 * dialog behind a remote switch, card messages routing every click to the link URL, and for other
 * messages a touch listener that highlights a pressed ChatUrlSpan plus a header image tap that
 * opens a preview. Methods first ask PatchRedirectCenter for a redirector, and when one is
 * returned the call is handed to it and the rest of the body is skipped.
 */
package com.tencent.news.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.biz.msg.MsgViewIds;
import com.tencent.news.biz.msg.MsgStyleIds;
import com.tencent.news.chat.ChatLinkHandler;
import com.tencent.news.chat.ChatUrlSpan;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.BoolResIds;
import com.tencent.news.gallery.GalleryUtils;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.ChatMsg;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.imageplaceholder.ImagePlaceHolderController;
import com.tencent.news.ui.my.chat.ChatTextFormatter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.windowsize.WindowSizeUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatTextView extends RelativeLayout {
    /**
     * Set once in the static block: the platform's scaled touch slop for the application context,
     * or 0 when a redirector takes over class setup.
     */
    private static final int CLICK_THRESHOLD;

    private Context mContext;
    private TextView mTextView;
    private View mCardLinkView;
    private TextView mCardTv;
    public ThemeSettingsHelper themeSettingsHelper;
    private MaskImageView mMaskImageView;
    private AsyncImageView mMsgIv;
    /**
     * Side of the square mask image in pixels. 0 means it has not yet been read from resources;
     * setImageSize loads it lazily on first use.
     */
    private int mMaskViewWidth;
    /**
     * Message last bound by setText or initListener. The card check, the card click and the header
     * image preview read it when they run, not when the listeners were attached.
     */
    private ChatMsg mChatMsg;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25);
            CLICK_THRESHOLD = 0;
        } else {
            CLICK_THRESHOLD = ViewConfiguration.get(AppUtil.getGlobalApplication()).getScaledTouchSlop();
        }
    }

    public ChatTextView(Context context) {
        this(context, (AttributeSet) null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ChatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * Only this three-argument constructor builds the view; the shorter ones chain into it, so
     * initView runs once per instance.
     */
    public ChatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        themeSettingsHelper = null;
        initView(context);
    }

    /**
     * A null tag is ignored rather than clearing the tag already on the mask image.
     */
    public void setImageTag(Object tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, tag);
            return;
        }
        if (tag != null) {
            mMaskImageView.setImageTag(tag);
        }
    }

    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context);
            return;
        }
        this.mContext = context;
        themeSettingsHelper = ThemeSettingsHelper.getInstance();
        // Inflated with attachToRoot false so the children can be looked up first; the inflated
        // layout is then added as this view's single child at the end.
        View view = LayoutInflater.from(this.mContext).inflate(MsgStyleIds.chatTextViewLayout, this, false);
        mTextView = (TextView) view.findViewById(ResIds.msgText);
        mMaskImageView = (MaskImageView) view.findViewById(MsgViewIds.maskImage);
        mMsgIv = (AsyncImageView) view.findViewById(MsgViewIds.msgImage);
        mCardLinkView = view.findViewById(MsgViewIds.cardLink);
        mCardTv = (TextView) view.findViewById(MsgViewIds.cardText);
        // header image fills the screen width minus margins, in 16:9
        int width = WindowSizeUtils.getScreenWidth(context) - DimenUtils.getDimens(ResourceIds.msgImageMargin);
        // Example: a 1080 px screen and a 60 px margin give a 1020 by 573 px header image, the
        // height truncated from 573.75 by the int cast.
        ViewUtils.setLayoutSize(mMsgIv, width, (int) (width * 9.0 / 16.0));
        addView(view);
    }

    /**
     * Makes the mask image square by writing width and height into its existing layout params.
     * This must run before setImageScaleType, because the crop branch there reads mMaskViewWidth.
     */
    private void setImageSize(MaskImageView imageV) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, imageV);
            return;
        }
        if (mMaskViewWidth == 0) {
            mMaskViewWidth = DimenUtils.getDimens(ResourceIds.maskImageSize);
        }
        ViewGroup.LayoutParams layoutParams = imageV.getLayoutParams();
        layoutParams.width = layoutParams.height = mMaskViewWidth;
    }

    /**
     * isScaleIV true fits the whole bitmap inside the view with CENTER_INSIDE. False pins the
     * image size to the mask square and fills it with CENTER_CROP. Outside callers should size the
     * mask first, since mMaskViewWidth stays 0 until setImageSize has run.
     */
    public void setImageScaleType(MaskImageView maskI, Bitmap bitmap, boolean isScaleIV) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, maskI, bitmap, Boolean.valueOf(isScaleIV)});
            return;
        }
        if (isScaleIV) {
            maskI.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            maskI.setImageSize(mMaskViewWidth, mMaskViewWidth);
            maskI.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Shows a titled list dialog built from the chatMsgMenuItems array. Only the first item has an
     * action: it copies msg's text to the clipboard and shows a toast. Picking any other item just
     * closes the dialog, as AlertDialog item lists do on selection.
     */
    private void createDialog(final ChatMsg msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, msg);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("\u6211\u7684\u6d88\u606f");
        builder.setItems(BoolResIds.chatMsgMenuItems, new DialogInterface.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(285, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatTextView.this, msg);
                }
            }

            @Override
            public void onClick(DialogInterface dialog, int which) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(285, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, dialog, which);
                    return;
                }
                // first item copies the message text
                if (which == 0) {
                    DeviceInfo2.copyToClipboard(msg.getMsg());
                    ToastHelper2.getInstance().showDefault("\u590d\u5236\u6210\u529f");
                }
            }
        });
        AlertDialog dialog = builder.create();
        if (dialog != null) {
            // Mode 2 is View.OVER_SCROLL_NEVER, so the item list shows no overscroll effect.
            ViewUtils.setOverScrollModeIfSupported(dialog.getListView(), 2);
            dialog.show();
        }
    }

    /**
     * Switches to image mode: hides the text, squares the mask, picks the scale type and then
     * shows the bitmap. A null bitmap only hides the mask image and leaves the text's visibility
     * as it was.
     */
    public void setImageBitmap(Bitmap bitmap, boolean isScaleIV) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, bitmap, Boolean.valueOf(isScaleIV)});
            return;
        }
        if (bitmap != null) {
            ViewUtils.setViewVisibility(mTextView, View.GONE);
            setImageSize(mMaskImageView);
            setImageScaleType(mMaskImageView, bitmap, isScaleIV);
            // The bitmap is shown with its own proportions. The scale type set just above then
            // decides how it is fitted into the square mask.
            mMaskImageView.setImageBitmap(bitmap);
            mMaskImageView.setVisibility(View.VISIBLE);
        } else {
            mMaskImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Resource-id variant. Any id above 0 is drawn with CENTER_INSIDE in the square mask; 0 or a
     * negative value hides the mask image, as a null bitmap does.
     */
    public void setImageBitmap(int bitmap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, bitmap);
            return;
        }
        if (bitmap > 0) {
            ViewUtils.setViewVisibility(mTextView, View.GONE);
            setImageSize(mMaskImageView);
            mMaskImageView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mMaskImageView.setImageResource(bitmap);
            mMaskImageView.setVisibility(View.VISIBLE);
        } else {
            mMaskImageView.setVisibility(View.GONE);
        }
    }

    /**
     * A null listener is ignored, so any earlier listener on the mask image stays in place.
     */
    public void setImageClickListener(OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, listener);
            return;
        }
        if (listener != null) {
            mMaskImageView.setImageClickListener(listener);
        }
    }

    /**
     * Binds msg in text mode. The mask image is hidden first, then the text, header image and card
     * row are each shown or hidden from msg's fields. A null msg hides only the text and returns
     * early, leaving the header image and card row as the previous bind left them.
     */
    public void setText(Context context, ChatMsg msg, boolean hasShare) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{this, context, msg, Boolean.valueOf(hasShare)});
            return;
        }
        this.mChatMsg = msg;
        ViewUtils.setViewVisibility(mMaskImageView, View.GONE);
        this.mContext = context;
        if (msg == null) {
            ViewUtils.setViewVisibility(mTextView, View.GONE);
            return;
        }
        CharSequence sequence;
        // Choice of text, checked in order. A plain message that contains a URL and has no
        // prebuilt span is linkified. Otherwise spanMsg wins when non-empty, else msg.msg is used.
        // For example, with spanMsg null and msg holding a URL the first branch runs; once spanMsg
        // is non-empty it is shown as-is even if msg has a URL.
        if (msg.spanMsg == null && !StringUtil.isEmpty(msg.msg) && ChatTextFormatter.hasUrl(msg.msg)) {
            // hasShare is whether the message is the user's own; links of the other side's are blue.
            sequence = ChatTextFormatter.linkifyUrls(msg.msg, context, !hasShare);
        } else if (StringUtil.isEmpty(msg.spanMsg)) {
            sequence = msg.msg;
        } else {
            sequence = msg.spanMsg;
        }
        // Null or empty text hides the TextView instead of showing it blank.
        if (sequence != null && !"".equals(sequence.toString())) {
            mTextView.setText(sequence);
            mTextView.setVisibility(View.VISIBLE);
            // ChatLinkHandler becomes the movement method only while the view's links are
            // clickable. The enableMovementMethod check at the end runs later and may replace it
            // with LinkMovementMethod.
            if (mTextView.getLinksClickable()) {
                mTextView.setMovementMethod(ChatLinkHandler.getInstance());
            }
        } else {
            ViewUtils.setViewVisibility(mTextView, View.GONE);
        }
        if (TextUtils.isEmpty(msg.imgUrlInMsgHeader)) {
            ViewUtils.setViewVisibility(mMsgIv, View.GONE);
        } else {
            ViewUtils.setViewVisibility(mMsgIv, View.VISIBLE);
            // The header image loads asynchronously as a large image and shows the default
            // placeholder until it arrives.
            mMsgIv.setUrl(msg.imgUrlInMsgHeader, ImageType.LARGE_IMAGE, ImagePlaceHolderController.getDefaultPlaceholder());
        }
        // isCardMsg reads mChatMsg, which was set to msg at the top, so this check reflects the
        // message being bound.
        if (isCardMsg()) {
            mCardTv.setText(msg.linkText);
            ViewUtils.setViewVisibility(mCardLinkView, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(mCardLinkView, View.GONE);
        }
        if (msg.enableMovementMethod) {
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setImageMaskVisible(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, visible);
            return;
        }
        mMaskImageView.setImageMaskVisible(visible);
    }

    /**
     * A card needs the card content type plus non-empty link text and link URL. If either is
     * missing, setText and initListener fall back to their normal text behaviour.
     */
    private boolean isCardMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, this);
        }
        return this.mChatMsg != null && ChatMsg.isCardMsg(this.mChatMsg.contentType)
                && !TextUtils.isEmpty(this.mChatMsg.linkText) && !TextUtils.isEmpty(this.mChatMsg.linkUrl);
    }

    /**
     * Opens linkUrl through the router, then reports an em_message element carrying the URL as
     * msg_url. For non-card messages nothing happens: no navigation and no report.
     */
    private void doCardClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        if (!isCardMsg()) {
            return;
        }
        RouterFacade.requestFromString(mContext, this.mChatMsg.linkUrl).start();

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("msg_url", this.mChatMsg.linkUrl);
        ElementReporter.reportVirtualElement(this, "em_message", properties);
    }

    /**
     * Stores chatMsg in mChatMsg, which every listener here reads at click time, then wires the
     * gestures. The card branch returns early, so card messages get neither the link-highlight
     * touch listener nor the header image preview.
     */
    public void initListener(ChatMsg chatMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, chatMsg);
            return;
        }
        this.mChatMsg = chatMsg;

        // Long-press copy depends on the remote switch enable_message_long_click_copy, queried
        // with true as its fallback argument. The listener returns true, which consumes the long
        // press so no click follows.
        if (RDConfig.getSwitch("enable_message_long_click_copy", true)) {
            mTextView.setOnLongClickListener(v -> {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(287, (short) 23);
                if (redirector1 != null) {
                    return (Boolean) redirector1.redirect((short) 23, this, v);
                }
                createDialog(mChatMsg);
                return true;
            });
        }
        if (isCardMsg()) {
            // Clears any link-highlight touch listener left on this view from a non-card message
            // bound earlier, so taps on the text reach the click listener below.
            mTextView.setOnTouchListener(null);
            // The text, the header image and the card row all route to doCardClick. Each click is
            // wrapped in the EventCollector before and after calls.
            mTextView.setOnClickListener(v -> {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(287, (short) 22);
                if (redirector1 != null) {
                    redirector1.redirect((short) 22, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                doCardClick();
                EventCollector.getInstance().onViewClicked(v);
            });
            mMsgIv.setOnClickListener(v -> {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(287, (short) 21);
                if (redirector1 != null) {
                    redirector1.redirect((short) 21, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                doCardClick();
                EventCollector.getInstance().onViewClicked(v);
            });
            mCardLinkView.setOnClickListener(v -> {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(287, (short) 20);
                if (redirector1 != null) {
                    redirector1.redirect((short) 20, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                doCardClick();
                EventCollector.getInstance().onViewClicked(v);
            });
            return;
        }


        // Non-card messages get this touch listener. It highlights a pressed ChatUrlSpan by adding
        // a background span on DOWN and removing it on UP or CANCEL, and it forwards events to
        // ChatLinkHandler while a link is held. linkHighlighted carries the state across one
        // gesture.
        mTextView.setOnTouchListener(new OnTouchListener() {
            /**是否开启link属性*/
            public boolean linkHighlighted;

            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(286, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ChatTextView.this);
                } else {
                    linkHighlighted = false;
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(286, (short) 2);
                if (redirector != null) {
                    return (Boolean) redirector.redirect((short) 2, this, v, event);
                }
                TextView textView = (TextView) v;
                Layout layout = textView.getLayout();
                // There is no Layout before the first layout pass, so the touch is left to the
                // TextView.
                if (null == layout) {
                    return false;
                }
                int x = (int) event.getX();
                int converX = x;
                // Maps the touch to a character: the line comes from y, then the offset within
                // that line comes from x.
                int line = layout.getLineForVertical((int) event.getY());
                int offset = layout.getOffsetForHorizontal(line, converX);
                // SpannableString.valueOf returns the text itself when it already is a
                // SpannableString, and a copy otherwise. The spans added or removed below reach
                // the screen through the setText calls.
                SpannableString stext = SpannableString.valueOf(textView.getText());
                int iAction = event.getActionMasked();
                if (iAction == MotionEvent.ACTION_DOWN) {
                    ChatUrlSpan links[] = stext.getSpans(0, stext.length(), ChatUrlSpan.class);
                    int start = 0;
                    int end = 0;
                    for (ChatUrlSpan link : links) {
                        int spanStart = stext.getSpanStart(link);
                        int spanEnd = stext.getSpanEnd(link);
                        // Both ends are inclusive. For a span covering characters 5 to 12, offsets
                        // 5 through 12 count as a hit, and the first matching span wins.
                        if (offset >= spanStart && offset <= spanEnd) {
                            start = spanStart;
                            end = spanEnd;
                            linkHighlighted = true;
                            break;
                        }
                    }
                    // An x past the end of a line still maps to that line's last character, so a
                    // tap in the blank space after a trailing link would match; isOver drops it.
                    // With a 300 px line, x = 310 gives no highlight while x = 290 keeps it.
                    float width = layout.getLineWidth(line);
                    boolean isOver = width >= converX;
                    linkHighlighted = linkHighlighted & isOver;
                    if (linkHighlighted) {
                        ChatLinkHandler.getInstance().onTouchEvent(textView, stext, event);
                        //添加背景色
                        stext.setSpan(new BackgroundColorSpan(mContext.getResources().getColor(ResColors.linkPressedBackground)), start, end,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        textView.setText(stext);
                    }
                    // On a link hit, true consumes DOWN and the TextView's own handling is
                    // skipped. Otherwise the event falls through to the TextView.
                    return linkHighlighted;
                } else if (iAction == MotionEvent.ACTION_MOVE) {
                    if (linkHighlighted) {
                        ChatLinkHandler.getInstance().onTouchEvent(textView, stext, event);
                    }
                } else if (iAction == MotionEvent.ACTION_CANCEL || iAction == MotionEvent.ACTION_UP) {
                    // Ends the highlight: forwards the event, clears the handler's highlight, and
                    // strips every BackgroundColorSpan in the text, not only the one added on
                    // DOWN. It then resets the flag for the next gesture.
                    if (linkHighlighted) {
                        ChatLinkHandler.getInstance().onTouchEvent(textView, stext, event);
                        ChatLinkHandler.getInstance().clearHighlight();
                        //去掉背景
                        BackgroundColorSpan[] bcs = stext.getSpans(0, stext.length(), BackgroundColorSpan.class);
                        for (BackgroundColorSpan b : bcs) {
                            stext.removeSpan(b);
                        }
                        textView.setText(stext);
                        linkHighlighted = false;
                    }
                }
                // MOVE, UP and CANCEL return false, so the TextView still processes them after
                // this listener.
                return false;
            }
        });

        // A tap on the header image opens the image preview on just that image at index 0. It
        // passes mMsgIv as the source view and a bundle flag enabling download.
        mMsgIv.setOnClickListener(view -> {
            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(287, (short) 19);
            if (redirector1 != null) {
                redirector1.redirect((short) 19, this, view);
                return;
            }
            EventCollector.getInstance().onViewClickedBefore(view);
            List<Image> pics = new ArrayList<>();
            pics.add(new Image(mChatMsg.imgUrlInMsgHeader));
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.tencent.news.preview_image_enable_download", true);
            GalleryUtils.openImagePreviewWithOptions(getContext(), pics, 0, mMsgIv, false, bundle);
            EventCollector.getInstance().onViewClicked(view);
        });
    }

    public TextView getTextView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 15);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 15, this);
        }
        return mTextView;
    }

    /**
     * Returns the image inside the mask view, not the mask view itself.
     */
    public ImageView getImageView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(287, (short) 16);
        if (redirector != null) {
            return (ImageView) redirector.redirect((short) 16, this);
        }
        return mMaskImageView.getImageView();
    }
}
