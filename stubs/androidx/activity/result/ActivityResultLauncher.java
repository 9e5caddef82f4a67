// Stand-in for AndroidX Activity's ActivityResultLauncher (see AppCompatActivity).
package androidx.activity.result;

public interface ActivityResultLauncher<I> {
    void launch(I input);
}
