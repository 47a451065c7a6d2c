/*
 * Turns chat messages and gift notices into BarrageItem objects and hands them to a BarrageView
 * held through a weak reference. The constructor reads a text color and a speed offset from the
 * host's danmu config. showBarrageList emits one item per text element. showDanmu builds a single
 * gift item; when both avatar and icon URLs are present, the item is added only from the
 * image-load callbacks. setWidthByLength sets each item's scale from its text length plus the
 * speed, and every shown path reaches the view through addDanmu. Each method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, passes the call to it instead of
 * running its own body.
 */
package com.tencent.ilive.barragecomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.tencent.falco.base.barrage.model.BarrageItem;
import com.tencent.falco.base.barrage.view.BarrageView;
import com.tencent.falco.base.libapi.imageloader.ImageLoadListener;
import com.tencent.falco.base.libapi.imageloader.ImageLoader;
import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.falco.utils.DisplayUtils;
import com.tencent.ilive.barragecomponent_interface.BarrageClickListener;
import com.tencent.ilive.barragecomponent_interface.BarrageLogHost;
import com.tencent.ilive.barragecomponent_interface.BarrageMessage;
import com.tencent.ilive.barragecomponent_interface.GiftBarrageInfo;
import com.tencent.livesdk.minisdkdepend.MiniSdkConstants;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class BarrageController {
    public BarrageClickListener callback;
    public Context context;
    /**
     * Color string passed to Color.parseColor for other users' messages; it falls back to white
     * when the config lacks it or gives an empty value.
     */
    public String danmuColor;
    public ImageLoaderOptions displayOptions;
    /**
     * Held weakly so the controller does not keep the view alive; once the view is collected,
     * addDanmu drops items instead of failing.
     */
    public WeakReference<BarrageView> danmuViewParent;
    public BarrageLogHost hostCtx;
    public ImageLoader imageLoader;
    /**
     * Offset added to the base scale of 5, 7 or 9 chosen in setWidthByLength; it stays 0 unless
     * the config supplies one.
     */
    public int speed;

    /**
     * barrageLogHost must be non-null, since its image loader, config and logger are read here and
     * used later.
     */
    public BarrageController(Context context, BarrageView barrageView, BarrageClickListener barrageClickListener, BarrageLogHost barrageLogHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33312, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, barrageView, barrageClickListener, barrageLogHost);
            return;
        }
        // Defaults are set before the config is read so they still hold when the host returns no
        // config.
        this.danmuColor = "#ffffff";
        this.speed = 0;
        ImageLoaderOptions.ImageLoaderOptionsBuilder loadingResId = new ImageLoaderOptions.ImageLoaderOptionsBuilder();
        // Shared by both image loads in showDanmu: the default image is shown while loading and on
        // failure, results are cached on disk, and bitmaps are decoded as ARGB_8888.
        this.displayOptions = loadingResId.showImageOnLoading(MiniSdkConstants.defaultImageRes).showImageOnFail(MiniSdkConstants.defaultImageRes).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        this.context = context;
        this.danmuViewParent = new WeakReference<>(barrageView);
        this.callback = barrageClickListener;
        this.hostCtx = barrageLogHost;
        this.imageLoader = barrageLogHost.getImageLoader();
        JSONObject danmuConfig = barrageLogHost.getDanmuConfig();
        if (danmuConfig != null) {
            // Both keys are read in one try block, so if "color" is present but "speed" is
            // missing, the JSONException resets the color too, leaving white with speed 0.
            try {
                this.danmuColor = (String) danmuConfig.get("color");
                this.speed = ((Integer) danmuConfig.get("speed")).intValue();
                barrageLogHost.getLogger().i("BarrageCtrl", "get danmuConfig color is" + this.danmuColor + ";speed is " + this.speed);
            } catch (JSONException e) {
                e.printStackTrace();
                this.danmuColor = "#ffffff";
                this.speed = 0;
            }
        }
        // Catches an empty "color" value, which Color.parseColor in showBarrageList could not
        // parse.
        if (TextUtils.isEmpty(this.danmuColor)) {
            this.danmuColor = "#ffffff";
        }
    }

    /**
     * Shows each text element of a chat message; does nothing when the message has no content
     * (not a text message) or no elements. Own messages use a fixed green layer; other messages
     * use the configured color.
     */
    public void showBarrageList(BarrageMessage barrageMessage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33312, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, barrageMessage);
        } else if (barrageMessage.content != null && barrageMessage.content.elements != null && barrageMessage.content.elements.size() > 0) {
            // Each entry gets its text and scale before being passed to addDanmu.
            // Emoji elements carry no text and are not shown.
            for (int i = 0; i < barrageMessage.content.elements.size(); i++) {
                BarrageMessage.Element entry = barrageMessage.content.elements.get(i);
                if (entry.text == null) {
                    continue;
                }
                BarrageItem barrageItem2 = new BarrageItem();
                barrageItem2.setType(1);
                barrageItem2.setPriority(50);
                // 18dp is converted to pixels for the current display density.
                barrageItem2.textSize = DisplayUtils.dipToPx(this.context, 18.0f);
                if (barrageMessage.isMe) {
                    // The user's own messages always use this green and ignore the configured
                    // color.
                    barrageItem2.layer = Color.parseColor("#2ad189");
                } else {
                    barrageItem2.layer = Color.parseColor(this.danmuColor);
                }
                barrageItem2.text = entry.text.content;
                barrageItem2.setInScreen(false);
                setWidthByLength(entry.text.content, barrageItem2);
                addDanmu(barrageItem2);
            }
        }
    }

    /**
     * Builds a single gift item of the form sender + prefix [+ nickname + separator] [+ blind-box
     * marker] + gift name + "x" + count. The sender's avatar and the gift's icon are attached when
     * both URLs are present.
     */
    public void showDanmu(GiftBarrageInfo barrageMessage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33312, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, barrageMessage);
            return;
        }
        BarrageItem barrageItem = new BarrageItem();
        barrageItem.setType(1);
        barrageItem.setPriority(50);
        barrageItem.layoutMode = 2;
        barrageItem.visible = false;
        // Gift items use a smaller 14dp text in white.
        barrageItem.textSize = DisplayUtils.dipToPx(this.context, 14.0f);
        barrageItem.layer = Color.parseColor("#ffffff");
        // The middle part starts with the thirdString prefix; with showNickname the nickname and
        // secondString follow, then the blind-box string firstString when that flag is set, then
        // the gift name.
        StringBuilder sb = new StringBuilder(this.context.getString(StringIds.thirdString));
        if (barrageMessage.showNickname) {
            sb.append(barrageMessage.nickname);
            sb.append(this.context.getString(StringIds.secondString));
        }
        // A null or empty gift name becomes "" so that StringBuilder never appends the text
        // "null".
        String str = TextUtils.isEmpty(barrageMessage.giftName) ? "" : barrageMessage.giftName;
        if (barrageMessage.isBlindBox) {
            sb.append(this.context.getString(StringIds.firstString));
            sb.append(str);
            // Blind-box gifts get the highlight drawable and all others the default one.
            barrageItem.drawable = this.context.getResources().getDrawable(DrawableIds.highlightDrawable);
        } else {
            sb.append(str);
            barrageItem.drawable = this.context.getResources().getDrawable(DrawableIds.defaultDrawable);
        }
        // A sendCount of zero or less is shown as x1. For example, sender "A", no nickname, gift
        // "Rose" and count 3 give "A" + prefix + "Rose" + "x3".
        String str2 = "x" + (barrageMessage.sendCount > 0 ? barrageMessage.sendCount : 1);
        barrageItem.text = barrageMessage.sendNickName + sb.toString() + str2;
        barrageItem.setInScreen(false);
        // The scale is computed from the whole composed text, so long gift lines get the larger
        // scale.
        setWidthByLength(barrageItem.text.toString(), barrageItem);
        // The three pieces joined into text are also kept apart: the sender in label, the middle
        // part in nickname and the count suffix in imageUrl.
        barrageItem.label = barrageMessage.sendNickName;
        barrageItem.strokeSpacing = DisplayUtils.dipToPx(this.context, 5.0f);
        // trackIndex and textWidth both receive the same parsed color value.
        barrageItem.trackIndex = Color.parseColor("#FFF198");
        barrageItem.nickname = sb.toString();
        barrageItem.imageUrl = str2;
        barrageItem.textWidth = Color.parseColor("#FFF198");
        barrageItem.paddingTop = DisplayUtils.dipToPx(this.context, 10.0f);
        // Without both URLs no image is requested, and the item is shown at once as text only.
        if (TextUtils.isEmpty(barrageMessage.headUrl) || TextUtils.isEmpty(barrageMessage.giftIconUrl)) {
            addDanmu(barrageItem);
            return;
        }
        // Shared by the two failure callbacks so that, when both loads fail, the item is added
        // only once.
        final AtomicBoolean failureAdded = new AtomicBoolean(false);
        // Avatar and icon load independently. On success each callback stores its bitmap and adds
        // the item only if the other bitmap is already set, so with two successes the later one
        // adds it. A failure adds the item at once, and a success that comes after a failure finds
        // the other bitmap unset and adds nothing.
        this.imageLoader.loadImage(barrageMessage.headUrl, this.displayOptions, new ImageLoadListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33310, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, BarrageController.this, barrageItem);
                }
            }

            @Override
            public void onLoadingStarted(String str, View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33310, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, str, view);
                }
            }

            @Override
            public void onLoadingCancelled(String str, View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33310, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, str, view);
                }
            }

            @Override
            public void onLoadingComplete(String str, View view, Bitmap bitmap) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33310, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, str, view, bitmap);
                    return;
                }
                // The icon callback checks this field before adding the item.
                barrageItem.cachedBitmap = bitmap;
                barrageItem.avatarWidth = DisplayUtils.dipToPx(BarrageController.this.context, 28.0f);
                barrageItem.minHeight = DisplayUtils.dipToPx(BarrageController.this.context, 28.0f);
                // Only show once the badge has loaded as well
                if (barrageItem.iconBitmap != null) {
                    BarrageController.this.addDanmu(barrageItem);
                }
            }

            @Override
            public void onLoadingFailed(String str, View view, String str2) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33310, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, str, view, str2);
                    return;
                }
                // On failure the item is added right away, unless the other load's failure has
                // already added it.
                if (!failureAdded.getAndSet(true)) {
                    BarrageController.this.addDanmu(barrageItem);
                }
            }
        });
        this.imageLoader.loadImage(barrageMessage.giftIconUrl, this.displayOptions, new ImageLoadListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33311, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, BarrageController.this, barrageItem, barrageMessage);
                }
            }

            @Override
            public void onLoadingStarted(String str, View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33311, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, str, view);
                }
            }

            @Override
            public void onLoadingCancelled(String str, View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33311, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, str, view);
                }
            }

            @Override
            public void onLoadingComplete(String str, View view, Bitmap bitmap) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33311, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, str, view, bitmap);
                    return;
                }
                // The icon bitmap is fetched again through loadBitmap with the same URL and
                // options rather than taken from the callback argument; the avatar callback checks
                // this field.
                barrageItem.iconBitmap = BarrageController.this.imageLoader.loadBitmap(barrageMessage.giftIconUrl, BarrageController.this.displayOptions);
                barrageItem.lifetime = DisplayUtils.dipToPx(BarrageController.this.context, 20.0f);
                barrageItem.color = DisplayUtils.dipToPx(BarrageController.this.context, 20.0f);
                barrageItem.contentHeight = DisplayUtils.dipToPx(BarrageController.this.context, 3.0f);
                // Only show once the avatar has loaded as well
                if (barrageItem.cachedBitmap != null) {
                    BarrageController.this.addDanmu(barrageItem);
                }
            }

            @Override
            public void onLoadingFailed(String str, View view, String str2) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33311, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, str, view, str2);
                    return;
                }
                if (!failureAdded.getAndSet(true)) {
                    BarrageController.this.addDanmu(barrageItem);
                }
            }
        });
    }

    /**
     * The scale comes from text length plus speed: under 6 characters gives speed+5, 6 to 14 gives
     * speed+7, and 15 or more gives speed+9. For example, speed 2 and "hello!!" (7 characters)
     * give 9. str must be non-null, and the three ranges cover every length, so each item gets a
     * scale.
     */
    public final void setWidthByLength(String str, BarrageItem barrageItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33312, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, str, barrageItem);
        } else if (str.length() < 6) {
            barrageItem.setScale(this.speed + 5);
        } else if (str.length() >= 6 && str.length() < 15) {
            barrageItem.setScale(this.speed + 7);
        } else if (str.length() >= 15) {
            barrageItem.setScale(this.speed + 9);
        }
    }

    /**
     * Adds the item to the view while the weak reference still holds it; a null item or a
     * collected view is dropped without error. Both show paths and all four adding image callbacks
     * go through here.
     */
    public void addDanmu(BarrageItem barrageItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33312, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, barrageItem);
        } else if (this.danmuViewParent != null) {
            // Logged whenever the reference object exists, even if its view has already been
            // collected.
            this.hostCtx.getLogger().i("DanmakuCtrl", "mDanmuViewParent not null");
            if (this.danmuViewParent != null && barrageItem != null && this.danmuViewParent.get() != null) {
                this.hostCtx.getLogger().d("DanmakuCtrl", "mDanmuViewParent not null and danmuData not null");
                this.danmuViewParent.get().add(barrageItem);
            }
        }
    }
}
