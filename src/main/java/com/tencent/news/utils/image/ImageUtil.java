package com.tencent.news.utils.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.view.View;

import com.tencent.news.job.image.utils.ImageBitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap helpers: decoding resources and cutting bitmaps to rounded or circular shapes.
 */
public class ImageUtil {

    /**
     * Decodes a resource as ARGB_8888; null when it can't be decoded or memory runs out.
     */
    public static Bitmap decodeResourceArgb(Resources resources, int resId) {
        if (resources == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            return BitmapFactory.decodeResource(resources, resId, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * A copy with corners rounded by roundPx pixels.
     */
    public static Bitmap cropRounded(Bitmap bitmap, float roundPx) {
        return ImageBitmapUtils.makeRoundedBitmap(bitmap, roundPx);
    }

    /**
     * A circular copy, as wide as the shorter side.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        return ImageBitmapUtils.makeCircleBitmap(bitmap);
    }

    /**
     * Decodes a file with the given pixel config; null when it can't be decoded.
     */
    public static Bitmap decodeFileWithConfig(String path, Bitmap.Config config) {
        return BitmapUtil.decodeFile(path, config);
    }

    /**
     * The bitmap as JPEG bytes of at most maxBytes: the quality steps down from 100 by 10 until
     * the bytes fit (the quality-10 bytes are returned even if they don't); null for a null bitmap.
     */
    public static byte[] compressToSize(Bitmap bitmap, int maxBytes) {
        if (bitmap == null) {
            return null;
        }
        byte[] bytes = null;
        for (int quality = 100; quality >= 10; quality -= 10) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            if (bytes.length <= maxBytes) {
                break;
            }
        }
        return bytes;
    }

    /**
     * Decodes a local image file scaled down by a power of two while both sides stay at least
     * maxSide (a 1000x800 file with maxSide 200 decodes at 1/4, 250x200); null when it can't be
     * decoded.
     */
    public static Bitmap decodeSampledFromFile(String path, int maxSide) {
        if (path == null || path.length() == 0) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (maxSide > 0 && bounds.outWidth / (sample * 2) >= maxSide && bounds.outHeight / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Decodes a local image file; null for an empty path or a file that can't be decoded.
     */
    public static Bitmap loadBitmapFromPath(String path) {
        return BitmapUtil.decodeFile(path, Bitmap.Config.ARGB_8888);
    }

    /**
     * Width and height of a local image file, read from its header without decoding the pixels;
     * (0, 0) when the file can't be read.
     */
    public static android.util.Pair<Integer, Integer> getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new android.util.Pair<>(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /**
     * Compresses at full quality; recycles the bitmap afterwards when asked. Null for no bitmap.
     */
    public static byte[] compressToBytes(Bitmap bitmap, boolean recycle, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * Scales the bitmap, keeping its aspect ratio, until it covers width x height, then cuts the
     * centre to exactly that size.
     */
    public static Bitmap scaleToCover(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        if (srcWidth == width && srcHeight == height) {
            return bitmap;
        }
        float scale = Math.max((float) width / srcWidth, (float) height / srcHeight);
        int scaledWidth = Math.max(width, Math.round(srcWidth * scale));
        int scaledHeight = Math.max(height, Math.round(srcHeight * scale));
        try {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            return Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2, width, height);
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
    }

    /**
     * Draws the view, at its current size, into a new bitmap; null when it has no size yet.
     */
    public static Bitmap viewToBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Tells the media store about a saved file so that galleries show it.
     */
    public static void scanMediaPath(Context context, String path) {
        if (context == null || path == null || path.length() == 0) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /**
     * Writes the bitmap to path as PNG; false when it can't be written.
     */
    public static boolean saveAsPng(Bitmap bitmap, String path, int quality) {
        return writeBitmap(bitmap, path, Bitmap.CompressFormat.PNG, quality);
    }

    /**
     * Writes the bitmap to path as JPEG; false when it can't be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        return writeBitmap(bitmap, path, Bitmap.CompressFormat.JPEG, quality);
    }

    /**
     * The file an image saved to the phone goes to: fileName in the pictures directory (or in
     * its sub directory dir when one is given).
     */
    private static File savedImageFile(String fileName, String dir) {
        File base = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        if (dir != null && dir.length() > 0) {
            base = new File(base, dir);
        }
        return new File(base, fileName);
    }

    /**
     * Saves the bitmap to the phone's pictures (see savedImageFile) in the given format; the saved
     * file's path, or "" when it can't be written.
     */
    public static String saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality, String fileName, String dir) {
        if (fileName == null || fileName.length() == 0) {
            return "";
        }
        File file = savedImageFile(fileName, dir);
        return writeBitmap(bitmap, file.getPath(), format, quality) ? file.getPath() : "";
    }

    /**
     * Copies the image file at srcPath (as downloaded, e.g. a GIF kept byte for byte) to the
     * phone's pictures; the saved file's path, or "" when it can't be copied.
     */
    public static String saveImageData(String srcPath, String fileName, String dir) {
        if (srcPath == null || srcPath.length() == 0 || fileName == null || fileName.length() == 0) {
            return "";
        }
        File src = new File(srcPath);
        if (!src.isFile()) {
            return "";
        }
        File dst = savedImageFile(fileName, dir);
        File parent = dst.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        java.io.InputStream in = null;
        OutputStream out = null;
        try {
            in = new java.io.FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return dst.getPath();
        } catch (IOException e) {
            return "";
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    private static boolean writeBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || bitmap.isRecycled() || path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
    }
}
