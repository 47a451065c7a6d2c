/*
 * Decides whether a drawn gesture matches an expected shape. The public checkGestureHit turns the
 * first stroke of an Android Gesture into points and passes them to the private overload. That
 * overload parses the expected points from AdGestureInfo.points, written as "x_y|x_y|...". It
 * scores them against the drawn points in both directions with
 * AdGestureRecognizer.computeSimilarity and converts the better score into an angle with acos. The
 * gesture is a hit when that angle is no larger than AdGestureInfo.distance; a malformed reference
 * string parses to an empty list and never hits.
 */
package com.tencent.ams.adcore.gesture;

import android.gesture.Gesture;
import android.gesture.GestureStroke;
import android.graphics.PointF;
import android.text.TextUtils;

import com.tencent.ams.adcore.utility.SLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdGestureUtils {

    private static final String TAG = "QAdGestureUtils";

    public static boolean checkGestureHit(Gesture gesture, AdGestureInfo adGestureInfo) {
        if(gesture == null) {
            return false;
        }
        ArrayList<GestureStroke> gestureStroke = gesture.getStrokes();
        if(gestureStroke == null || gestureStroke.size() == 0) {
            SLog.w(TAG, "onGesturePerformed: empty strokes");
            return false;
        }
        List<PointF> gesturePoints = new ArrayList<>();
        // Only the first stroke is compared; any further strokes in a multi-stroke gesture are
        // ignored.
        GestureStroke stroke = gestureStroke.get(0);
        if(stroke == null || stroke.points == null) {
            return false;
        }
        // GestureStroke.points is a flat x,y,x,y array; stopping at length - 1 keeps i + 1 in
        // range, so with length 5 the pairs are (0,1) and (2,3) and index 4 is dropped.
        for (int i = 0; i < stroke.points.length - 1; i += 2) {
            gesturePoints.add(new PointF(stroke.points[i], stroke.points[i + 1]));
        }
        return checkGestureHit(gesturePoints, adGestureInfo);
    }

    /**
     * Parses the string, then truncates toward zero to the given number of decimals; with scale 1,
     * "12.345" gives 12.3 and "-1.79" gives -1.7. Building the BigDecimal from Float.toString
     * avoids carrying binary float noise into the rounding. A NumberFormatException from
     * parseFloat is not caught here and reaches the caller.
     */
    private static float getFloat(String input, int scale) {
        float ret = Float.parseFloat(input);
        BigDecimal bigDecimal = new BigDecimal(Float.toString(ret));
        try {
            if (scale <= 0) {
                ret = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN).floatValue();
                return ret;
            } else {
                ret = bigDecimal.setScale(scale, BigDecimal.ROUND_DOWN).floatValue();
                return ret;
            }
        } catch (ArithmeticException e) {
            SLog.w(TAG, "getFloat fail str:" + input + ", decimalCount:" + scale, e);
            return ret;
        }
    }

    private static List<PointF> parseGesture(String gestureStr) {
        List<PointF> list = new ArrayList<>();

        if (!TextUtils.isEmpty(gestureStr)) {
            // The character class makes "|" a literal separator rather than regex alternation;
            // String.split also drops trailing empty pieces, so "1_2|" yields a single segment.
            String[] gestureArray = gestureStr.split("[|]");
            for (String aGestureArray : gestureArray) {
                String[] temp = aGestureArray.split("[_]");
                // Parsing is all-or-nothing: any bad segment clears the points already collected,
                // so the caller sees an empty list.
                if (temp.length != 2) {
                    SLog.e(TAG, String.format("invalid gesture str! %s", gestureStr));
                    list.clear();
                    break;
                }
                float x;
                float y;
                try {
                    x = getFloat(temp[0], 1);
                    y = getFloat(temp[1], 1);
                } catch (NumberFormatException e) {
                    SLog.e(TAG, String.format("invalid gesture str! %s", gestureStr));
                    list.clear();
                    break;
                }
                // A coordinate equal to -1 after truncation rejects the whole string; "-1.05"
                // truncates to -1.0 and is rejected as well.
                if (x == -1 || y == -1) {
                    SLog.e(TAG, String.format("invalid gesture str! %s", gestureStr));
                    list.clear();
                    break;
                }
                list.add(new PointF(x, y));
            }
        }
        return list;
    }

    private static boolean checkGestureHit(List<PointF> gesturePoints, AdGestureInfo adGestureInfo) {
        SLog.d(TAG, "checkGestureHit: " + gesturePoints);
        if(adGestureInfo == null) {
            return false;
        }
        String points = adGestureInfo.points;
        double gestureDistance = adGestureInfo.distance;
        SLog.d(TAG, "checkGestureHit - points：" + points + "， gestureDistance：" + gestureDistance);

        List<PointF> correctGesturePoints = parseGesture(points);
        if (gesturePoints.size() <= 0 || correctGesturePoints.size() <= 0) {
            return false;
        }
        try {
            // The reference is scored as given and again reversed, so a shape traced from its
            // other end can also match; the reversal only touches the freshly parsed local list.
            float computeSimilarity1 = AdGestureRecognizer.computeSimilarity(correctGesturePoints, gesturePoints);
            Collections.reverse(correctGesturePoints);
            float computeSimilarity2 = AdGestureRecognizer.computeSimilarity(correctGesturePoints, gesturePoints);
            // acos maps a similarity of 1 to an angle of 0, and 0.9 to about 0.451, which passes
            // only if the configured distance is at least 0.451. A score outside [-1, 1] gives
            // NaN, and NaN <= distance is false, so it counts as a miss.
            float distance = (float) Math.acos(Math.max(computeSimilarity1, computeSimilarity2));
            if (distance <= gestureDistance) {
                SLog.d(TAG, "onGestureEnd: 识别成功， distance：" + distance + "，gestureDistance：" + gestureDistance);
                return true;
            } else {
                SLog.d(TAG, "onGestureEnd: 识别失败， distance：" + distance + "，gestureDistance：" + gestureDistance);
                return false;
            }
        } catch (Throwable t) {
            SLog.w(TAG, "checkGestureHit failed", t);
        }
        return false;
    }
}
