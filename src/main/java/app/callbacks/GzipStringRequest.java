/*
 * A Volley POST request whose response body is gzip data. parseNetworkResponse inflates it into
 * text before Volley passes it to the listener, so the listener sees decompressed text and not the
 * raw bytes.
 */
package app.callbacks;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

public class GzipStringRequest extends StringRequest {
    public GzipStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method 1 is POST in Volley's Request.Method constants.
        super(1, url, listener, errorListener);
    }

    // يفك ضغط gzip من جسم الاستجابة ويقرؤه نصاً بترميز ISO-8859-1.
    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        StringBuilder builder = new StringBuilder();
        try {
            // A body that is not valid gzip throws an IOException, either here or while reading.
            // Either way it ends in the ParseError below.
            GZIPInputStream gzipStream = new GZIPInputStream(new ByteArrayInputStream(networkResponse.data));
            // ISO-8859-1 turns each decompressed byte into exactly one char. Bytes of multi-byte
            // encodings are therefore not joined into single characters.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gzipStream, StandardCharsets.ISO_8859_1));
            // Sized to the compressed length, which only sets how many chars each read may return.
            // The total output is not limited by it.
            char[] buffer = new char[networkResponse.data.length];
            while (true) {
                int read = bufferedReader.read(buffer);
                // read returns -1 once the stream is exhausted.
                if (read <= -1) {
                    break;
                }
                builder.append(buffer, 0, read);
            }
            bufferedReader.close();
            gzipStream.close();
        } catch (IOException e) {
            // Volley hands this ParseError to the error listener instead of the success listener.
            return Response.error(new ParseError());
        }
        // Cache headers are parsed from the response headers, so caching still follows the
        // server's directives.
        return Response.success(builder.toString(), HttpHeaderParser.parseCacheHeaders(networkResponse));
    }
}
