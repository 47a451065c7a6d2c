// Stand-in for a launcher-shortcut helper library (outside code, not served): a pin-shortcut description with the
// library's extra flags, turned into androidx's ShortcutInfoCompat when it is pinned.
package androidx.core.content.pm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.IconCompat;

public class ShortcutInfoCompatV2 {

    public final Context context;

    public final String id;

    public CharSequence shortLabel;

    public Drawable icon;

    public Intent intent;

    public boolean iconShapeWithLauncher;

    public boolean autoCreateWithSameName;

    public boolean updateIfExist;

    ShortcutInfoCompatV2(Context context, String id) {
        this.context = context;
        this.id = id;
    }

    public ShortcutInfoCompat toShortcutInfoCompat() {
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(shortLabel)
                .setIntent(intent);
        if (icon != null) {
            builder.setIcon(IconCompat.createWithBitmap(toBitmap(icon)));
        }
        return builder.build();
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static class Builder {

        private final ShortcutInfoCompatV2 info;

        public Builder(Context context, String id) {
            info = new ShortcutInfoCompatV2(context, id);
        }

        public Builder setShortLabel(CharSequence shortLabel) {
            info.shortLabel = shortLabel;
            return this;
        }

        public Builder iconShapeWithLauncher(boolean value) {
            info.iconShapeWithLauncher = value;
            return this;
        }

        public Builder autoCreateWithSameName(boolean value) {
            info.autoCreateWithSameName = value;
            return this;
        }

        public Builder updateIfExist(boolean value) {
            info.updateIfExist = value;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            info.icon = icon;
            return this;
        }

        public Builder setIntent(Intent intent) {
            info.intent = intent;
            return this;
        }

        public ShortcutInfoCompatV2 build() {
            if (info.intent != null && info.intent.getAction() == null) {
                info.intent.setAction(Intent.ACTION_VIEW);
            }
            return info;
        }
    }
}
