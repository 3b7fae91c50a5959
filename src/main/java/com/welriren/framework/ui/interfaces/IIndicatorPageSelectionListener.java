/*
 * Declares a callback that receives the integer position of a selected page.
 */
package com.welriren.framework.ui.interfaces;

public interface IIndicatorPageSelectionListener {

    void onPageSelected(int position);
}
