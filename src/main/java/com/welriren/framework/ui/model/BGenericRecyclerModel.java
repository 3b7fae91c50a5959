/*
 * Base model holding a selection flag and an integer id, both marked @Expose so that Gson can
 * include them when it is limited to exposed fields.
 */
package com.welriren.framework.ui.model;

import com.google.gson.annotations.Expose;

public class BGenericRecyclerModel {

    @Expose
    private boolean isSelected;

    @Expose
    private Integer realId;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns null until setRealId is called, because the field is a boxed Integer.
     */
    public Integer getRealId() {
        return realId;
    }

    public void setRealId(int realId) {
        this.realId = realId;
    }
}
