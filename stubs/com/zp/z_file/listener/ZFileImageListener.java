// Stand-in for ZFileManager's image loader hook (not served by any registry).
package com.zp.z_file.listener;

import android.widget.ImageView;

import java.io.File;

public interface ZFileImageListener {
    void loadImage(ImageView imageView, File file);
}
