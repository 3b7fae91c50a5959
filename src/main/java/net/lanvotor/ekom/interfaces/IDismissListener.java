/*
 * Serializable callback told the request code of a dismissed component.
 */
package net.lanvotor.ekom.interfaces;

import java.io.Serializable;

public interface IDismissListener extends Serializable{
    void onDismissListener(int requestCode);
}
