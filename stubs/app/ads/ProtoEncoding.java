// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProtoEncoding {
    public static final Charset charset = StandardCharsets.UTF_8;
}
