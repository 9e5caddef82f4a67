// Placeholder for an internal of the messaging library, under the name the app's code uses.
package com.google.firebase.messaging;

public final class a_2 {
}
