// STAND-IN for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageView
// (com.theartofdev.edmodo:android-image-cropper, which the Maven registry does not serve): an
// image view with the crop overlay, guidelines, rotation and cropping calls the image editor
// makes. It holds the shown picture as a bitmap: rotating turns that bitmap, cropping cuts the
// crop window (the whole picture unless set) out of it and hands it to the listener.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {

    public enum Guidelines { OFF, ON_TOUCH, ON }

    /** Called with the cropped picture once {@link #getCroppedImageAsync()} is done. */
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;

        CropResult(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private boolean showCropOverlay;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private Bitmap bitmap;
    private Rect cropRect;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUriAsync(Uri uri) {
        Bitmap decoded = null;
        if (uri != null) {
            try (InputStream input = getContext().getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                decoded = null;
            }
        }
        setImageBitmap(decoded);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.cropRect = null;
        super.setImageBitmap(bitmap);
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

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.onCropImageCompleteListener = listener;
    }

    /** The crop window in the picture's pixels: the whole picture until one is set. */
    public Rect getCropRect() {
        if (cropRect != null) return cropRect;
        return bitmap == null ? null : new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public void setCropRect(Rect rect) {
        this.cropRect = rect;
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public Bitmap getCroppedImage() {
        Rect rect = getCropRect();
        if (rect == null) return null;
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    public void getCroppedImageAsync() {
        final Bitmap cropped = getCroppedImage();
        if (cropped != null && onCropImageCompleteListener != null) {
            post(() -> onCropImageCompleteListener.onCropImageComplete(this, new CropResult(cropped)));
        }
    }
}
