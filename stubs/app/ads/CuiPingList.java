// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class CuiPingList {
    public final List<CuiPing> pings = new ArrayList<>();

    public static CuiPingListBuilder newBuilder() {
        return new CuiPingListBuilder();
    }

    public int getPingCount() {
        return pings.size();
    }

    public static void addPing(CuiPingList list, CuiPing ping) {
        list.pings.add(ping);
    }

    public static void clearPings(CuiPingList list) {
        list.pings.clear();
    }

    /**
     * Joins each ping's data as toString text in the default charset, unlike protocol-buffers,
     * which writes the binary wire format.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (CuiPing ping : pings) {
            out.writeBytes(String.valueOf(ping.data).getBytes());
        }
        return out.toByteArray();
    }
}
