// Placeholder for an internal of the messaging library, under the name the app's code uses.
package app.completion;

import messaging.internal.IntentDelivery;

public final class DeliveryCompleteListener implements s7.d_2 {
    public DeliveryCompleteListener(IntentDelivery.Delivery delivery) {
    }

    @Override
    public void o(s7.i task) {
    }
}
