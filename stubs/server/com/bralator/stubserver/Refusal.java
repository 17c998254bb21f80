// Part of the stand-in for the bralator backend (see StandInServer): a request the server turns
// down; it becomes a status-0 reply carrying the message.
package com.bralator.stubserver;

/**
 * Thrown by an endpoint that refuses a request; the message is shown to the user as the reply's
 * msg.
 */
final class Refusal extends RuntimeException {

    Refusal(String message) {
        super(message);
    }
}
