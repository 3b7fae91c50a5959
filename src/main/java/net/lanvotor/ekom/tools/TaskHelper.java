package net.lanvotor.ekom.tools;

import android.content.Context;
import android.graphics.Bitmap;

import net.lanvotor.ekom.R;

/**
 * Turns downloaded market logos into map pin icons.
 */
public class TaskHelper {
    private int pinHeight;

    public TaskHelper(Context context) {
        pinHeight = context.getResources().getDimensionPixelSize(R.dimen.pin_height);
    }

    /**
     * Crops the centre square of src and scales it to the pin height; for example a 300x200 logo
     * gives its middle 200x200 part.
     */
    public Bitmap getSquareBitmap(Bitmap src) {
        int side = Math.min(src.getWidth(), src.getHeight());
        // For a 300x200 logo side is 200, so the crop starts at x 50, y 0. An odd difference
        // leaves the extra pixel on the right.
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, pinHeight, pinHeight, true);
    }
}
