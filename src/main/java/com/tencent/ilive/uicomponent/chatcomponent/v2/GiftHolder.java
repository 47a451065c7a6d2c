/*
 * Binds a gift chat row: the sender's name as a clickable label, a gift line built from the
 * message's userProfile, a " xN" count, and an image loaded through the inherited imageLoader.
 * bind runs the base binding, then bindName, then bindGift. unbind cancels any pending image load
 * and blanks all four views, so a recycled row shows nothing stale. The image options are built
 * once for the class and shared by every instance. Each method, and the static setup, defers to a
 * PatchRedirectCenter redirector under id 24279 (24278 for the click listener) when one is
 * returned.
 */
package com.tencent.ilive.uicomponent.chatcomponent.v2;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.falco.base.libapi.imageloader.ImageLoaderOptions;
import com.tencent.falco.base.libapi.imageloader.ImageRoundCorners;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.ilive.uicomponent.chatcomponent.ChatComponentViewIds;
import com.tencent.ilive.uicomponent.chatcomponentinterface.model.ChatMessageData;
import com.tencent.ilivesdk.livecommentcacheservice_interface.LocalCommentCacheService;
import com.tencent.livesdk.minisdkdepend.MiniSdkConstants;
import com.tencent.livesdk.minisdkdepend.MiniSdkStrings;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Locale;

public class GiftHolder extends ChatAdapter.ChatHolder {

    /**
     * Shared loader settings. The default gift image shows while loading and on failure, results
     * are cached in memory and on disk, bitmaps decode as RGB_565 (two bytes per pixel, no alpha),
     * and corners are rounded with radius 300. When the static redirector exists, this stays null
     * instead.
     */
    public final static ImageLoaderOptions imageOptions;
    public TextView nameView;
    public TextView giftView;
    public ImageView giftImage;
    public TextView countView;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24279, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            imageOptions = null;
        } else {
            imageOptions = new ImageLoaderOptions.ImageLoaderOptionsBuilder()
                    .showImageOnLoading(MiniSdkConstants.defaultGiftImage)
                    .showImageOnFail(MiniSdkConstants.defaultGiftImage)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new ImageRoundCorners(300))
                    .build();
        }
    }

    public GiftHolder(@NonNull View itemView, LocalCommentCacheService commentCache) {
        super(itemView, commentCache);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24279, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView, commentCache);
            return;
        }
        // All four views are looked up once here by their component ids and reused on every bind.
        nameView = itemView.findViewById(ChatComponentViewIds.nickText);
        giftView = itemView.findViewById(ChatComponentViewIds.messageText);
        giftImage = itemView.findViewById(ChatComponentViewIds.giftImage);
        countView = itemView.findViewById(ChatComponentViewIds.giftCount);
    }

    @Override
    public void bind(ChatMessageData message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24279, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, message);
            return;
        }
        super.bind(message);

        bindName(message);
        bindGift(message);
    }

    @Override
    public void unbind() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24279, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        if (imageLoader != null) {
            // Cancelling first stops a load started for the previous message from landing in the
            // view after it is recycled; the drawable is cleared afterwards.
            imageLoader.cancelDisplayTask(giftImage);
        }

        giftImage.setImageDrawable(null);

        nameView.setText("");
        giftView.setText("");
        countView.setText("");
    }

    public final void bindGift(ChatMessageData message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24279, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, message);
            return;
        }
        // A missing message or userProfile is logged, and the gift views are left untouched,
        // keeping whatever they last showed.
        if (message == null || message.userProfile == null) {
            Logger2.error("GiftMessageHolder", "message == null || message.mGiftInfo == null");
            return;
        }

        ChatMessageData.UserProfile2 profile = message.userProfile;

        // The text is giftPrefix, then headUrl plus giftSeparator only when the nickname flag is
        // true, then suid. For example, with the flag false it is just giftPrefix followed by
        // suid.
        StringBuilder builder = new StringBuilder(getString(MiniSdkStrings.giftPrefix));
        ChatMessageData.UserProfile2 userInfo = message.userProfile;
        if (userInfo != null && userInfo.nickname) {
            builder.append(userInfo.headUrl).append(getString(MiniSdkStrings.giftSeparator));
        }

        builder.append(profile.suid);
        giftView.setText(builder);

        // liveUid fills the count using the default locale's digits, so 5 becomes " x5".
        countView.setText(String.format(Locale.getDefault(), " x%d", profile.liveUid));

        if (imageLoader != null) {
            // clientType is passed as the image source. With no imageLoader, the view keeps
            // whatever drawable it had.
            imageLoader.displayImage(profile.clientType, giftImage, imageOptions);
        }
    }

    public final void bindName(ChatMessageData message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24279, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, message);
            return;
        }
        nameView.setText(message.senderInfo.displayName);
        // A new listener replaces the previous one on each bind and captures this message, so a
        // click on a recycled row reports the message currently shown.
        nameView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(24278, (short) 1);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 1, this, GiftHolder.this, message);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(24278, (short) 2);
                if (listenerRedirector != null) {
                    listenerRedirector.redirect((short) 2, this, v);
                    return;
                }
                // The EventCollector calls bracket performNameClick, so the click is reported
                // before and after the name handling runs.
                EventCollector.getInstance().onViewClickedBefore(v);
                GiftHolder.this.performNameClick(message);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }
}
