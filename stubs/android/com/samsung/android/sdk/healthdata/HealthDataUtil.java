// Stand-in for the Samsung Health Data SDK, not the vendor's code: by default a phone without Samsung Health; tests set one up through HealthDataStore's *ForTest hooks.
package com.samsung.android.sdk.healthdata;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class HealthDataUtil {
    /** A structured blob is a JSON array, gzip-compressed or plain. */
    public static <T> List<T> getStructuredDataList(byte[] blob, Class<T> type) {
        if (blob == null) return null;
        try {
            byte[] json = blob;
            if (blob.length > 1 && (blob[0] & 0xff) == 0x1f && (blob[1] & 0xff) == 0x8b) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(blob))) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                json = out.toByteArray();
            }
            Gson gson = new Gson();
            List<T> list = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonArray()) {
                list.add(gson.fromJson(e, type));
            }
            return list;
        } catch (IOException | RuntimeException e) {
            throw new IllegalArgumentException("Not a structured data blob", e);
        }
    }
}
