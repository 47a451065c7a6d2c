package com.tencent.ams.adcore.gesture;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares a drawn gesture with the expected shape: both strokes are resampled to the same number
 * of evenly spaced points, moved so their centroids meet, and read as one vector each; the result
 * is the cosine of the angle between the two vectors (1 for the same shape, whatever its size).
 */
public class AdGestureRecognizer {

    private static final int SAMPLE_COUNT = 32;

    public static float computeSimilarity(List<PointF> expected, List<PointF> drawn) {
        float[] a = toVector(resample(expected, SAMPLE_COUNT));
        float[] b = toVector(resample(drawn, SAMPLE_COUNT));
        double dot = 0;
        double normA = 0;
        double normB = 0;
        for (int i = 0; i < a.length; i++) {
            dot += a[i] * b[i];
            normA += a[i] * a[i];
            normB += b[i] * b[i];
        }
        if (normA == 0 || normB == 0) {
            return 0f;
        }
        double cos = dot / (Math.sqrt(normA) * Math.sqrt(normB));
        return (float) Math.max(-1.0, Math.min(1.0, cos));
    }

    /** n points spaced evenly along the stroke. */
    private static List<PointF> resample(List<PointF> points, int n) {
        List<PointF> result = new ArrayList<>(n);
        if (points.size() == 1) {
            for (int i = 0; i < n; i++) {
                result.add(new PointF(points.get(0).x, points.get(0).y));
            }
            return result;
        }
        float length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += distance(points.get(i - 1), points.get(i));
        }
        float interval = length / (n - 1);
        List<PointF> src = new ArrayList<>(points.size());
        for (PointF p : points) {
            src.add(new PointF(p.x, p.y));
        }
        result.add(new PointF(src.get(0).x, src.get(0).y));
        float walked = 0;
        for (int i = 1; i < src.size() && result.size() < n; i++) {
            PointF prev = src.get(i - 1);
            PointF cur = src.get(i);
            float d = distance(prev, cur);
            if (interval > 0 && walked + d >= interval) {
                float t = (interval - walked) / d;
                PointF q = new PointF(prev.x + t * (cur.x - prev.x), prev.y + t * (cur.y - prev.y));
                result.add(q);
                src.add(i, q);
                walked = 0;
            } else {
                walked += d;
            }
        }
        PointF last = points.get(points.size() - 1);
        while (result.size() < n) {
            result.add(new PointF(last.x, last.y));
        }
        return result;
    }

    /** The points, moved so their centroid is at the origin, as x0, y0, x1, y1 ... */
    private static float[] toVector(List<PointF> points) {
        float cx = 0;
        float cy = 0;
        for (PointF p : points) {
            cx += p.x;
            cy += p.y;
        }
        cx /= points.size();
        cy /= points.size();
        float[] vector = new float[points.size() * 2];
        for (int i = 0; i < points.size(); i++) {
            vector[2 * i] = points.get(i).x - cx;
            vector[2 * i + 1] = points.get(i).y - cy;
        }
        return vector;
    }

    private static float distance(PointF a, PointF b) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
