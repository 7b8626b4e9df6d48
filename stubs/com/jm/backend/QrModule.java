/* Stand-in for the app's backend server: QR codes (short codes). */
package com.jm.backend;

/**
 * Endpoints for QR codes (short codes).
 */
public class QrModule implements Module {

    @Override
    public void install(Backend backend) {
    }
}
