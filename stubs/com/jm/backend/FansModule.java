/* Stand-in for the app's backend server: friends and friend requests. */
package com.jm.backend;

/**
 * Endpoints for friends and friend requests.
 */
public class FansModule implements Module {

    @Override
    public void install(Backend backend) {
    }
}
