// Placeholder for an internal of the mobile ads library, under the name the app's code uses.
package payload;

public final class PayloadInfo {
}
