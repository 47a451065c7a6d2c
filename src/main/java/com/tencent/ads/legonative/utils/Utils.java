/*
 * Static helpers that decode bitmaps from assets, files and URLs, convert between dp, sp and
 * pixels using the system display metrics, parse style strings such as colors, font sizes and
 * ratios with defaults on failure, format byte sizes and download counts, hash with MD5 and report
 * the network type. The one piece of shared state is the static drawable map, which
 * drawableFromAssets fills with scaled asset images. File decoding runs in two passes: getOptions
 * probes the image bounds and picks a sample size from deviceWidth, then fromFileToBitmap decodes
 * with those options. Device size prefers the real display size when LNManager supplies an
 * application context. The reflection helpers find a field anywhere in a class chain and write it.
 */
package com.tencent.ads.legonative.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.ads.legonative.LNManager;
import com.tencent.ads.legonative.LNWidget;
import com.tencent.news.startup.hook.PrivacyMethodHookHelperForSystem;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Random;

public class Utils {

    private final static String TAG = Utils.class.getSimpleName();

    /**
     * Process-wide memo of asset drawables, keyed by asset path followed by scale. Entries are
     * never removed, and a hit hands every caller the same Drawable instance. Only
     * drawableFromAssets reads or writes it.
     */
    private final static HashMap<String, Drawable> CACHE = new HashMap<String, Drawable>();

    /**
     * Returns null when the asset cannot be opened or decoded. The finally block closes the stream
     * on both paths, and a close failure only prints a stack trace.
     */
    public static Bitmap bitmapFromAssets(Context ctx, String assetPath) {
        Bitmap bmp = null;
        InputStream ins = null;
        try {
            ins = ctx.getAssets().open(assetPath);
            bmp = BitmapFactory.decodeStream(ins);
        } catch (Exception e) {
            Log.w(TAG, "bitmapFromAssets error." + e.toString());
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bmp;
    }

    public static float deviceDensity() {
        // Rounds density to two decimals: 2.625 becomes 262.5, rounds to 263, and divides back to
        // 2.63.
        return Math.round(Resources.getSystem().getDisplayMetrics().density * 100) / 100f;
    }

    public static int deviceHeight() {
        // Each call recomputes the size through getDeviceSize and nothing is cached, so width and
        // height can be asked for independently.
        Point deviceSize = getDeviceSize();
        return deviceSize.y;
    }

    public static int deviceWidth() {
        Point deviceSize = getDeviceSize();
        return deviceSize.x;
    }
    
    public static String download2String(int cnt) {
    	// xxx万次下载
    	double tmp = (double) cnt;
    	String unit = "";
    	if (tmp >= 10000.00) {
    		tmp = tmp / 10000.00;
    		if (tmp >= 10000.00) {
    			tmp = tmp / 10000.00;
    			unit = "亿次下载";
    		} else {
    			unit = "万次下载";
    		}
    	} else {
    		unit = "次下载";
    	}
    	// Rounds to two decimals before concatenation. 12345 divides to 1.2345, times 100 rounds
    	// to 123, giving "1.23万次下载". 500 stays below the first threshold and prints as "500.0次下载"
    	// because a double is appended.
    	tmp = Math.round(tmp * 100) / 100.0d;
    	return tmp + unit;
    }

    public static float dpToPx(float dp) {
        // Uses the system display metrics rather than a Context, so at density 3, 10dp becomes
        // 30px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    public static float dpToSp(float dp) {
        // Converts dp to pixels, then divides by the font-scaled density. The int cast truncates,
        // so with density 3 and scaledDensity 3.3, 10dp gives 30px, then 9.09, then 9.0.
        return (int) (dpToPx(dp) / Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    public static Drawable drawableFromAssets(Context ctx, String assetPath, float scale) {
        // A null context or an empty path returns null without touching the cache.
        if (ctx == null) {
            return null;
        }
        if (TextUtils.isEmpty(assetPath)) {
            return null;
        }
        // The key is the path joined to the float's text, e.g. "icon.png" with 1.5 gives
        // "icon.png1.5", so the same asset at different scales is cached separately.
        String key = assetPath + scale;
        if (CACHE.containsKey(key)) {
            return CACHE.get(key);
        }
        // A miss falls through to decoding. A failed decode is not cached, so the next call
        // retries.
        Bitmap bmp = bitmapFromAssets(ctx, assetPath);
        /**
         * 对图片进行scale
         */
        if (scale != 1 && bmp != null) {
            try {
                // Sizes truncate toward zero, so a 101px-wide image at 0.5 becomes 50px. A scale
                // that yields zero width or height makes createScaledBitmap throw; that is caught,
                // and the unscaled bitmap is cached instead.
                int newWidth = (int) (bmp.getWidth() * scale);
                int newHeight = (int) (bmp.getHeight() * scale);
                Bitmap scaleBmp = Bitmap.createScaledBitmap(bmp, newWidth, newHeight, true);
                // createScaledBitmap can return its source when the size is unchanged. Recycling
                // only when a new bitmap came back keeps the returned bitmap usable.
                if (scaleBmp != bmp) {
                    bmp.recycle();
                    bmp = scaleBmp;
                }
            } catch (Exception e) {
                Log.e(e.getMessage());
            }
        }
        /**
         * 缓存进内存
         */
        if (bmp != null) {
            // The drawable uses the first caller's resources; later calls with another context
            // still receive this cached instance.
            Drawable drawable = new BitmapDrawable(ctx.getResources(), bmp);
            CACHE.put(key, drawable);
            return drawable;
        } else {
            return null;
        }
    }

    public static int fontSize2Int(String fontSizeStr) {
        // Defaults to 14 when the string is not in px form; see the two-argument overload.
        return fontSize2Int(fontSizeStr, 14);
    }
    
    public static Bitmap fromFileToBitmap(String fileName) {
    	// Returns null when the file is missing, decoding runs out of memory, or the decoder
    	// rejects its input.
    	Log.d(TAG, "fromFileToBitmap: " + fileName);
    	Bitmap bmp = null;
    	File file = new File(fileName);
    	if (file.exists()) {
    		InputStream ins = null;
    		try {
                    // Bounds are probed first so the real decode can be downsampled against the
                    // device width. The probe opens its own stream, so the file is read twice.
                    BitmapFactory.Options opts = getOptions(fileName);
    			ins = new BufferedInputStream(new FileInputStream(fileName));
    			bmp = BitmapFactory.decodeStream(ins, null, opts);
    		} catch (OutOfMemoryError e) {
    			bmp = null;
    		} catch (IllegalArgumentException e) {
    			bmp = null;
    		} catch (FileNotFoundException e) {
    			bmp = null;
    		} finally {
    			if (ins != null) {
    				try {
    					ins.close();
    				} catch (Exception e) {
    				}
    			}
    		}
    	}
    	return bmp;
    }

    public static Field getDeclaredField(Object object, String fieldName) {
        Field field = null;

        Class<?> clazz = object.getClass();

        // Walks from the runtime class up through its superclasses, stopping before Object. A
        // private field declared in a parent is found, and a subclass field shadows a parent field
        // of the same name. An instance of Object itself yields null at once, and a null object
        // throws NullPointerException.
        while (clazz != Object.class) {
            try {
                // Throws NoSuchFieldException when this class lacks the field. The exception is
                // swallowed so the loop moves on to the superclass.
                field = clazz.getDeclaredField(fieldName);
                return field;
            } catch (Exception e) {
                // Do nothing...
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    private static Point getDeviceSize() {
        Point size = new Point();
        size.x = Resources.getSystem().getDisplayMetrics().widthPixels;
        size.y = Resources.getSystem().getDisplayMetrics().heightPixels;
        // 上面获取到的图片大小，有时候并不是设备的分辨率，这里需要重新获取
        Context appContext = LNManager.getAppContext();
        if (appContext != null) {
            WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                if (display != null) {
                    Point point = new Point();
                    // 优先考虑NavigationBar
                    if (Build.VERSION.SDK_INT >= 17) {
                        display.getRealSize(point);
                    } else if (Build.VERSION.SDK_INT >= 14) {
                        try {
                            Method m = Display.class.getMethod("getRawWidth");
                            point.x = (Integer) ReflectionInvoker.invoke(m, display);
                            m = Display.class.getMethod("getRawHeight");
                            point.y = (Integer) ReflectionInvoker.invoke(m, display);
                        } catch (Exception e) {
                            Log.e(TAG, e);
                        }
                    }
                    int minDispSize = size.x > size.y ? size.y : size.x;
                    int maxDispSize = size.x < size.y ? size.y : size.x;
                    // Each axis is replaced independently, and only when the raw value is not
                    // smaller. Metrics of 1080x1794 with a real size of 1080x1920 give 1080x1920.
                    // A failed reflection leaves zeros and keeps the metrics values.
                    if (point.x >= size.x) {
                        size.x = point.x;
                    }
                    if (point.y >= size.y) {
                        size.y = point.y;
                    }
                }
            }
        }
        return size;
    }

    public static int getDrawableId(Context context, String FileName) {
        // getIdentifier returns 0 when no drawable of that name exists in the caller's package.
        int id = context.getResources().getIdentifier(FileName, "drawable", context.getPackageName());
        return id;
    }

    public static String getFileMD5(File file) {
        // Directories and missing paths return null before any digest work.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[4096];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Streams the file in 4096-byte chunks so a large file is never held in memory whole.
            // Any read or algorithm failure returns null.
            while ((len = in.read(buffer, 0, 4096)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Yields 32 lowercase hex characters with no separator.
        return toHexString(digest.digest(), "");
    }

    public static String getNetStatus(Context ctx) {
        // "unknown" is also what escapes when a call below throws; the catch swallows every
        // Throwable and keeps the last assigned value.
        String netstatus = "unknown";
        try {
            if (ctx != null) {
                ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager != null) {
                    // Wi-Fi is tested first, so a device with both Wi-Fi and mobile connected
                    // reports "wifi".
                    NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        netstatus = "wifi";
                    } else {
                        networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        // A mobile link that is still connecting counts as connected here.
                        if (networkInfo != null && (networkInfo.isConnected()
                                || networkInfo.isConnectedOrConnecting())) {
                            int subtype = PrivacyMethodHookHelperForSystem.getSubtype(networkInfo);
                            if (subtype == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                                netstatus = "unknown";
                            } else if (subtype == TelephonyManager.NETWORK_TYPE_GPRS
                                    || subtype == TelephonyManager.NETWORK_TYPE_EDGE
                                    || subtype == TelephonyManager.NETWORK_TYPE_CDMA
                                    || subtype == TelephonyManager.NETWORK_TYPE_1xRTT
                                    || subtype == TelephonyManager.NETWORK_TYPE_IDEN) {
                                netstatus = "2g";
                            } else if (subtype == TelephonyManager.NETWORK_TYPE_LTE) {
                                netstatus = "4g";
                            } else {
                                netstatus = "3g";
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {

        }
        return netstatus;
    }

    private static BitmapFactory.Options getOptions(String fileName) {
        // Returns null for an empty name, and fromFileToBitmap then decodes with null options, at
        // full size.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        int maxRequestWidth = deviceWidth();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        opts.inJustDecodeBounds = true;
		InputStream ins = null;
		try {
			ins = new FileInputStream(fileName);
			// FileInputStream does not support mark, so the stream is always wrapped in an 8 KB
			// buffer before decoding.
			if (!ins.markSupported()) {
				ins = new BufferedInputStream(ins, 8192);
			}
			BitmapFactory.decodeStream(ins, null, opts);
		} catch (Exception e) {
            Log.e(e.getMessage());
		} finally {
			if (ins != null) {
				try {
					ins.close();
				} catch (IOException e) {
				}
			}
		}

		// If the probe failed, the dimensions are not positive and the sample size is left unset.
		// Trace: a device width of 1080 and an image width of 3000 give sample 2 with limit 2160,
		// then sample 3 with limit 4320, stopping at 3.
		if (opts.outHeight > 0 && opts.outWidth > 0) {
			opts.inSampleSize = 1;
			while (opts.outWidth > maxRequestWidth) {
				opts.inSampleSize++;
				maxRequestWidth = maxRequestWidth << 1;
			}
		}

		// Cleared so the same options object performs the real, pixel-allocating decode.
		opts.inJustDecodeBounds = false;
		return opts;
    }

    public static InputStream getStreamFromFile(String filename) {
        // Returns an open stream the caller must close, or null for an empty name, a missing file
        // or any open failure.
        if (TextUtils.isEmpty(filename)) {
            return null;
        }
        try {
            File file = new File(filename);
            if (!file.exists()) {
                return null;
            }
            FileInputStream ins = new FileInputStream(file);
            return ins;
        } catch (Exception e) {
            return null;
        }
    }

    public static InputStream getStreamFromUrl(String url, String referer) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            URL lurl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) lurl.openConnection();
            // Six-second connect and read timeouts bound a stalled request, and caches are
            // bypassed so each call reaches the network.
            conn.setConnectTimeout(6 * 1000);
            conn.setReadTimeout(6 * 1000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            if (!TextUtils.isEmpty(referer)) {
                conn.setRequestProperty("referer", referer);
            }
            conn.connect();
            // HttpURLConnection throws from getInputStream on error status codes, so those also
            // end in the null return. The caller owns and must close the returned stream.
            return conn.getInputStream();
        } catch (Exception e) {
            Log.i(TAG, "getStreamFromUrl: " + e.getMessage());
            return null;
        }

    }

    public static String getStringFromUrl(String url, String referer) {
        InputStream ins = null;
        try {
            // A null stream from getStreamFromUrl makes the read throw. The Throwable catch turns
            // that into a null result, as it does for any network or decoding failure.
            ins = getStreamFromUrl(url, referer);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int len = -1;
            while ((len = ins.read(bytes, 0, bytes.length)) != -1) {
                out.write(bytes, 0, len);
            }
            byte[] source = out.toByteArray();
            // The whole body is buffered in memory and decoded as UTF-8, whatever charset the
            // response declares.
            return new String(source, "UTF-8");
        } catch (Throwable t) {
            return null;
        } finally {
            if (ins != null) {
                try {
                    ins.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static boolean isWifiConnected(Context ctx) {
        // Same Wi-Fi test as getNetStatus; a null context or any exception yields false.
        boolean connected = false;
        try {
            if (ctx == null) {
                return false;
            }
            ConnectivityManager manager = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    connected = true;
                }
            }
        } catch (Throwable throwable) {

        }
        return connected;
    }

    public static String makeWidgetId(LNWidget LNWidget) {
    	// The id is the widget's simple class name, then the milliseconds since boot, then a
    	// random number from 0 to 98, joined as text. For example "MyWidget", "523041" and "7"
    	// give "MyWidget5230417". A null widget throws NullPointerException.
    	String elapsedRealtime = String.valueOf(SystemClock.elapsedRealtime());
    	String windIdString = new StringBuilder().append(LNWidget.getClass().getSimpleName()).append(elapsedRealtime).append(new Random().nextInt(99)).toString();
        return windIdString;
    }

    private static int parse3HCC(String colorStr, int defaultColor) {
        try {
            // Expands the shorthand by doubling each digit, so "#f80" becomes "#ff8800". The
            // caller has already checked for length 4, and an invalid hex digit makes parseColor
            // throw, which falls back to the default.
            char[] chars = new char[7];
            chars[0] = '#';
            chars[1] = colorStr.charAt(1); // r
            chars[2] = colorStr.charAt(1); // r
            chars[3] = colorStr.charAt(2); // g
            chars[4] = colorStr.charAt(2); // g
            chars[5] = colorStr.charAt(3); // b
            chars[6] = colorStr.charAt(3); // b
            return Color.parseColor(String.valueOf(chars));
        } catch (Exception e) {
            Log.e(TAG, "parse " + colorStr + " color failed");
        }
        return defaultColor;
    }

    public static int parseColor(String colorStr) {
        // Defaults to opaque white when the string is not understood.
        return parseColor(colorStr, 0xFFFFFFFF);
    }

    private static int parseRGB(String rgbString, int defaultColor) {
        try {
            // Slices the text between the parenthesis and the commas, so "rgb(255,0,128)" yields
            // 255, 0 and 128. A missing comma or parenthesis, or a non-integer part, throws and
            // returns the default. parseColor has already stripped whitespace.
            String preFix = rgbString.substring(rgbString.indexOf("(") + 1);
            String redColor = preFix.substring(0, preFix.indexOf(","));
            String greenPrex = preFix.substring(preFix.indexOf(",") + 1);
            String greenColor = greenPrex.substring(0, greenPrex.indexOf(","));
            String bluePrex = greenPrex.substring(greenPrex.indexOf(",") + 1);
            String blueColor = bluePrex.substring(0, bluePrex.indexOf(")"));
            int r = Integer.parseInt(redColor);
            int g = Integer.parseInt(greenColor);
            int b = Integer.parseInt(blueColor);
            return Color.rgb(r, g, b);
        } catch (Exception e) {
            Log.e(TAG, "parse rgb color from string " + rgbString + " failed");
        }
        return defaultColor;
    }

    private static int parseRGBA(String rgbaString, int defaultColor) {
        try {
            // Same slicing as parseRGB, with a fourth, decimal component for alpha.
            String preFix = rgbaString.substring(rgbaString.indexOf("(") + 1);
            String redColor = preFix.substring(0, preFix.indexOf(","));
            String greenPrex = preFix.substring(preFix.indexOf(",") + 1);
            String greenColor = greenPrex.substring(0, greenPrex.indexOf(","));
            String bluePrex = greenPrex.substring(greenPrex.indexOf(",") + 1);
            String blueColor = bluePrex.substring(0, bluePrex.indexOf(","));
            String aplhaPrex = bluePrex.substring(bluePrex.indexOf(",") + 1);
            String alphaString = aplhaPrex.substring(0, aplhaPrex.indexOf(")"));
            int r = Integer.parseInt(redColor);
            int g = Integer.parseInt(greenColor);
            int b = Integer.parseInt(blueColor);
            double alpha = Double.parseDouble(alphaString);
            // values up to 1.0 are fractions, larger ones are already 0-255
            if (alpha <= 1.0) {
                alpha = alpha * 255;
            }
            // Trace: "rgba(0,0,0,0.5)" gives alpha 127.5, truncated to 127. An alpha of exactly 1
            // becomes 255, and "128" is kept as 128.
            return Color.argb((int) alpha, r, g, b);
        } catch (Exception e) {
            Log.e(TAG, "parse rgba color from string " + rgbaString + " failed");
        }
        return defaultColor;
    }

    public static float pxToDp(int px) {
        // Inverse of dpToPx using the same system density, with a fractional result: 45px at
        // density 3 is 15.0.
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static float pxToSp(int px) {
        // Divides by the font-scaled density, so the user's text-size setting changes the result.
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static double ratio2Double(String ratioString) {
        // Returns 0.0 on any parse failure, including a null string, since the catch also covers
        // that NullPointerException.
        double ratio = 0.0d;
        try {
            // "50%" drops the sign and divides to 0.5, while "0.5" parses directly to the same
            // value.
            if (ratioString.endsWith("%")) {
                ratio = Double.parseDouble(ratioString.substring(0, ratioString.length() - 1));
                ratio = ratio / 100;
            } else {
                ratio = Double.parseDouble(ratioString);
            }
        } catch (Exception e) {
            Log.e(TAG, "parse ratio from " + ratioString + " failed");
        }
        return ratio;
    }

    public static boolean setFieldValue(Object object, String fieldName, Object value) {
        // Searches the object's class chain through getDeclaredField. False means either no field
        // of that name was found or setting it failed.
        Field field = getDeclaredField(object, fieldName);

        if (field == null) {
            Log.e(TAG, "getDeclaredField faile, not find field:" + fieldName);
            return false;
        }

        try {
            // setAccessible lets private and protected fields be written. A value of the wrong
            // type, or any other Throwable from set, is logged and returns false.
            field.setAccessible(true);
            field.set(object, value);
            return true;
        } catch (Throwable e) {
            Log.e(TAG, e);
            return false;
        }
    }

    public static String size2String(long size) {
        // Steps by 1024 up to G and has no unit above G, so very large sizes stay in G. Trace:
        // 1536 gives "1.5K", 1500 gives 1.4648 rounded to "1.46K", and 512 prints as "512.0B".
        double tmp = (double) size;
        String unit = "";
        if (tmp >= 1024.00) {
            tmp = tmp / 1024.00;
            if (tmp >= 1024.00) {
                tmp = tmp / 1024.00;
                if (tmp >= 1024.00) {
                    tmp = tmp / 1024.00;
                    unit = "G";
                } else {
                    unit = "M";
                }
            } else {
                unit = "K";
            }
        } else {
            unit = "B";
        }
        tmp = Math.round(tmp * 100) / 100.0d;
        return tmp + unit;
    }

    public static float spToPx(float sp) {
        // Scales by the system font-scaled density; the counterpart of pxToSp.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics());
    }

    public static String toHexString(byte[] b, String separator) {
        StringBuilder sb = new StringBuilder();
        for (byte aB : b) {
            // Masking turns the signed byte into 0 to 255 so negative bytes print as two digits.
            // Values below 16 get a leading zero.
            int n = aB & 0xff;
            if (n < 0x10) {
                sb.append("0" + Integer.toHexString(n));
                // The separator follows every byte, including the last: {0x0A, 0xFF} with ":"
                // gives "0a:ff:".
                sb.append(separator);
            } else {
                sb.append(Integer.toHexString(n));
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    public static String toMd5(String src) {
        MessageDigest alg = null;
        String result = null;
        try {
            alg = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Log.e("Md5 encode failed! " + e.getMessage());
            return result;
        }
        alg.reset();
        // getBytes uses the platform default charset, so non-ASCII input is hashed in that
        // encoding. A null src throws NullPointerException, since only the algorithm lookup is
        // guarded.
        alg.update(src.getBytes());
        byte[] b = alg.digest();
        result = toHexString(b, "");
        return result;
    }

    public static int fontSize2Int(String fontSizeStr, int defaultSize) {
        // 暂时只支持px类型
        int size = defaultSize;
        // Only a "px" suffix is parsed: "16px" gives 16, while "16sp" or "abcpx" log and return
        // the default. A null string throws from endsWith.
        if (fontSizeStr.endsWith("px")) {
            try {
                size = Integer.parseInt(fontSizeStr.substring(0, fontSizeStr.length() - 2));
            } catch (Exception e) {
                Log.e(TAG, "cannot resolve type of fontSize: " + fontSizeStr);
            }
        } else {
            Log.e(TAG, "cannot resolve type of fontSize: " + fontSizeStr);
        }
        return size;
    }

    public static int parseColor(String colorStr, int defaultColor) {
        // All whitespace is removed first, so "rgb( 1, 2, 3 )" and "# fff" both parse. A null
        // string throws here.
        colorStr = colorStr.replaceAll("\\s+", "");
        // "rgba" must be checked before "rgb" because every rgba string also starts with "rgb".
        if (colorStr.startsWith("rgba")) {
            return parseRGBA(colorStr, defaultColor);
        } else if (colorStr.startsWith("rgb")) {
            return parseRGB(colorStr, defaultColor);
        } else if (colorStr.startsWith("#") && colorStr.length() == 7) {
            try {
                return Color.parseColor(colorStr);
            } catch (Exception e) {
                Log.e(TAG, "parse rgb color from string " + colorStr + " failed");
                return defaultColor;
            }
        } else if (colorStr.startsWith("#") && colorStr.length() == 4) {
            return parse3HCC(colorStr, defaultColor);
        }
        Log.e(TAG, "cannot recognize the color type of " + colorStr);
        return defaultColor;
    }

    /**
     * 限定数值在[min, max]区域内
     */
    public static double constrainRange(double inputValue, double min, double max) {
        // min is tested before max. If min is above max, any input below min returns min and any
        // other input above max returns max. NaN fails both comparisons and is returned unchanged.
        if (inputValue < min) {
            return min;
        }
        if (inputValue > max) {
            return max;
        }
        return inputValue;
    }

    /**
     * 限定数值在[min, max]区域内
     */
    public static float constrainRange(float inputValue, float min, float max) {
        // Same order of checks as the double overload, so a NaN input also passes through
        // unchanged.
        if (inputValue < min) {
            return min;
        }
        if (inputValue > max) {
            return max;
        }
        return inputValue;
    }

    /**
     * 限定数值在[min, max]区域内
     */
    public static int constrainRange(int inputValue, int min, int max) {
        // Same order of checks as the other overloads: with min 10 and max 5, an input of 7
        // returns 10 and an input of 20 returns 5.
        if (inputValue < min) {
            return min;
        }
        if (inputValue > max) {
            return max;
        }
        return inputValue;
    }

}
