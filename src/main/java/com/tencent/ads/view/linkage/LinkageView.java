/*
 * Builds a fixed-height horizontal ad row and fills it from a LinkageInfo: an icon on the left, a
 * middle column with the app name and a bottom line (label, separator, app type, separator,
 * stars), then a download button and a close image. The constructor runs init, which creates every
 * child view, so fillViewWithData can only fill views that already exist. fillViewWithData sets
 * the texts and stars directly and loads the icon off the calling thread: GetIconBitmapThread
 * reads the image through FileCache and posts the bitmap to a FillViewHandler, which sets it on
 * the ImageView. Download clicks go to the InternalListener and close clicks to a weakly held
 * LinkageViewEventListener, each wrapped in EventCollector before and after calls. Every method
 * first asks PatchRedirectCenter for a redirector and, when one is returned, delegates the whole
 * call to it instead of running its own body.
 */
package com.tencent.ads.view.linkage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ads.data.LinkageInfo;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.Utils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.lang.ref.WeakReference;

public class LinkageView extends LinearLayout {
    /**
     * Fixed text of the first view on the bottom line; init sets it once and nothing here changes
     * it.
     */
    private static final String DEFAULT_LINKAGEVIEW_ADV_STRING = "\u5e7f\u544a";
    /**
     * Initial text of the download button; no method in this class replaces it.
     */
    private static final String DEFAULT_LINKAGEVIEW_DOWNLOAD_STRING = "\u4e0b\u8f7d";
    /**
     * Tolerance processStars uses to treat a fraction as exactly one half, so 3.4995 counts as
     * three and a half stars.
     */
    private static final double EPSILON = 0.001d;
    private static final int LINKAGEVIEW_CLOSE_BTN_CORNER_RADIUS = 10;
    private static final int LINKAGEVIEW_CLOSE_BTN_LEFT_MARGING_IN_DIP = 10;
    private static final int LINKAGEVIEW_CLOSE_BTN_STROKE_WIDTH = 3;
    private static final int LINKAGEVIEW_CLOSE_BTN_WIDTH_IN_DIP = 16;
    private static final int LINKAGEVIEW_CONTENTTEXT_MARGING_IN_DIP = 4;
    private static final int LINKAGEVIEW_CONTENT_FONT_SIZE_IN_DIP = 14;
    /**
     * Shared by both separator views, the one after the label and dotTv2 after the app type.
     */
    private static final String LINKAGEVIEW_CONTENT_SEP_STRING = " \u00b7 ";
    private static final int LINKAGEVIEW_DOWNLOAD_BTN_FONT_SIZE_IN_DIP = 16;
    private static final int LINKAGEVIEW_DOWNLOAD_BTN_HEIGHT_IN_DIP = 37;
    private static final int LINKAGEVIEW_DOWNLOAD_BTN_WIDTH_IN_DIP = 65;
    private static final int LINKAGEVIEW_HEIGHT_IN_DIP = 52;
    private static final int LINKAGEVIEW_IMG_WIDTH_IN_DIP = 52;
    private static final int LINKAGEVIEW_MIDDLE_PADDING_LEFT_RIGHT_IN_DIP = 5;
    private static final int LINKAGEVIEW_PADDING_BOTTOM_TOP_IN_DIP = 0;
    private static final int LINKAGEVIEW_PADDING_LEFT_RIGHT_IN_DIP = 12;
    private static final int LINKAGEVIEW_STAR_LEFT_MARGING_IN_DIP = 0;
    private static final int LINKAGEVIEW_STAR_WIDTH_IN_DIP = 13;
    private static final int LINKAGEVIEW_TITLE_FONT_SIZE_IN_DIP = 16;
    /**
     * The what-code for an icon bitmap message; the thread obtains messages with the value 1 and
     * the handler only acts on 1.
     */
    private static final int MSG_SET_ICON = 1;
    private static final String TAG = "LinkageView";
    /**
     * Separator between the app type and the stars; fillViewWithData shows or hides it together
     * with typeTv so no dangling separator is left.
     */
    private TextView dotTv2;
    private Button downloadBtn;
    private ImageView icon;
    /**
     * Replaced on each fillViewWithData call; the previous handler's pending message is removed
     * and its view reference cleared first.
     */
    private FillViewHandler iconHandler;
    private Context mContext;
    /**
     * Held strongly, unlike the close listener, and copied by clone.
     */
    private InternalListener mInternalListener;
    /**
     * Last non-null data passed to fillViewWithData; null until the first such call.
     */
    private LinkageInfo mLinkageInfo;
    /**
     * Held weakly, so the caller must keep its own strong reference to the listener or close
     * clicks are silently dropped.
     */
    private WeakReference<LinkageViewEventListener> linkageViewEventListenerWeakReference;
    private LinearLayout starContainer;
    private TextView titleTv;
    private TextView typeTv;

    /**
     * Delivers the icon bitmap on the thread whose Looper the handler was created on; it keeps
     * only a weak reference to the ImageView so a queued message does not keep a discarded view
     * alive.
     */
    public static class FillViewHandler extends Handler {
        private WeakReference<ImageView> icon;

        public FillViewHandler(ImageView iv) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22574, (short) 1);
            if (iPatchRedirector == null) {
                this.icon = new WeakReference<>(iv);
                return;
            }
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) iv);
        }

        @Override
        public void handleMessage(Message msg) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22574, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, (Object) this, (Object) msg);
            } else if (msg.what == 1 && this.icon.get() != null) {
                Bitmap bm = (Bitmap) msg.obj;
                if (bm != null) {
                    this.icon.get().setImageBitmap(bm);
                }
            }
        }
    }

    /**
     * Worker that loads one icon bitmap; it holds the data and the handler weakly, so if either
     * has been collected before run starts, the thread ends without doing anything.
     */
    public static class GetIconBitmapThread extends Thread {
        private WeakReference<Handler> handler;
        private WeakReference<LinkageInfo> linkageInfo;

        public GetIconBitmapThread(LinkageInfo li, Handler h) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22575, (short) 1);
            if (iPatchRedirector == null) {
                this.linkageInfo = new WeakReference<>(li);
                this.handler = new WeakReference<>(h);
                return;
            }
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) li, (Object) h);
        }

        @Override
        public void run() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22575, (short) 2);
            if (iPatchRedirector == null) {
                Handler h = this.handler.get();
                LinkageInfo li = this.linkageInfo.get();
                if (li != null && h != null) {
                    String url = li.getImageUrl();
                    String md5 = li.getImageMd5();
                    // The fetch call runs before loadImage with the same url and md5 pair, and
                    // both run on this worker thread rather than on the handler's thread.
                    FileCache.fetchImageSynchronizedByImgUrl(url, md5);
                    Bitmap bitmap = FileCache.loadImage(url, md5);
                    // A null bitmap ends the thread without a message, so the icon keeps whatever
                    // image it already had.
                    if (bitmap != null) {
                        Message msg = h.obtainMessage(1);
                        msg.obj = bitmap;
                        h.sendMessage(msg);
                        return;
                    }
                    return;
                }
                return;
            }
            iPatchRedirector.redirect((short) 2, (Object) this);
        }
    }

    public interface InternalListener {
        void onDownloadClicked();
    }

    /**
     * Result of processStars: how many full stars to draw and whether one half star follows them.
     */
    public static class StarHolder {
        public int intPart;
        public boolean hasHalf;

        public StarHolder(int intPart, boolean hasHalf) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22578, (short) 1);
            if (iPatchRedirector == null) {
                this.intPart = intPart;
                this.hasHalf = hasHalf;
                return;
            }
            iPatchRedirector.redirect((short) 1, new Object[]{this, Integer.valueOf(intPart), Boolean.valueOf(hasHalf)});
        }
    }

    public LinkageView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22579, (short) 1);
        if (iPatchRedirector == null) {
            this.mContext = context;
            init();
            return;
        }
        iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
    }

    /**
     * Returns null if either argument is null. The copy shares the InternalListener and data but
     * not the close listener, and it starts its own icon load; if the source was never filled, the
     * copy stays empty.
     */
    public static LinkageView clone(Context context, LinkageView lv) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22579, (short) 2);
        if (iPatchRedirector == null) {
            if (context == null || lv == null) {
                return null;
            }
            LinkageView linkageView = new LinkageView(context);
            linkageView.setInternalListener(lv.getInternalListener());
            linkageView.fillViewWithData(lv.getLinkageInfo());
            return linkageView;
        }
        return (LinkageView) iPatchRedirector.redirect((short) 2, (Object) context, (Object) lv);
    }

    /**
     * Rounds a rating to whole or half stars. Examples: 3.5 gives three full plus a half; 3.7
     * gives four; 3.2 gives three; 0.5 gives just a half; 0, 0.3, negatives and NaN all give
     * three; 4.8 and 5.5 give five with no half.
     */
    private StarHolder processStars(double star) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22579, (short) 9);
        if (iPatchRedirector != null) {
            return (StarHolder) iPatchRedirector.redirect((short) 9, new Object[]{this, Double.valueOf(star)});
        }
        // The cast truncates toward zero, so -0.5 yields 0 with a fraction of -0.5, which neither
        // branch below matches.
        int intPart = (int) star;
        double fraction = star - intPart;
        boolean hasHalf = false;
        if (Math.abs(fraction - 0.5d) < EPSILON) {
            hasHalf = true;
        } else if (fraction > 0.5d) {
            intPart = intPart + 1;
        }
        // Negative or empty ratings fall back to three stars; at most five full stars are shown
        if (intPart < 0 || (intPart == 0 && !hasHalf)) {
            intPart = 3;
            hasHalf = false;
        }
        // Caps at five and drops the half, so 5.5 becomes five full stars rather than six slots.
        if (intPart >= 5) {
            hasHalf = false;
            intPart = 5;
        }
        return new StarHolder(intPart, hasHalf);
    }

    private void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22579, (short) 6);
        if (iPatchRedirector == null) {
            // Orientation 0 is horizontal; the row spans the parent's width (-1 is MATCH_PARENT)
            // at a fixed 52dp height.
            setOrientation(0);
            setLayoutParams(new LinearLayout.LayoutParams(-1, Utils.dip2px(52)));
            int left_right_padding = Utils.dip2px(12);
            int bottom_top_padding = Utils.dip2px(0);
            setPadding(left_right_padding, bottom_top_padding, left_right_padding, bottom_top_padding);
            // The int -1 is opaque white.
            setBackgroundColor(-1);
            this.icon = new ImageView(this.mContext);
            this.icon.setAdjustViewBounds(true);
            int side_len = Utils.dip2px(52);
            // The icon is a 52dp square, as tall as the row, so it has no vertical slack.
            this.icon.setLayoutParams(new LinearLayout.LayoutParams(side_len, side_len));
            addView(this.icon);
            LinearLayout middleLayout = new LinearLayout(this.mContext);
            middleLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            middleLayout.setOrientation(1);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            lp.gravity = 16;
            // Weight 1 lets the middle column take all width left after the icon, button and close
            // image, keeping those two at the right edge; these params replace the ones set two
            // steps earlier.
            lp.weight = 1.0f;
            int middlePaddingLeftRight = Utils.dip2px(5);
            lp.setMargins(middlePaddingLeftRight, 0, middlePaddingLeftRight, 0);
            middleLayout.setLayoutParams(lp);
            this.titleTv = new TextView(this.mContext);
            this.titleTv.setTextSize(16.0f);
            // The name stays on one line and is cut with an ellipsis at the end, so a long name
            // cannot push the bottom line out of the 52dp row.
            this.titleTv.setSingleLine();
            this.titleTv.setEllipsize(TextUtils.TruncateAt.END);
            this.titleTv.setTextColor(Color.argb(255, 34, 34, 34));
            middleLayout.addView(this.titleTv);
            LinearLayout bottonLayout = new LinearLayout(this.mContext);
            bottonLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            bottonLayout.setPadding(0, Utils.dip2px(4), 0, 0);
            TextView advTxv = new TextView(this.mContext);
            TextView dotTxv = new TextView(this.mContext);
            this.typeTv = new TextView(this.mContext);
            this.dotTv2 = new TextView(this.mContext);
            advTxv.setTextColor(Color.argb(255, 13, 139, 244));
            dotTxv.setTextColor(Color.argb(255, 151, 151, 151));
            this.dotTv2.setTextColor(Color.argb(255, 151, 151, 151));
            this.typeTv.setTextColor(Color.argb(255, 151, 151, 151));
            advTxv.setTextSize(14.0f);
            dotTxv.setTextSize(14.0f);
            this.dotTv2.setTextSize(14.0f);
            this.typeTv.setTextSize(14.0f);
            advTxv.setText(DEFAULT_LINKAGEVIEW_ADV_STRING);
            dotTxv.setText(LINKAGEVIEW_CONTENT_SEP_STRING);
            this.dotTv2.setText(LINKAGEVIEW_CONTENT_SEP_STRING);
            this.starContainer = new LinearLayout(this.mContext);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(-2, -2);
            lp2.gravity = 16;
            lp2.setMargins(Utils.dip2px(0), 0, 0, 0);
            this.starContainer.setLayoutParams(lp2);
            // The add order fixes the left-to-right order of the bottom line: label, separator,
            // type, separator, stars.
            bottonLayout.addView(advTxv);
            bottonLayout.addView(dotTxv);
            bottonLayout.addView(this.typeTv);
            bottonLayout.addView(this.dotTv2);
            bottonLayout.addView(this.starContainer);
            middleLayout.addView(bottonLayout);
            this.downloadBtn = new Button(this.mContext);
            this.downloadBtn.setText(DEFAULT_LINKAGEVIEW_DOWNLOAD_STRING);
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(Utils.dip2px(65), Utils.dip2px(37));
            // Gravity 21 combines right and center-vertical alignment within the row.
            lp3.gravity = 21;
            this.downloadBtn.setLayoutParams(lp3);
            this.downloadBtn.setTextSize(16.0f);
            this.downloadBtn.setTextColor(Color.parseColor("#666666"));
            this.downloadBtn.setGravity(17);
            int outter_border_color = Color.parseColor("#EBEBEB");
            int inner_color = Color.parseColor("#FFFFFF");
            // White fill with a light grey outline; the 10 corner radius and 3 stroke width are
            // raw pixels, not dip, so they look thinner on dense screens.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(inner_color);
            gradientDrawable.setCornerRadius(10.0f);
            gradientDrawable.setStroke(3, outter_border_color);
            this.downloadBtn.setBackgroundDrawable(gradientDrawable);
            this.downloadBtn.setOnClickListener(new View.OnClickListener() {

                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22571, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, (Object) this, (Object) LinkageView.this);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22571, (short) 2);
                    if (iPatchRedirector == null) {
                        // The collector calls bracket the listener call; with no InternalListener
                        // set, only the collector calls run.
                        EventCollector.getInstance().onViewClickedBefore(view);
                        if (LinkageView.this.mInternalListener != null) {
                            LinkageView.this.mInternalListener.onDownloadClicked();
                        }
                        EventCollector.getInstance().onViewClicked(view);
                        return;
                    }
                    iPatchRedirector.redirect((short) 2, (Object) this, (Object) view);
                }
            });
            ImageView closeImgv = new ImageView(this.mContext);
            // The close image is a 16dp square asset placed 10dp right of the download button.
            closeImgv.setImageDrawable(Utils.drawableFromAssets("images/qqlive/linkage_close.png", 1.0f));
            closeImgv.setAdjustViewBounds(true);
            int img_side_len = Utils.dip2px(16);
            LinearLayout.LayoutParams closeLp = new LinearLayout.LayoutParams(img_side_len, img_side_len);
            closeLp.gravity = 21;
            closeLp.setMargins(Utils.dip2px(10), 0, 0, 0);
            closeImgv.setLayoutParams(closeLp);
            closeImgv.setOnClickListener(new View.OnClickListener() {

                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22572, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, (Object) this, (Object) LinkageView.this);
                    }
                }

                @Override
                public void onClick(View view) {
                    LinkageViewEventListener listener;
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22572, (short) 2);
                    if (iPatchRedirector == null) {
                        EventCollector.getInstance().onViewClickedBefore(view);
                        WeakReference weakReference = LinkageView.this.linkageViewEventListenerWeakReference;
                        // Nothing is called when no listener was set or the weakly held one has
                        // been collected.
                        if (!(weakReference == null || (listener = (LinkageViewEventListener) weakReference.get()) == null)) {
                            listener.onCloseClicked();
                        }
                        EventCollector.getInstance().onViewClicked(view);
                        return;
                    }
                    iPatchRedirector.redirect((short) 2, (Object) this, (Object) view);
                }
            });
            // Added after the icon, so the row reads icon, middle column, download button, close
            // image from left to right.
            addView(middleLayout);
            addView(this.downloadBtn);
            addView(closeImgv);
            // Setting a click listener makes the row clickable, so taps on it are consumed;
            // without a redirector the click itself has no effect.
            setOnClickListener(new View.OnClickListener() {

                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22573, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, (Object) this, (Object) LinkageView.this);
                    }
                }

                @Override
                public void onClick(View view) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22573, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2, (Object) this, (Object) view);
                    }
                }
            });
            return;
        }
        iPatchRedirector.redirect((short) 6, (Object) this);
    }

    public void fillViewWithData(LinkageInfo linkageInfo) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22579, (short) 7);
        if (iPatchRedirector == null) {
            // Null data is ignored and the view keeps its previous contents and mLinkageInfo.
            if (linkageInfo != null) {
                this.mLinkageInfo = linkageInfo;
                TextView titleView = this.titleTv;
                if (titleView != null) {
                    titleView.setText(linkageInfo.getAppName());
                }
                TextView typeView = this.typeTv;
                if (typeView != null) {
                    String type = linkageInfo.getAppType();
                    // A null or empty type hides both the type and its separator with GONE (8), so
                    // they take no space; otherwise both are made VISIBLE (0).
                    if (TextUtils.isEmpty(type)) {
                        this.typeTv.setVisibility(8);
                        TextView dotView = this.dotTv2;
                        if (dotView != null) {
                            dotView.setVisibility(8);
                        }
                    } else {
                        this.typeTv.setText(type);
                        this.typeTv.setVisibility(0);
                        TextView dotView = this.dotTv2;
                        if (dotView != null) {
                            dotView.setVisibility(0);
                        }
                    }
                }
                ImageView imageView = this.icon;
                if (imageView != null) {
                    // Cancels any undelivered bitmap from the previous load and clears that
                    // handler's view reference, so an older thread finishing late cannot overwrite
                    // the new icon; the null check covers a handler whose reference was never set.
                    if (this.iconHandler != null && this.iconHandler.icon != null) {
                        this.iconHandler.removeMessages(1);
                        this.iconHandler.icon.clear();
                    }
                    // The no-argument Handler constructor binds to the calling thread's Looper, so
                    // this method must be called from a thread with a Looper, normally the main
                    // thread, or the bitmap is not delivered there.
                    this.iconHandler = new FillViewHandler(imageView);
                    // Each call starts a separate thread; several rapid calls can run loads at
                    // once, but only the newest handler still reaches the ImageView.
                    new GetIconBitmapThread(linkageInfo, this.iconHandler).start();
                }
                if (this.starContainer != null) {
                    StarHolder starHolder = processStars(linkageInfo.getStar());
                    int intPart = starHolder.intPart;
                    boolean hasHalf = starHolder.hasHalf;
                    // One drawable instance is shared by every full-star view built below.
                    Drawable dOrigin = Utils.drawableFromAssets("images/qqlive/linkage_star_orange.png", 1.0f);
                    int starSideLen = Utils.dip2px(13);
                    // Stars from an earlier call are removed before the new ones are appended.
                    this.starContainer.removeAllViews();
                    // For a rating of 3.5, processStars gives three here, followed by one
                    // half-star view.
                    for (int i = 0; i < intPart; i++) {
                        ImageView imgv = new ImageView(this.mContext);
                        imgv.setImageDrawable(dOrigin);
                        imgv.setAdjustViewBounds(true);
                        imgv.setLayoutParams(new LinearLayout.LayoutParams(starSideLen, starSideLen));
                        this.starContainer.addView(imgv);
                    }
                    if (hasHalf) {
                        Drawable dHalf = Utils.drawableFromAssets("images/qqlive/linkage_star_orange_half.png", 1.0f);
                        ImageView imgv2 = new ImageView(this.mContext);
                        imgv2.setImageDrawable(dHalf);
                        imgv2.setAdjustViewBounds(true);
                        imgv2.setLayoutParams(new LinearLayout.LayoutParams(starSideLen, starSideLen));
                        this.starContainer.addView(imgv2);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        iPatchRedirector.redirect((short) 7, (Object) this, (Object) linkageInfo);
    }

    public InternalListener getInternalListener() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22579, (short) 4);
        if (iPatchRedirector != null) {
            return (InternalListener) iPatchRedirector.redirect((short) 4, (Object) this);
        }
        // May be null; clone copies whatever is returned here.
        return this.mInternalListener;
    }

    public LinkageInfo getLinkageInfo() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22579, (short) 10);
        if (iPatchRedirector == null) {
            // Returns null before any non-null fillViewWithData call.
            return this.mLinkageInfo;
        }
        return (LinkageInfo) iPatchRedirector.redirect((short) 10, (Object) this);
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22579, (short) 8);
        if (iPatchRedirector == null) {
            // Without a redirector, attaching only runs the LinearLayout behaviour; no loading is
            // started here.
            super.onAttachedToWindow();
        } else {
            iPatchRedirector.redirect((short) 8, (Object) this);
        }
    }

    public void setInternalListener(InternalListener l) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22579, (short) 5);
        if (iPatchRedirector == null) {
            // Passing null removes the listener; download clicks then only reach the
            // EventCollector.
            this.mInternalListener = l;
        } else {
            iPatchRedirector.redirect((short) 5, (Object) this, (Object) l);
        }
    }

    public void setLinkageViewEventListener(LinkageViewEventListener l) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(22579, (short) 3);
        if (iPatchRedirector == null) {
            // A new weak reference is made each call, so passing null also makes close clicks do
            // nothing.
            this.linkageViewEventListenerWeakReference = new WeakReference<>(l);
        } else {
            iPatchRedirector.redirect((short) 3, (Object) this, (Object) l);
        }
    }

    public interface LinkageViewEventListener {
        void onCloseClicked();
    }
}
