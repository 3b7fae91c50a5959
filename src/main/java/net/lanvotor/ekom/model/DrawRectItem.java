/*
 * Holds one large RectF together with a list of DrawRectDetailItem rectangles, both stored by
 * reference as passed.
 */
package net.lanvotor.ekom.model;

import android.graphics.RectF;

import java.io.Serializable;
import java.util.List;

public class DrawRectItem implements Serializable{

    public RectF bigImageRectF;
    public List<DrawRectDetailItem> detailList;

    public DrawRectItem(RectF bigImageRectF, List<DrawRectDetailItem> detailList) {
        this.bigImageRectF = bigImageRectF;
        this.detailList = detailList;
    }
}
