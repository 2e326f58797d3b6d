/*
 * Gives one shared instance that turns a response body into a string by reading its stream to the
 * end.
 */
package com.v2s.b2bpaymentultra.retrofit;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.client.Response;
import retrofit.mime.TypedInput;

/**
 * Reads a response body back as text for the request log.
 */
public class ResponseHelper {

    private static ResponseHelper instance;

    public static ResponseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ResponseHelper();
        }

        return instance;
    }

    /**
     * The body as text, or "null" where there is none left to read.
     */
    public String getBody(Response response) {
        TypedInput body = response.getBody();
        if (body == null) {
            return "null";
        }
        try {
            InputStream in = body.in();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Bytes are gathered whole and decoded once, so a multi-byte UTF-8 character split
            // across two 4096-byte reads still decodes correctly.
            for (int read; (read = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, read);
            }
            return text.toString("UTF-8");
        } catch (IOException e) {
            // A read failure returns the same text as a missing body, so callers cannot tell the
            // two apart.
            return "null";
        }
    }
}
