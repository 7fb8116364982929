// Stand-in for the Umeng share SDK's UMImage: an image to share, by URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
