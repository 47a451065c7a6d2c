package com.tencent.news.utils.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.utils.AppUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
     * Like scaleToCover; with twice, a source more than twice the needed size is first halved
     * (repeatedly) with filtering, so the final scale step keeps more detail.
     */
    public static Bitmap scaleToCoverCrop(Bitmap bitmap, int width, int height, boolean twice) {
        if (twice && bitmap != null && width > 0 && height > 0) {
            try {
                while (bitmap.getWidth() >= width * 2 && bitmap.getHeight() >= height * 2) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                }
            } catch (OutOfMemoryError e) {
                // The bitmap reached so far is scaled in one step below.
            }
        }
        return scaleToCover(bitmap, width, height);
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

    /**
     * The bitmap scaled down, keeping its aspect, to fit within maxWidth x maxHeight; the bitmap
     * itself when it fits already, null for no bitmap or bounds that are not positive.
     */
    public static Bitmap scaleBitmapDownOnly(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || maxWidth <= 0 || maxHeight <= 0) {
            return null;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return createScaledCopy(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)));
    }

    /**
     * A copy of the bitmap scaled to exactly width x height (filtered); the bitmap itself for no
     * bitmap or a size that is not positive.
     */
    public static Bitmap createScaledCopy(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Compresses the bitmap into out at the given quality: as PNG when it has transparency (which
     * JPEG would lose), else as JPEG.
     */
    public static void compressJpegOrPng(Bitmap bitmap, int quality, ByteArrayOutputStream out) {
        if (bitmap == null || bitmap.isRecycled() || out == null) {
            return;
        }
        bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
    }

    /** A width x height bitmap filled with one colour (ARGB). */
    public static Bitmap createSolidBitmap(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The clockwise rotation (0, 90, 180 or 270) the EXIF orientation of a local image asks for. */
    private static int exifRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** The width in pixels of the local image at path as stored (no EXIF turn); 0 when it can't be read. */
    public static int getImageWidth(String path) {
        if (path == null || path.length() == 0) {
            return 0;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return Math.max(bounds.outWidth, 0);
    }

    /** Whether the EXIF orientation of the local image at path asks for a rotation. */
    public static boolean isRotatedOrientation(String path) {
        return path != null && path.length() > 0 && exifRotation(path) != 0;
    }

    /**
     * Decodes a local image turned upright by its EXIF orientation and scaled down, keeping its
     * aspect ratio, to fit within maxWidth x maxHeight; null when it can't be decoded.
     */
    public static Bitmap loadBitmapFit(String path, int maxWidth, int maxHeight) {
        if (path == null || path.length() == 0 || maxWidth <= 0 || maxHeight <= 0) {
            return null;
        }
        int rotation = exifRotation(path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        boolean swap = rotation == 90 || rotation == 270;
        int width = swap ? bounds.outHeight : bounds.outWidth;
        int height = swap ? bounds.outWidth : bounds.outHeight;
        int sample = 1;
        while (width / (sample * 2) >= maxWidth || height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        int w = swap ? bitmap.getHeight() : bitmap.getWidth();
        int h = swap ? bitmap.getWidth() : bitmap.getHeight();
        float scale = Math.min(1f, Math.min((float) maxWidth / w, (float) maxHeight / h));
        if (rotation == 0 && scale >= 1f) {
            return bitmap;
        }
        matrix.postRotate(rotation);
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Frees the bitmap's pixels unless it is null or freed already.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Copies the content behind the uri (a picked picture) into a new file in the app's cache
     * directory and gives that file's path; an empty string when there is no uri or it cannot be
     * read.
     */
    public static String saveUriToTempFile(Uri uri) {
        if (uri == null) {
            return "";
        }
        Context context = AppUtil.getAppContext();
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".tmp");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return "";
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | SecurityException e) {
            file.delete();
            return "";
        }
        return file.getAbsolutePath();
    }
}
