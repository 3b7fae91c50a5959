package com.welriren.framework.ui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;

import com.welriren.framework.R;
import com.welriren.framework.common.base.AppContext;

/**
 * Reads strings, drawables and theme colors through the application context from AppContext.
 */
public class ResourceHelper {
    /**
     * Kaynak isminden yazı çeker
     *
     * @param stringResourceId int
     * @return String String
     */
    public static String getStringResource(int stringResourceId) {
        return AppContext.getInstance().getContext().getResources().getString(stringResourceId);
    }

    public static int getPrimaryColor() {
        return getColorFromAttribute(R.attr.colorPrimary);
    }

    public static int getPrimaryDarkColor() {
        return getColorFromAttribute(R.attr.colorPrimaryDark);
    }

    /**
     * Returns the drawable tinted with the given color, or null if it can't be loaded
     *
     * @param resourceId int
     * @param color      int
     * @return Drawable drawable
     */
    public static Drawable getFilteredDrawable(int resourceId, int color) {

        Drawable drawable = ContextCompat.getDrawable(AppContext.getInstance().getContext(), resourceId);

        if (drawable == null) {
            return null;
        }

        // Wrapping is needed for tinting to work on older API levels through DrawableCompat; mutate
        // keeps the tint off the state shared with other uses of the same resource.
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);

        return drawable;
    }

    /**
     * Resolves a color attribute from the application theme
     * @param attrRes int
     * @return int
     */
    public static int getColorFromAttribute(int attrRes) {
        Context context = AppContext.getInstance().getContext();
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // If the attribute is not found the TypedValue stays unset and its default data, 0, is
        // returned.
        theme.resolveAttribute(attrRes, typedValue, true);
        return typedValue.data;
    }
}
