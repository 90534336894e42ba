/*
 * Stand-in for the image picker library com.linchaolong.android.imagepicker (not served here),
 * with only the members the app calls. It starts the camera (asking for the camera permission
 * first when it is missing) or the gallery, turns the result into an image file in the app's
 * cache and hands its file uri to the callback: onPickImage, then onCropImage. No crop screen is
 * shown: the image passes whole, and cropConfig only receives the crop settings when cropping is
 * switched on.
 */
package com.linchaolong.android.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.linchaolong.android.imagepicker.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {

    private static final int REQUEST_CAMERA = 0x3A01, REQUEST_GALLERY = 0x3A02, REQUEST_CAMERA_PERMISSION = 0x3A03;

    private boolean cropImage;
    private CharSequence title;
    private Callback callback;
    private File cameraFile;

    public void setCropImage(boolean cropImage) {
        this.cropImage = cropImage;
    }

    /** The title of the chooser the gallery is picked from. */
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void startCamera(Activity activity, Callback callback) {
        this.callback = callback;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera(activity);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    public void startGallery(Activity activity, Callback callback) {
        this.callback = callback;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, title), REQUEST_GALLERY);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera(activity);
        }
    }

    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        onActivityResult(fragment.requireActivity(), requestCode, resultCode, data);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || callback == null) {
            return;
        }
        Uri image = null;
        if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.length() > 0) {
            image = Uri.fromFile(cameraFile);
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            image = copy(activity, data.getData());
        }
        if (image != null) {
            callback.onPickImage(image);
            if (cropImage) {
                callback.cropConfig(new CropImage.ActivityBuilder());
            }
            callback.onCropImage(image);
        }
    }

    /** The camera writes the photo into a cache file, shared with it through a FileProvider. */
    private void openCamera(Activity activity) {
        cameraFile = new File(folder(activity), "camera_" + System.currentTimeMillis() + ".jpg");
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".imagepicker", cameraFile);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(capture, REQUEST_CAMERA);
    }

    /** A copy of the picked image (a content or file uri) in the cache, or null if it can't be read. */
    private static Uri copy(Context context, Uri source) {
        File file = new File(folder(context), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return Uri.fromFile(file);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private static File folder(Context context) {
        File folder = new File(context.getCacheDir(), "imagepicker");
        folder.mkdirs();
        return folder;
    }

    public abstract static class Callback {

        public abstract void onPickImage(Uri imageUri);

        public void onCropImage(Uri imageUri) {
        }

        public void cropConfig(CropImage.ActivityBuilder builder) {
        }
    }
}
