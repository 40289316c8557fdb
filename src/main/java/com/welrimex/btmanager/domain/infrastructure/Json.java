package com.welrimex.btmanager.domain.infrastructure;

import android.content.Context;

import com.welrimex.btmanager.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads JSON text from a raw resource or downloads the roster from the roster server.
 */
public class Json {

    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int READ_TIMEOUT_MS = 10000;

    /**
     * A raw resource that cannot be read is a packaging fault, so it is thrown unchecked.
     */
    public static String getDataFromRaw(Context context, int rawId) {
        try {
            return read(context.getResources().openRawResource(rawId));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read raw resource " + rawId, e);
        }
    }

    /**
     * Downloads the roster from R.string.roster_url; any answer other than 200 throws.
     */
    public static String getDataFromUrl(Context context) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.roster_url)).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Roster server answered " + connection.getResponseCode());
            }
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    private static String read(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }
            return result.toString("UTF-8");
        } finally {
            inputStream.close();
        }
    }
}
