/*
 * Stand-in for com.linchaolong.android.imagepicker's crop view (not served here): only the crop
 * shape the app names.
 */
package com.linchaolong.android.imagepicker.cropper;

public final class CropImageView {

    public enum CropShape {
        RECTANGLE
    }
}
