/* Stand-in for the app's backend server: red packets. */
package com.jm.backend;

/**
 * Endpoints for red packets.
 */
public class RedModule implements Module {

    @Override
    public void install(Backend backend) {
    }
}
