/*
 * An xUtils ResponseParser whose request hooks do nothing; parse hands the body to fastjson with
 * the full generic result type rather than the raw class, so generic results keep their type
 * arguments.
 */
package com.miteno.framework.http;

import com.alibaba.fastjson.JSON;

import org.xutils.http.app.ResponseParser;
import org.xutils.http.request.UriRequest;

import java.lang.reflect.Type;

/**
 * Turns a response body into the callback's result type with fastjson.
 */
public class JsonResponseParser implements ResponseParser<String> {

    @Override
    public void beforeRequest(UriRequest request) throws Throwable {
    }

    @Override
    public void afterRequest(UriRequest request) throws Throwable {
    }

    @Override
    public Object parse(Type resultType, Class<?> resultClass, String result) throws Throwable {
        return JSON.parseObject(result, resultType);
    }
}
