// Stand-in for Banner's ImageLoader (com.youth.banner:banner:1.4.10), NOT the real library: how a
// banner makes the image view for a page and fills it from a path.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
