package codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The last step of the channel-lookup reply: after the XOR with the request time, the text is
 * Base64 of the UTF-8 JSON.
 */
public final class PayloadCodec {
    public static final PayloadCodec DEFAULT = new PayloadCodec();
    public static final PayloadCodec INSTANCE = DEFAULT;

    public String decode(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
