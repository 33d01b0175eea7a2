// STAND-IN for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageView
// (com.theartofdev.edmodo:android-image-cropper, which the Maven registry does not serve): an
// image view with the crop overlay, guidelines, rotation and cropping calls the image editor
// makes. It shows the image; cropping hands back nothing.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    private boolean showCropOverlay;
    private Guidelines guidelines = Guidelines.ON_TOUCH;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUriAsync(Uri uri) {
        setImageURI(uri);
    }

    public boolean isShowCropOverlay() {
        return showCropOverlay;
    }

    public void setShowCropOverlay(boolean showCropOverlay) {
        this.showCropOverlay = showCropOverlay;
    }

    public Guidelines getGuidelines() {
        return guidelines;
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
    }

    public void rotateImage(int degrees) {
        setRotation((getRotation() + degrees) % 360);
    }

    public void getCroppedImageAsync() {
    }
}
