// Stand-in for EasyImage (pl.aprilapps.easyphotopicker, com.github.jkwiecien:EasyImage 1.3.x),
// written for this project: that library is not served by the registries the build uses.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Opens the system camera, gallery or document picker and hands the chosen image back as a file.
 * The caller passes a small number (0 to 255), "type", that comes back with the result. The
 * activity or fragment that opened the picker gives its onActivityResult to
 * handleActivityResult.
 * The camera writes into a file shared through a FileProvider with the authority
 * "&lt;application id&gt;.easyphotopicker.fileprovider", whose paths must include the cache
 * folder and the external files folder of the app.
 */
public class EasyImage {

    public enum ImageSource {
        GALLERY, DOCUMENTS, CAMERA_IMAGE
    }

    private static final String TAG = "EasyImage";
    private static final String PREFS = "pl.aprilapps.easyphotopicker";
    private static final String KEY_LAST_PHOTO = "last_camera_photo";
    private static final String KEY_FOLDER = "folder_name";
    private static final String KEY_EXTERNAL = "in_app_external_files_dir";
    private static final String KEY_COPY = "copy_picked_pictures";
    private static final String DEFAULT_FOLDER = "EasyImage";

    // A request code is REQUEST_BASE | kind << 8 | type.
    private static final int REQUEST_BASE = 0x7000;
    private static final int KIND_GALLERY = 0;
    private static final int KIND_DOCUMENTS = 1;
    private static final int KIND_CAMERA = 2;
    private static final int KIND_CHOOSER = 3;

    /**
     * Settings kept for the whole app.
     */
    public static class Configuration {

        private final SharedPreferences prefs;

        private Configuration(Context context) {
            prefs = prefs(context);
        }

        /**
         * Name of the folder that camera photos (and kept copies of picked pictures) go to.
         */
        public Configuration setImagesFolderName(String folderName) {
            prefs.edit().putString(KEY_FOLDER, folderName).apply();
            return this;
        }

        /**
         * Puts that folder under the app's external Pictures folder instead of its cache.
         */
        public Configuration saveInAppExternalFilesDir() {
            prefs.edit().putBoolean(KEY_EXTERNAL, true).apply();
            return this;
        }

        /**
         * With true, pictures picked from the gallery or documents are copied into the images
         * folder and kept; with false the copy is a temporary file in the cache.
         */
        public Configuration setCopyExistingPicturesToPublicLocation(boolean copy) {
            prefs.edit().putBoolean(KEY_COPY, copy).apply();
            return this;
        }
    }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static int requestCode(int kind, int type) {
        return REQUEST_BASE | (kind << 8) | (type & 0xFF);
    }

    public static void openCamera(Activity activity, int type) {
        try {
            activity.startActivityForResult(createCameraIntent(activity), requestCode(KIND_CAMERA, type));
        } catch (IOException | ActivityNotFoundException | IllegalArgumentException e) {
            Log.e(TAG, "cannot open the camera", e);
        }
    }

    public static void openCamera(Fragment fragment, int type) {
        try {
            fragment.startActivityForResult(createCameraIntent(fragment.requireContext()), requestCode(KIND_CAMERA, type));
        } catch (IOException | ActivityNotFoundException | IllegalArgumentException e) {
            Log.e(TAG, "cannot open the camera", e);
        }
    }

    public static void openGallery(Activity activity, int type) {
        try {
            activity.startActivityForResult(createGalleryIntent(), requestCode(KIND_GALLERY, type));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "cannot open the gallery", e);
        }
    }

    public static void openDocuments(Activity activity, int type) {
        try {
            activity.startActivityForResult(createDocumentsIntent(), requestCode(KIND_DOCUMENTS, type));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "cannot open the documents", e);
        }
    }

    /**
     * A chooser of the gallery apps with the camera offered beside them.
     */
    public static void openChooserWithGallery(Fragment fragment, String chooserTitle, int type) {
        Intent chooser = Intent.createChooser(createGalleryIntent(), chooserTitle);
        try {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{createCameraIntent(fragment.requireContext())});
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "camera left out of the chooser", e);
        }
        try {
            fragment.startActivityForResult(chooser, requestCode(KIND_CHOOSER, type));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "cannot open the chooser", e);
        }
    }

    private static Intent createGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    private static Intent createDocumentsIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        return intent;
    }

    private static Intent createCameraIntent(Context context) throws IOException {
        File photo = newImageFile(imagesFolder(context), ".jpg");
        // Kept in preferences, since the app may be closed while the camera is open.
        prefs(context).edit().putString(KEY_LAST_PHOTO, photo.getAbsolutePath()).commit();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".easyphotopicker.fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private static File imagesFolder(Context context) {
        SharedPreferences prefs = prefs(context);
        File base = null;
        if (prefs.getBoolean(KEY_EXTERNAL, false)) {
            base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, prefs.getString(KEY_FOLDER, DEFAULT_FOLDER));
    }

    private static File newImageFile(File folder, String extension) throws IOException {
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ENGLISH).format(new Date());
        return new File(folder, "IMG_" + stamp + extension);
    }

    /**
     * Hands a picker result to the callback. Results of other requests are left alone.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
        if ((requestCode & ~0xFFF) != REQUEST_BASE || callback == null) {
            return;
        }
        int kind = (requestCode >> 8) & 0xF;
        int type = requestCode & 0xFF;
        Uri picked = data != null ? data.getData() : null;
        ImageSource source;
        if (kind == KIND_GALLERY) {
            source = ImageSource.GALLERY;
        } else if (kind == KIND_DOCUMENTS) {
            source = ImageSource.DOCUMENTS;
        } else if (kind == KIND_CAMERA) {
            source = ImageSource.CAMERA_IMAGE;
        } else if (kind == KIND_CHOOSER) {
            // The camera returns no picked address; a gallery app does.
            source = picked != null ? ImageSource.GALLERY : ImageSource.CAMERA_IMAGE;
        } else {
            return;
        }

        if (source == ImageSource.CAMERA_IMAGE) {
            File photo = takeLastPhoto(activity);
            if (resultCode != Activity.RESULT_OK) {
                if (photo != null && photo.length() == 0) {
                    photo.delete();
                }
                callback.onCanceled(source, type);
            } else if (photo == null || !photo.exists() || photo.length() == 0) {
                callback.onImagePickerError(new IOException("the camera returned no photo"), source, type);
            } else {
                callback.onImagePicked(photo, source, type);
            }
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            callback.onCanceled(source, type);
        } else if (picked == null) {
            callback.onImagePickerError(new IOException("no picture was picked"), source, type);
        } else {
            try {
                callback.onImagePicked(copyToFile(activity, picked), source, type);
            } catch (IOException | SecurityException e) {
                callback.onImagePickerError(e, source, type);
            }
        }
    }

    private static File takeLastPhoto(Context context) {
        SharedPreferences prefs = prefs(context);
        String path = prefs.getString(KEY_LAST_PHOTO, null);
        prefs.edit().remove(KEY_LAST_PHOTO).apply();
        return path == null ? null : new File(path);
    }

    private static File copyToFile(Context context, Uri uri) throws IOException {
        String extension = ".jpg";
        String mime = context.getContentResolver().getType(uri);
        if (mime != null) {
            String known = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            if (known != null) {
                extension = "." + known;
            }
        }
        File folder = prefs(context).getBoolean(KEY_COPY, false)
                ? imagesFolder(context)
                : new File(context.getCacheDir(), DEFAULT_FOLDER);
        File file = newImageFile(folder, extension);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }
}
