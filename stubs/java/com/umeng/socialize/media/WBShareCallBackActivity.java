// Stand-in for the Umeng share SDK's WBShareCallBackActivity: the Weibo callback screen, which does nothing here.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
