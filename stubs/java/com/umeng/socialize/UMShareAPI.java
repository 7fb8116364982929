// Stand-in for the Umeng share SDK's UMShareAPI: no platform app hands results back here, so
// nothing is ever pending.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    static UMShareAPI sInstance;

    public static UMShareAPI get(Context context) {
        if (sInstance == null)
            sInstance = new UMShareAPI();
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
