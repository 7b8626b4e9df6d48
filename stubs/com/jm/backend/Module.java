/* Stand-in for the app's backend server: one area of its endpoints. */
package com.jm.backend;

/**
 * Registers an area's endpoints with backend.post/open.
 */
public interface Module {
    void install(Backend backend);
}
