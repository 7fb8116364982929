/*
 * Thin xUtils RequestParams subclass whose two constructors only forward to the superclass, with
 * or without a URL.
 */
package com.ixririo.adspace.model.params;

import org.xutils.http.RequestParams;

public class BaseParams extends RequestParams {

    public BaseParams() {
        super();
    }

    public BaseParams(String url) {
        super(url);
    }
}
