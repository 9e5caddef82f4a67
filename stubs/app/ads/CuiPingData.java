// Placeholder for an internal of the protocol-buffers runtime, under the name the app's code uses.
package app.ads;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CuiPingData {
    public final Map<String, Object> fields = new LinkedHashMap<>();

    public static MessageBuilder newBuilder() {
        MessageBuilder builder = new MessageBuilder();
        builder.instance = new CuiPingData();
        return builder;
    }

    public static void applyPlatformDefault(CuiPingData data) {
        data.fields.put("platform", 1);
    }

    public static void setEventType(CuiPingData data, int value) {
        data.fields.put("eventType", value);
    }

    public static void setSuccess(CuiPingData data, boolean value) {
        data.fields.put("success", value);
    }

    public static void setEventTime(CuiPingData data, long value) {
        data.fields.put("eventTime", value);
    }

    public static void setSdkVersion(CuiPingData data, String value) {
        data.fields.put("sdkVersion", value);
    }

    public static void setPackageName(CuiPingData data, String value) {
        data.fields.put("packageName", value);
    }

    public static void setOsVersion(CuiPingData data, String value) {
        data.fields.put("osVersion", value);
    }

    public static void setApiLevel(CuiPingData data, int value) {
        data.fields.put("apiLevel", value);
    }

    public static void setAdFormat(CuiPingData data, int value) {
        data.fields.put("adFormat", value);
    }

    public static void setStatusCode(CuiPingData data, int value) {
        data.fields.put("statusCode", value);
    }

    public static void setCuiVersion(CuiPingData data, int value) {
        data.fields.put("cuiVersion", value);
    }

    public static void setErrorCode(CuiPingData data, int value) {
        data.fields.put("errorCode", value);
    }

    public static void setAdUnitId(CuiPingData data, String value) {
        data.fields.put("adUnitId", value);
    }

    public static void setRequestId(CuiPingData data, String value) {
        data.fields.put("requestId", value);
    }

    public static void setCacheKey(CuiPingData data, String value) {
        data.fields.put("cacheKey", value);
    }

    public static void setImpressionId(CuiPingData data, String value) {
        data.fields.put("impressionId", value);
    }

    public static void setExtraInfo(CuiPingData data, String value) {
        data.fields.put("extraInfo", value);
    }

    @Override
    public String toString() {
        // Prints the field map in the order each setter was first called, unlike a
        // protocol-buffers message, which orders its encoded fields by field number.
        return fields.toString();
    }
}
