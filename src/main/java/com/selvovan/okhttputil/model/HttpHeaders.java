package com.selvovan.okhttputil.model;

import java.util.LinkedHashMap;

/**
 * Request headers by name. Putting a name again replaces its value.
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }
}
