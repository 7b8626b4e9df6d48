/* Stand-in for the app's backend server: addresses and regions. */
package com.jm.backend;

/**
 * Endpoints for addresses and regions.
 */
public class AddressModule implements Module {

    @Override
    public void install(Backend backend) {
    }
}
