// Stand-in for the photofilters library's ToneCurveSubFilter: each curve's knots are interpolated
// (monotone cubic) into a 256-entry lookup; the rgb curve applies to every channel, then the red,
// green and blue curves to their own. A null curve leaves its channels unchanged.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.SubFilter;

import java.util.Arrays;
import java.util.Comparator;

public class ToneCurveSubFilter implements SubFilter {

    private final int[] rgbCurve;
    private final int[] redCurve;
    private final int[] greenCurve;
    private final int[] blueCurve;

    public ToneCurveSubFilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgbCurve = lookup(rgbKnots);
        redCurve = lookup(redKnots);
        greenCurve = lookup(greenKnots);
        blueCurve = lookup(blueKnots);
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int[] r = new int[256];
        int[] g = new int[256];
        int[] b = new int[256];
        for (int i = 0; i < 256; i++) {
            r[i] = redCurve[rgbCurve[i]];
            g[i] = greenCurve[rgbCurve[i]];
            b[i] = blueCurve[rgbCurve[i]];
        }
        return Pixels.applyLookup(bitmap, r, g, b);
    }

    /**
     * Interpolation here is monotone cubic; the library builds its curves with a Bezier spline, so
     * values between knots may differ.
     */
    private static int[] lookup(Point[] knots) {
        int[] table = new int[256];
        if (knots == null || knots.length == 0) {
            for (int i = 0; i < 256; i++) table[i] = i;
            return table;
        }
        Point[] k = knots.clone();
        Arrays.sort(k, Comparator.comparingDouble(p -> p.x));
        int n = k.length;
        double[] tangents = new double[n];
        double[] slopes = new double[Math.max(n - 1, 0)];
        for (int i = 0; i < n - 1; i++) {
            slopes[i] = (k[i + 1].y - k[i].y) / Math.max(k[i + 1].x - k[i].x, 1e-6);
        }
        for (int i = 0; i < n; i++) {
            if (i == 0) tangents[i] = n > 1 ? slopes[0] : 0;
            else if (i == n - 1) tangents[i] = slopes[n - 2];
            else tangents[i] = slopes[i - 1] * slopes[i] <= 0 ? 0 : (slopes[i - 1] + slopes[i]) / 2;
        }
        // Fritsch-Carlson: limit the tangents so the curve does not overshoot between knots.
        for (int i = 0; i < n - 1; i++) {
            if (slopes[i] == 0) {
                tangents[i] = 0;
                tangents[i + 1] = 0;
                continue;
            }
            double a = tangents[i] / slopes[i];
            double c = tangents[i + 1] / slopes[i];
            double s = a * a + c * c;
            if (s > 9) {
                double t = 3 / Math.sqrt(s);
                tangents[i] = t * a * slopes[i];
                tangents[i + 1] = t * c * slopes[i];
            }
        }
        int segment = 0;
        for (int v = 0; v < 256; v++) {
            double y;
            if (v <= k[0].x) {
                y = k[0].y;
            } else if (v >= k[n - 1].x) {
                y = k[n - 1].y;
            } else {
                while (v > k[segment + 1].x) segment++;
                double h = k[segment + 1].x - k[segment].x;
                double t = (v - k[segment].x) / h;
                double t2 = t * t;
                double t3 = t2 * t;
                y = (2 * t3 - 3 * t2 + 1) * k[segment].y
                        + (t3 - 2 * t2 + t) * h * tangents[segment]
                        + (-2 * t3 + 3 * t2) * k[segment + 1].y
                        + (t3 - t2) * h * tangents[segment + 1];
            }
            table[v] = Pixels.clamp((int) Math.round(y));
        }
        return table;
    }
}
