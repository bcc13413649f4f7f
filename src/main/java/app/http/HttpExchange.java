package app.http;

import java.io.IOException;

import okio.Sink;
import okio.Source;

import okhttp3.Connection;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Transmits a single HTTP request and a response pair.
 */
public interface HttpExchange {
    Connection getConnection();

    /**
     * Returns an I/O stream that writes the request body.
     */
    Sink createRequestBody(Request request, long contentLength) throws IOException;

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    void writeRequestHeaders(Request request) throws IOException;

    /**
     * Yields a builder rather than a built Response, so the caller finishes building the response.
     */
    Response.Builder readResponseHeaders(boolean expectContinueReaded) throws IOException;

    long getResponseContentLength(Response response) throws IOException;

    Source openResponseBodySource(Response response) throws IOException;

    /**
     * Unlike the other I/O calls, this declares no IOException.
     */
    void cancel();
}
