/*
 * Builds a UTF-8 form-encoded body from a map, sends it as a POST over HttpURLConnection with
 * 15-second connect and read timeouts, and hands the reply stream back for the caller to read and
 * close.
 */
package libs.common.base.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form-encoded POST.
 */
public class HttpUtils {

    /**
     * Posts the params (UTF-8 form fields) with the given User-Agent (none when null). Returns the
     * reply body, or null when the server answers with an error status.
     */
    public static InputStream post(String url, String userAgent, Map params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Object o : params.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            // The ampersand goes before every pair but the first, so a map {a=1, b=x y} becomes
            // "a=1&b=x+y", with URLEncoder turning the space into a plus.
            if (body.length() > 0)
                body.append('&');
            body.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        byte[] data = body.toString().getBytes("UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (userAgent != null)
            conn.setRequestProperty("User-Agent", userAgent);
        OutputStream out = conn.getOutputStream();
        out.write(data);
        out.close();
        // Any status of 400 or more yields null, because getInputStream would throw an IOException
        // for such codes.
        if (conn.getResponseCode() >= 400)
            return null;
        return conn.getInputStream();
    }
}
