/*
 * Geometry and colour helpers for a ring spinner. The constructor caches the cosine and sine of
 * count equal steps around a circle. buildLines scales those cached values by an inner and an
 * outer distance to make one spoke per step. createGradient linearly interpolates a start and end
 * colour into one colour per spoke.
 */
package com.comm.lib.view.widgets.dialog;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class CircleLayout {

    private double[] cosTable;
    private double[] sinTable;

    /**
     * The count given here must be at least the count later passed to buildLines, which indexes
     * these tables from 0 to count-1.
     */
    public CircleLayout(int count) {
        cosTable = new double[count];
        sinTable = new double[count];
        // One full turn split evenly: count 12 gives steps of PI/6 (30 degrees).
        double theta = (Math.PI * 2.0) / count;
        for (int i = 0; i < count; ++i) {
            double currentTheta = theta * i;
            cosTable[i] = Math.cos(currentTheta);
            sinTable[i] = Math.sin(currentTheta);
        }
    }

    public List<LineSegment> buildLines(int containerSize, int innerRadius, int outerRadius, int count,int totalSize) {
        List<LineSegment> lines = new ArrayList<>(count);


        // Horizontal shift that centres the ring in a wider view, e.g. totalSize 250 and
        // containerSize 200 give 25.
        double centerExtra =(totalSize-containerSize) / 2.0 ;



        // Distances from the centre where each spoke starts and ends, e.g. containerSize 200,
        // innerRadius 80 and outerRadius 160 give 60 and 80.
        double min = (containerSize - innerRadius) / 2.;
        double max = outerRadius / 2.;
        for (int i = 0; i < count; ++i) {
            double smx = cosTable[i] * min;
            double smy = sinTable[i] * min;
            double emx = cosTable[i] * max;
            double emy = sinTable[i] * max;
            // x is centred in the total width, y in the icon area
            int startX = (int) ((centerExtra+ containerSize / 2d) - smx);
            // Subtracting cos from x and adding sin to y puts index 0 left of centre, with later
            // indexes moving toward the bottom; the int casts truncate.
            int startY = (int) ((containerSize / 2d) + smy);
            int endX = (int) ((centerExtra+ containerSize / 2d) - emx);
            int endY = (int) ((containerSize / 2d) + emy);
            lines.add(new LineSegment(startX,startY,endX,endY));
        }

        return lines;
    }

    public static int[] createGradient(int startColor, int endColor, int steps,int alpha) {
        int[] gradient = new int[steps];

        int sR = Color.red(startColor);
        int sG = Color.green(startColor);
        int sB = Color.blue(startColor);

        int eR = Color.red(endColor);
        int eG =Color.green(endColor);
        int eB =Color.blue(endColor);

        // Per-index change for each channel, spread over steps-1 gaps so the last index lands on
        // the end colour, e.g. red 255 to 68 over 12 steps is -17 each.
        double stepR = ((double)(eR - sR)) / ((double)steps - 1);
        double stepG = ((double)(eG - sG)) / ((double)steps - 1);
        double stepB = ((double)(eB - sB)) / ((double)steps - 1);

        for (int i = 0; i < steps; ++i) {
            // Every entry gets the same alpha; channels are truncated to int.
            gradient[i] = Color.argb(alpha
                    ,(int)(sR + (stepR * i))
                    ,(int)(sG + (stepG * i))
                    ,(int)(sB + (stepB * i)));

        }

        return gradient;
    }

}
