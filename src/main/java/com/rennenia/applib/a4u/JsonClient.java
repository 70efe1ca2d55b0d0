/*
 * Posts the given form fields to the url, reads the whole reply as UTF-8 text and parses it as one
 * JSON object; a null stream or any exception, including a reply that is not a JSON object, yields
 * null.
 */
package com.rennenia.applib.a4u;

import libs.common.base.net.HttpUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Posts form fields and parses the reply as a JSON object; null on any failure.
 */
public class JsonClient {

    public JSONObject request(String url, String[] keys, String[] values) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            // Keys and values pair by index, so a shorter values array ends in a caught exception
            // and null; a repeated key keeps its last value.
            for (int i = 0; i < keys.length; i++)
                params.put(keys[i], values[i]);
            InputStream in = HttpUtils.post(url, null, params);
            if (in == null)
                return null;
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine strips line ends, so a '\n' is put back after each line.
            while ((line = reader.readLine()) != null)
                sb.append(line).append('\n');
            in.close();
            return new JSONObject(sb.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
