/* Stand-in for the app's backend server: groups (teams). */
package com.jm.backend;

/**
 * Endpoints for groups (teams).
 */
public class GroupModule implements Module {

    @Override
    public void install(Backend backend) {
    }
}
