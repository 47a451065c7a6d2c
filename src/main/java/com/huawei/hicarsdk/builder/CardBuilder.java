package com.huawei.hicarsdk.builder;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hicarsdk.constant.ConstantEx;

/**
 * Fills the bundle of one car-screen card; every setter returns the builder for chaining and
 * {@link #build()} hands out the bundle.
 */
public interface CardBuilder {
    Bundle build();

    int getCardType();

    int getPriority();

    CardBuilder setButton(@NonNull Bundle bundle);

    CardBuilder setButtons(@NonNull Bundle... bundles);

    CardBuilder setReBuild(boolean rebuild);

    CardBuilder setPendingIntent(@NonNull Intent intent);

    CardBuilder setPendingIntent(@NonNull PendingIntent pendingIntent);

    CardBuilder setTitle(Bitmap bitmap, String str);

    CardBuilder setTitle(Drawable drawable, String str);

    CardBuilder setTitle(int resId, String str);

    CardBuilder setMainText(String str);

    CardBuilder setMainText(String str, int[] imageIds);

    CardBuilder setSubText(String str);

    CardBuilder setSubText(String str, Bitmap... bitmaps);

    CardBuilder setSubText(String str, Drawable... drawables);

    CardBuilder setSubText(String str, int... imageIds);

    CardBuilder setOptText(String str);

    CardBuilder setOptText(String str, Bitmap... bitmaps);

    CardBuilder setOptText(String str, int... imageIds);

    CardBuilder setInfoText(String str);

    CardBuilder setInfoImage(Bitmap bitmap);

    CardBuilder setInfoImage(Drawable drawable);

    CardBuilder setInfoImage(int resId);

    CardBuilder setInfoImage(Bitmap bitmap, ConstantEx.InfoImageStyle infoImageStyle);

    CardBuilder setInfoImage(Drawable drawable, ConstantEx.InfoImageStyle infoImageStyle);

    CardBuilder setInfoImage(int resId, ConstantEx.InfoImageStyle infoImageStyle);

    CardBuilder setBackground(Bitmap bitmap);

    CardBuilder setBackground(Drawable drawable);

    CardBuilder setBackground(int resId);

    CardBuilder setBackground(Bitmap bitmap, ConstantEx.BackgroundStyle backgroundStyle);

    CardBuilder setBackground(Drawable drawable, ConstantEx.BackgroundStyle backgroundStyle);

    CardBuilder setBackground(int resId, ConstantEx.BackgroundStyle backgroundStyle);
}
