// Stand-in for RxImagePicker (com.mlsdev.rximagepicker, not served): where a picked image comes from.
package com.mlsdev.rximagepicker;

public enum Sources {
    CAMERA, GALLERY
}
