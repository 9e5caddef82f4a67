package app.callbacks;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

public class GzipStringRequest extends y1.k_2 {
    public GzipStringRequest(String url, x1.q_2.b_2 listener, x1.q_2.a_2 errorListener) {
        super(1, url, listener, errorListener);
    }

    // يفك ضغط gzip من جسم الاستجابة ويقرؤه نصاً بترميز ISO-8859-1.
    @Override
    public final x1.q_2<String> m(x1.l_2 networkResponse) {
        StringBuilder builder = new StringBuilder();
        try {
            // The whole body must be gzip data. Anything else throws IOException and returns the
            // error result instead of a string.
            GZIPInputStream gzipStream = new GZIPInputStream(new ByteArrayInputStream(networkResponse.a));
            // ISO-8859-1 maps each byte to one char, so decoding never fails. Multi-byte UTF-8
            // text comes out as several separate characters.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(gzipStream, StandardCharsets.ISO_8859_1));
            // Sized to the compressed length. This only sets the chunk size, since the loop reads
            // until end of stream.
            char[] buffer = new char[networkResponse.a.length];
            while (true) {
                int read = bufferedReader.read(buffer);
                if (read <= -1) {
                    break;
                }
                builder.append(buffer, 0, read);
            }
            bufferedReader.close();
            gzipStream.close();
        } catch (IOException e) {
            return new x1.q_2<>(new x1.n());
        }
        return new x1.q_2<>(builder.toString(), y1.d_2.a(networkResponse));
    }
}
