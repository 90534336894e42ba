/*
 * Stand-in for the crop settings builder of com.linchaolong.android.imagepicker (not served here):
 * it keeps the settings the app gives; the stand-in ImagePicker shows no crop screen.
 */
package com.linchaolong.android.imagepicker.cropper;

public final class CropImage {

    public static final class ActivityBuilder {

        private boolean multiTouchEnabled;
        private CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            this.multiTouchEnabled = multiTouchEnabled;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            this.cropShape = cropShape;
            return this;
        }
    }
}
