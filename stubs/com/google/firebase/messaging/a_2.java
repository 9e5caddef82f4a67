// Placeholder for an internal of the messaging library, under the name the first-commit code uses.
package com.google.firebase.messaging;

public final class a_2 {
}
