package com.miteno.framework.utils;

import android.text.TextUtils;
import android.widget.TextView;

public class StringUtil {

    /**
     * The field's text as typed, not trimmed.
     */
    public static String getInput(TextView v) {
        return v.getText().toString();
    }

    public static boolean isNull(TextView v) {
        return TextUtils.isEmpty(v.getText());
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean checkMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    public static boolean checkEmail(String s) {
        return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * 2 to 6 Chinese characters.
     */
    public static boolean checkName(String s) {
        return s != null && s.matches("[\\u4e00-\\u9fa5]{2,6}");
    }
}
