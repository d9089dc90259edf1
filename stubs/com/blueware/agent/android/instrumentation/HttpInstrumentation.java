/* Pass-through stand-in for the OneAPM/Blueware APM agent's HttpClient instrumentation (not
 * served): the request is executed by the client itself and nothing is recorded. */
package com.blueware.agent.android.instrumentation;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;

public class HttpInstrumentation {

    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}
