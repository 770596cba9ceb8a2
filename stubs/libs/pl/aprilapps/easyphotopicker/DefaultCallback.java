// Stand-in for EasyImage (pl.aprilapps.easyphotopicker, com.github.jkwiecien:EasyImage 1.3.x),
// written for this project: that library is not served by the registries the build uses.
package pl.aprilapps.easyphotopicker;

import java.io.File;

/**
 * Receives the result of a picker opened through EasyImage. Only onImagePicked must be written;
 * errors and cancels are ignored unless overridden. type is the number the caller passed when
 * opening the picker.
 */
public abstract class DefaultCallback {

    public abstract void onImagePicked(File imageFile, EasyImage.ImageSource source, int type);

    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
