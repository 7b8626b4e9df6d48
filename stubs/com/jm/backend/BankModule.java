/* Stand-in for the app's backend server: bank cards and Alipay accounts. */
package com.jm.backend;

/**
 * Endpoints for bank cards and Alipay accounts.
 */
public class BankModule implements Module {

    @Override
    public void install(Backend backend) {
    }
}
