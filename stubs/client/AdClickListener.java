// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package client;

public interface AdClickListener {
    void onAdClicked();
}
