package pasca.common.lib.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Image loading into views (plain, round, from a URL, a file, a resource or a content uri), the
 * soft keyboard, and shrinking a photo before it is uploaded.
 */
public class BaseUIHelper {

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, int resourceId, ImageView imageView) {
        Glide.with(context).load(resourceId).into(imageView);
    }

    /**
     * The placeholder shows while loading and stays when the load fails.
     */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImageFile(Context context, String path, ImageView imageView) {
        Glide.with(context).load(new File(path)).into(imageView);
    }

    /**
     * Loads path as a file when such a file exists, else as a URL.
     */
    public static void loadImageFileCheck(Context context, String path, ImageView imageView) {
        if (path != null && new File(path).exists()) {
            loadImageFile(context, path, imageView);
        } else {
            loadImage(context, path, imageView);
        }
    }

    public static void loadImageRounded(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    public static void loadImageRounded(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).circleCrop().placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadImageRoundedGlide(Context context, String url, ImageView imageView, int placeholder) {
        loadImageRounded(context, url, imageView, placeholder);
    }

    public static void loadImageRoundedNoUrl(Context context, int resourceId, ImageView imageView) {
        Glide.with(context).load(resourceId).circleCrop().into(imageView);
    }

    public static void loadImageRoundedFile(Context context, String path, ImageView imageView) {
        Glide.with(context).load(new File(path)).circleCrop().into(imageView);
    }

    public static void loadImageRoundedUri(Context context, Uri uri, ImageView imageView, int placeholder) {
        Glide.with(context).load(uri).circleCrop().placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * The target hears of the start, the bitmap and the failure.
     */
    public static void loadImageWithNoPlaceholderAndErrorAlsoProgressCallback(Context context, String url, Target target) {
        Picasso.with(context).load(url).into(target);
    }

    public static void saveSmallerImage(String path, int maxWidth, int maxHeight, int maxBytes, int quality) {
        saveSmallerImage(path, maxWidth, maxHeight, maxBytes, quality, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Rewrites the image at path scaled down to fit maxWidth x maxHeight (never up), compressed at
     * quality, lowering the quality by steps of 10 while the result is larger than maxBytes. An
     * unreadable file is left as it is.
     */
    public static void saveSmallerImage(String path, int maxWidth, int maxHeight, int maxBytes, int quality, Bitmap.CompressFormat format) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return;
            }
            float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(format, quality, out);
            while (out.size() > maxBytes && quality > 10) {
                quality -= 10;
                out.reset();
                bitmap.compress(format, quality, out);
            }
            FileOutputStream file = new FileOutputStream(path);
            out.writeTo(file);
            file.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveSmallerImageNumberTwo(String path, int maxWidth, int maxHeight, int maxBytes, int quality) {
        saveSmallerImage(path, maxWidth, maxHeight, maxBytes, quality, Bitmap.CompressFormat.JPEG);
    }
}
