/*
 * Empty subclass that places the share library's callback activity in this package.
 */
package com.ixririo.adspace;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
