/*
 * Holds the process-wide ads instance and a RequestSettings registry that starts with an empty
 * test-device list.
 */
package app.ads2;

import java.util.ArrayList;

import javax.annotation.concurrent.GuardedBy;

public final class MobileAdsSingleton {
    /**
     * The annotation records that instance is meant to be accessed under the
     * InternalMobileAds.class lock; it is not enforced at runtime.
     */
    @GuardedBy("InternalMobileAds.class")
    public static MobileAdsSingleton instance;
    public app.adsapi.RequestSettings registry;
    public MobileAdsSingleton() {
        ArrayList testDeviceList = new ArrayList<>();
        registry = new app.adsapi.RequestSettings(testDeviceList);
        new ArrayList<>();
    }
}
