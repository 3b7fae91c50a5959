/*
 * Pairs an Integer id with a RectF area, both stored as passed.
 */
package net.lanvotor.ekom.model;

import android.graphics.RectF;

import java.io.Serializable;

public class DrawRectDetailItem implements Serializable{

    public Integer id;
    public RectF rectF;
    
    public DrawRectDetailItem(Integer id, RectF rectF) {
        this.id = id;
        this.rectF = rectF;
    }
}
