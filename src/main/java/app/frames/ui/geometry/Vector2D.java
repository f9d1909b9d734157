package app.frames.ui.geometry;

import android.graphics.PointF;

public class Vector2D extends PointF {
    /** The signed angle in degrees that turns from onto to, in [-180, 180]; positive is clockwise on screen. */
    public static float getAngle(Vector2D from, Vector2D to) {
        double cross = from.x * to.y - from.y * to.x;
        double dot = from.x * to.x + from.y * to.y;
        return (float) Math.toDegrees(Math.atan2(cross, dot));
    }
}
