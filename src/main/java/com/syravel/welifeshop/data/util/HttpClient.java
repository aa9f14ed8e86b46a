package com.syravel.welifeshop.data.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import moon.android.io.IoUtils;

/**
 * Posts form parameters and returns the response body as text.
 */
public class HttpClient {
    private static final int kTimeoutMillis = 15000;
    private static final String kCharset = "UTF-8";

    /**
     * @param params "a=1&b=2" as ApiRequestEntity builds it, or null for an empty body
     * @throws IOException when the server can't be reached or answers with an HTTP error
     */
    public static String post(String url, String params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        try {
            connection.setConnectTimeout(kTimeoutMillis);
            connection.setReadTimeout(kTimeoutMillis);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + kCharset);
            OutputStream out = connection.getOutputStream();
            out.write(params == null ? new byte[0] : params.getBytes(kCharset));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString(kCharset);
        } finally {
            IoUtils.closeSilently(in);
            connection.disconnect();
        }
    }
}
