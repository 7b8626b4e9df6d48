/* Stand-in for the app's backend server: QR codes (short codes). */
package com.jm.backend;

/**
 * Endpoints for QR codes (short codes).
 */
public class QrModule implements Module {

    @Override
    public void install(final Backend backend) {
        backend.post(Backend.API + "nim/fans/getInfoByCode", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                User user = backend.store.user(backend.store.codes.get(call.get("code")));
                if (user == null) throw new Backend.Refused("二维码已失效");
                return FansModule.card(user, call.user);
            }
        });
    }
}
