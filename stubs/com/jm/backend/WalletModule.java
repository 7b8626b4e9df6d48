/* Stand-in for the app's backend server: balance, recharge and withdraw. */
package com.jm.backend;

/**
 * Endpoints for balance, recharge and withdraw.
 */
public class WalletModule implements Module {

    @Override
    public void install(Backend backend) {
        backend.post(Backend.API + "balance/isSetPayPsw", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) {
                return !call.user.info.optString("payPassword").isEmpty();
            }
        });
    }
}
