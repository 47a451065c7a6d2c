/*
 * Builds a card description as nested Android Bundles: each setter writes keys into one shared
 * layout Bundle, and build() stamps a version into it and wraps it under "cardLayout". Bitmap,
 * Drawable and resource-id overloads of a setter write to separate keys, and no setter clears keys
 * written by another, so a caller mixing forms gets all of them in the layout. Drawable overloads
 * first become bitmaps through drawableToBitmap and then reach the Bitmap path. Several public
 * setters only forward to the public apply* methods, so an override of an apply* method changes
 * every setter that routes through it. Every method, constructor included, first asks
 * PatchRedirectCenter for a redirector under 38031 and its own short index, and when one is
 * returned, hands the call to it and skips its own body.
 */
package com.huawei.hicarsdk.builder.impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.huawei.hicarsdk.builder.CardBuilder;
import com.huawei.hicarsdk.constant.ConstantEx;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Arrays;

public abstract class AbstractCardBuilder implements CardBuilder {
    private static final String SUB_TEXT = "subText";
    private static final String OPT_TEXT = "optText";
    private static final String BUTTONS = "buttons";

    private Context mContext;
    /**
     * Holds every key the setters write; build() returns it nested, not flattened, so all keys
     * here end up under "cardLayout".
     */
    private Bundle mCardBundle;
    private int mCardType;
    private int mPriority;

    public AbstractCardBuilder(Context context, int cardType, int priority) {
        // When a redirector is returned, the return below skips the rest, so no field, not even
        // the layout Bundle, is set by this constructor.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context, Integer.valueOf(cardType), Integer.valueOf(priority));
            return;
        }
        this.mCardBundle = new Bundle();
        this.mCardType = 0;
        this.mPriority = 0;
        this.mContext = context;
        this.mCardType = cardType;
        this.mPriority = priority;
    }

    // Renders any drawable into a bitmap of at least 1x1 pixels.
    private static Bitmap drawableToBitmap(@NonNull Drawable drawable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 33);
        if (iPatchRedirector != null) {
            return (Bitmap) iPatchRedirector.redirect((short) 33, (Object) drawable);
        }
        // A BitmapDrawable yields its own bitmap directly, without allocating or drawing, and its
        // bounds are left untouched.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Rect bounds = drawable.getBounds();
        // Non-empty bounds win over intrinsic size. For example, bounds (10, 20, 110, 70) give a
        // 100x50 bitmap whatever the intrinsic size is.
        int width = !bounds.isEmpty() ? bounds.width() : drawable.getIntrinsicWidth();
        int height = !bounds.isEmpty() ? bounds.height() : drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size report -1, so a drawable with empty bounds and no
        // intrinsic size is clamped here to a 1x1 bitmap rather than failing in createBitmap.
        if (width < 1) {
            width = 1;
        }
        if (height < 1) {
            height = 1;
        }
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // This overwrites the caller's drawable bounds with (0, 0, width, height); in the 100x50
        // example its bounds become (0, 0, 100, 50) after the call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return createBitmap;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public Bundle build() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 2);
        if (iPatchRedirector != null) {
            return (Bundle) iPatchRedirector.redirect((short) 2, (Object) this);
        }
        // The version is written into the shared layout Bundle itself, so it stays there after
        // build() and is rewritten by each later call.
        this.mCardBundle.putString("version", "1.0");
        // Each call makes a new outer Bundle holding the current layout; setters called after
        // build() still change the same layout Bundle.
        Bundle bundle = new Bundle();
        bundle.putBundle("cardLayout", this.mCardBundle);
        return bundle;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public int getCardType() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 34);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 34, (Object) this)).intValue();
        }
        return this.mCardType;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public int getPriority() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 35);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 35, (Object) this)).intValue();
        }
        return this.mPriority;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setButton(@NonNull Bundle bundle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 31);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 31, this, bundle);
        }
        // Returns null when no buttons have been stored yet, which is what selects the one-element
        // branch below.
        Parcelable[] existing = this.mCardBundle.getParcelableArray(BUTTONS);
        Parcelable[] buttons;
        if (existing == null) {
            buttons = new Parcelable[]{bundle};
        } else {
            // Grows by exactly one slot and puts the new button last. With two buttons stored,
            // this makes a three-element array whose last entry is the new bundle, and leaves the
            // earlier array unchanged.
            buttons = Arrays.copyOf(existing, existing.length + 1);
            buttons[buttons.length - 1] = bundle;
        }
        this.mCardBundle.putParcelableArray(BUTTONS, buttons);
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setButtons(@NonNull Bundle... bundles) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 32);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 32, this, bundles);
        }
        // Replaces any earlier list outright, so buttons added before with setButton are dropped;
        // a later setButton appends to this array by copying it, not by writing into it.
        this.mCardBundle.putParcelableArray(BUTTONS, bundles);
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setInfoImage(Bitmap bitmap) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 39);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 39, this, bitmap);
        }
        // Routes through the overridable apply method, not a direct put, so overriding
        // applyInfoImage changes this overload and the Drawable one.
        return applyInfoImage(bitmap);
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setInfoText(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 40);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 40, this, str);
        }
        // Delegates to applyInfoText, which writes the "infoText" key.
        return applyInfoText(str);
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setMainText(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 37);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 37, this, str);
        }
        // Delegates to applyMainText; the image-id overload below uses applyMainTextWithImages
        // instead, and neither removes the other's image-id key.
        return applyMainText(str);
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setOptText(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 26);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 26, this, str);
        }
        // Writes only the text; image keys stored earlier by the other setOptText overloads stay
        // in the layout.
        this.mCardBundle.putString(OPT_TEXT, str);
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setPendingIntent(@NonNull Intent intent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 29);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 29, this, intent);
        }
        // The Intent form uses the "pendingIntent" key while the PendingIntent overload uses
        // "activityIntent", so calling both leaves both keys set.
        this.mCardBundle.putParcelable("pendingIntent", intent);
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setReBuild(boolean rebuild) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 3);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 3, this, Boolean.valueOf(rebuild));
        }
        // Stored under "renew"; it stays false-absent until this is called.
        this.mCardBundle.putBoolean("renew", rebuild);
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setSubText(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 22);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 22, this, str);
        }
        // Writes only the text; "subTextImages" and "subTextImagesId" from earlier calls are kept.
        this.mCardBundle.putString(SUB_TEXT, str);
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setTitle(Bitmap bitmap, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 4);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 4, this, bitmap, str);
        }
        // The bitmap icon goes to "cardIcon" and the resource form to "cardIconId"; both overloads
        // overwrite "cardTitle".
        this.mCardBundle.putParcelable("cardIcon", bitmap);
        this.mCardBundle.putString("cardTitle", str);
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setBackground(Bitmap bitmap) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 41);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 41, this, bitmap);
        }
        // Unlike the styled overload, this path writes no "backgroundStyle", so a style set by an
        // earlier call stays in effect.
        return applyBackground(bitmap);
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setInfoImage(Bitmap bitmap, ConstantEx.InfoImageStyle infoImageStyle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 38);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 38, this, bitmap, infoImageStyle);
        }
        // Shares applyInfoImageWithStyle with the Drawable overload, where a null style becomes
        // InfoImageStyle.IMAGE.
        return applyInfoImageWithStyle(bitmap, infoImageStyle);
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setMainText(String str, int[] imageIds) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 36);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 36, this, str, imageIds);
        }
        // The array goes to the varargs parameter of applyMainTextWithImages as is, so it is
        // stored without copying in this method.
        return applyMainTextWithImages(str, imageIds);
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setOptText(String str, Bitmap... bitmaps) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 27);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 27, this, str, bitmaps);
        }
        this.mCardBundle.putString(OPT_TEXT, str);
        // Bitmaps go to "optTextImages"; resource ids from the int overload go to
        // "optTextImagesId", and neither call clears the other.
        this.mCardBundle.putParcelableArray("optTextImages", bitmaps);
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setPendingIntent(@NonNull PendingIntent pendingIntent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 30);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 30, this, pendingIntent);
        }
        this.mCardBundle.putParcelable("activityIntent", pendingIntent);
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setSubText(String str, Bitmap... bitmaps) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 23);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 23, this, str, bitmaps);
        }
        this.mCardBundle.putString(SUB_TEXT, str);
        // Stores the bitmap array under "subTextImages", next to any resource ids kept under
        // "subTextImagesId".
        this.mCardBundle.putParcelableArray("subTextImages", bitmaps);
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setBackground(Drawable drawable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 8);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 8, this, drawable);
        }
        // Goes straight to applyBackground, not to the public setBackground(Bitmap), so only the
        // redirect check under index 8 runs for this call.
        return applyBackground(drawableToBitmap(drawable));
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setInfoImage(Drawable drawable) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 15);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 15, this, drawable);
        }
        // The converted bitmap is handed to applyInfoImage, which writes the same "infoImage" key
        // as the Bitmap overload.
        return applyInfoImage(drawableToBitmap(drawable));
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setOptText(String str, int... imageIds) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 28);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 28, this, str, imageIds);
        }
        this.mCardBundle.putString(OPT_TEXT, str);
        // Image ids are stored in "optTextImagesId", apart from the bitmap key written by the
        // other overload.
        this.mCardBundle.putIntArray("optTextImagesId", imageIds);
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setSubText(String str, Drawable... drawables) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 24);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 24, this, str, drawables);
        }
        // One bitmap per drawable, in the same order. Three drawables give three bitmaps, and an
        // empty varargs gives an empty array that is still stored.
        Bitmap[] bitmaps = new Bitmap[drawables.length];
        for (int index = 0; index < drawables.length; index++) {
            bitmaps[index] = drawableToBitmap(drawables[index]);
        }
        // Calling the public Bitmap overload means its own redirect check under index 23 also runs
        // for this call.
        return setSubText(str, bitmaps);
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setSubText(String str, int... imageIds) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 25);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 25, this, str, imageIds);
        }
        this.mCardBundle.putString(SUB_TEXT, str);
        // The int array is stored as passed, under a key separate from the bitmap array.
        this.mCardBundle.putIntArray("subTextImagesId", imageIds);
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setTitle(Drawable drawable, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 5);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 5, this, drawable, str);
        }
        // Converts and then runs the public Bitmap overload, including its redirect check under
        // index 4, so the Drawable ends as "cardIcon".
        return setTitle(drawableToBitmap(drawable), str);
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setBackground(Bitmap bitmap, ConstantEx.BackgroundStyle backgroundStyle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 10);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 10, this, bitmap, backgroundStyle);
        }
        this.mCardBundle.putParcelable("background", bitmap);
        // A null style falls back to BackgroundStyle.IMMERSIVE, so "backgroundStyle" is always
        // written by this overload.
        this.mCardBundle.putInt("backgroundStyle", backgroundStyle == null ? ConstantEx.BackgroundStyle.IMMERSIVE.getValue() : backgroundStyle.getValue());
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setInfoImage(int resId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 16);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 16, this, resId);
        }
        // Writes only the resource id; "infoImageStyle" and any bitmap under "infoImage" from
        // earlier calls stay in the layout.
        this.mCardBundle.putInt("infoImageId", resId);
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setBackground(Drawable drawable, ConstantEx.BackgroundStyle backgroundStyle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 11);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 11, this, drawable, backgroundStyle);
        }
        // Reaches the public setBackground(Bitmap, BackgroundStyle), so the null-style fallback to
        // IMMERSIVE applies here too.
        return setBackground(drawableToBitmap(drawable), backgroundStyle);
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setInfoImage(Drawable drawable, ConstantEx.InfoImageStyle infoImageStyle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 18);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 18, this, drawable, infoImageStyle);
        }
        // Skips setInfoImage(Bitmap, InfoImageStyle) and calls applyInfoImageWithStyle directly,
        // so only the redirect check under index 18 runs.
        return applyInfoImageWithStyle(drawableToBitmap(drawable), infoImageStyle);
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setBackground(int resId) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 9);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 9, this, resId);
        }
        // The resource id goes to "backgroundId", leaving any bitmap under "background" in place
        // beside it.
        this.mCardBundle.putInt("backgroundId", resId);
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setTitle(int resId, String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 6);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 6, this, Integer.valueOf(resId), str);
        }
        // Resource form of the title icon; a bitmap stored before under "cardIcon" is kept.
        this.mCardBundle.putInt("cardIconId", resId);
        this.mCardBundle.putString("cardTitle", str);
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setInfoImage(int resId, ConstantEx.InfoImageStyle infoImageStyle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 19);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 19, this, Integer.valueOf(resId), infoImageStyle);
        }
        this.mCardBundle.putInt("infoImageId", resId);
        // Same fallback as the bitmap path: a null style is stored as InfoImageStyle.IMAGE's
        // value.
        this.mCardBundle.putInt("infoImageStyle", infoImageStyle == null ? ConstantEx.InfoImageStyle.IMAGE.getValue() : infoImageStyle.getValue());
        return this;
    }

    @Override // com.huawei.hicarsdk.builder.CardBuilder
    public CardBuilder setBackground(int resId, ConstantEx.BackgroundStyle backgroundStyle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 12);
        if (iPatchRedirector != null) {
            return (CardBuilder) iPatchRedirector.redirect((short) 12, this, Integer.valueOf(resId), backgroundStyle);
        }
        this.mCardBundle.putInt("backgroundId", resId);
        // A null style is stored as BackgroundStyle.IMMERSIVE's value, matching the bitmap
        // overload.
        this.mCardBundle.putInt("backgroundStyle", backgroundStyle == null ? ConstantEx.BackgroundStyle.IMMERSIVE.getValue() : backgroundStyle.getValue());
        return this;
    }

    /**
     * Returns AbstractCardBuilder so a subclass can override it; setBackground(Bitmap) and
     * setBackground(Drawable) both depend on it.
     */
    public AbstractCardBuilder applyBackground(Bitmap bitmap) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 7);
        if (iPatchRedirector != null) {
            return (AbstractCardBuilder) iPatchRedirector.redirect((short) 7, this, bitmap);
        }
        // Writes the bitmap alone; a "backgroundStyle" stored earlier by a styled setter is left
        // unchanged.
        this.mCardBundle.putParcelable("background", bitmap);
        return this;
    }

    /**
     * Shared target of setInfoImage(Bitmap) and setInfoImage(Drawable); it writes no style key.
     */
    public AbstractCardBuilder applyInfoImage(Bitmap bitmap) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 14);
        if (iPatchRedirector != null) {
            return (AbstractCardBuilder) iPatchRedirector.redirect((short) 14, this, bitmap);
        }
        this.mCardBundle.putParcelable("infoImage", bitmap);
        return this;
    }

    /**
     * Used by both styled info-image setters that take an image; the resource-id form writes its
     * own keys.
     */
    public AbstractCardBuilder applyInfoImageWithStyle(Bitmap bitmap, ConstantEx.InfoImageStyle infoImageStyle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 17);
        if (iPatchRedirector != null) {
            return (AbstractCardBuilder) iPatchRedirector.redirect((short) 17, this, bitmap, infoImageStyle);
        }
        this.mCardBundle.putParcelable("infoImage", bitmap);
        // A null style becomes InfoImageStyle.IMAGE, so "infoImageStyle" always holds a value
        // after this call.
        this.mCardBundle.putInt("infoImageStyle", infoImageStyle == null ? ConstantEx.InfoImageStyle.IMAGE.getValue() : infoImageStyle.getValue());
        return this;
    }

    /**
     * Only setInfoText reaches this; it overwrites any earlier "infoText".
     */
    public AbstractCardBuilder applyInfoText(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 13);
        if (iPatchRedirector != null) {
            return (AbstractCardBuilder) iPatchRedirector.redirect((short) 13, this, str);
        }
        this.mCardBundle.putString("infoText", str);
        return this;
    }

    /**
     * Writes "mainText" alone, leaving "mainTextImagesId" from applyMainTextWithImages in place.
     */
    public AbstractCardBuilder applyMainText(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 20);
        if (iPatchRedirector != null) {
            return (AbstractCardBuilder) iPatchRedirector.redirect((short) 20, this, str);
        }
        this.mCardBundle.putString("mainText", str);
        return this;
    }

    /**
     * Varargs lets subclasses pass ids one by one; setMainText hands over its array, and a null
     * array is stored as null.
     */
    public AbstractCardBuilder applyMainTextWithImages(String str, int... imageIds) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38031, (short) 21);
        if (iPatchRedirector != null) {
            return (AbstractCardBuilder) iPatchRedirector.redirect((short) 21, this, str, imageIds);
        }
        this.mCardBundle.putString("mainText", str);
        // The ids go under "mainTextImagesId", next to "mainText".
        this.mCardBundle.putIntArray("mainTextImagesId", imageIds);
        return this;
    }
}
