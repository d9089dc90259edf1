package com.selvovan.okhttputil.cache;

/**
 * How a request uses the HTTP cache. DEFAULT follows the HTTP cache headers the way OkHttp does;
 * the client holds no cache store, so every request goes to the network and callbacks report
 * isFromCache = false.
 */
public enum CacheMode {
    DEFAULT
}
