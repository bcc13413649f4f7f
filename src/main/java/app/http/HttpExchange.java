package app.http;

import java.io.IOException;

import okio.B_2;
import okio.D_2;

import connection.Connection;
import http.Request;
import http.Response;

/**
 * Transmits a single HTTP request and a response pair.
 */
public interface HttpExchange {
    Connection getConnection();

    /**
     * Returns an I/O stream that writes the request body.
     */
    B_2 createRequestBody(Request request, long contentLength) throws IOException;

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    void writeRequestHeaders(Request request) throws IOException;

    /**
     * Yields a builder rather than a built Response, so the caller finishes building the response.
     */
    Response.ResponseBuilder readResponseHeaders(boolean expectContinueReaded) throws IOException;

    long getResponseContentLength(Response response) throws IOException;

    D_2 openResponseBodySource(Response response) throws IOException;

    /**
     * Unlike the other I/O calls, this declares no IOException.
     */
    void cancel();
}
