package com.comm.lib.view.widgets.dialog;

/**
 * One spoke of the spinner, from (startX, startY) to (endX, endY) in view pixels.
 */
final class LineSegment {
    final int startX;
    final int startY;
    final int endX;
    final int endY;

    LineSegment(int startX, int startY, int endX, int endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }
}
