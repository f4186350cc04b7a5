package com.jaltarel.boutique;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Builds a GET request from a URL and its parameters (URL-encoded), sends it and keeps the
 * answer's body. Blocking: callers run it off the main thread.
 */
public class RequestUrlBuilder {

    private final StringBuilder url;
    private boolean hasQuery;
    private String response = "";

    public RequestUrlBuilder(String url) {
        this.url = new StringBuilder(url);
        this.hasQuery = url.contains("?");
    }

    public void addParam(String name, String value) {
        try {
            url.append(hasQuery ? '&' : '?').append(URLEncoder.encode(name, "UTF-8")).append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            hasQuery = true;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sends the request; on any failure the response stays empty. */
    public void send() {
        StringBuilder body = new StringBuilder();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            } finally {
                connection.disconnect();
            }
            response = body.toString();
        } catch (IOException e) {
            response = "";
        }
    }

    public String getResponse() {
        return response;
    }
}
