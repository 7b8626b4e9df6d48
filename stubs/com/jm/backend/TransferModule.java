/* Stand-in for the app's backend server: transfers. */
package com.jm.backend;

/**
 * Endpoints for transfers.
 */
public class TransferModule implements Module {

    @Override
    public void install(Backend backend) {
    }
}
