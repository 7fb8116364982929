// Stand-in for the Ping++ SDK's PaymentActivity (billing): no payment channel exists here, so it
// answers unpaid ("fail") at once. Only test code may set paidForTests.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    public static boolean paidForTests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        if (paidForTests) {
            data.putExtra("pay_result", "success");
        } else {
            data.putExtra("pay_result", "fail");
            data.putExtra("error_msg", "no payment channel");
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
