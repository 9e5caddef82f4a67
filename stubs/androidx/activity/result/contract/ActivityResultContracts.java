// Stand-in for AndroidX Activity's ActivityResultContracts (see AppCompatActivity).
package androidx.activity.result.contract;

public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    /** Asks for one runtime permission; the answer is whether it was granted. */
    public static final class RequestPermission {
    }
}
