/* Stand-in for the app's backend server: QR codes (short codes). */
package com.jm.backend;

import com.jm.zanliao.m_enum.QrcodeTypeEnum;

import java.util.UUID;

/**
 * Endpoints for QR codes (short codes): short/code/genCode hands out a code for a user (Store.codes), led by
 * its kind's QrcodeTypeEnum msg; nim/fans/getInfoByCode finds the user of a code.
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
        backend.post(Backend.API + "short/code/genCode", new Backend.Api() {
            @Override
            public Object call(Backend.Call call) throws Exception {
                String accid = call.get("accid");
                if (backend.store.user(accid) == null) throw new Backend.Refused("用户不存在");
                for (QrcodeTypeEnum type : QrcodeTypeEnum.values()) {
                    if (String.valueOf(type.getValue()).equals(call.get("codeType"))) {
                        String code = type.getMsg() + UUID.randomUUID().toString().substring(0, 8);
                        backend.store.codes.put(code, accid);
                        return code;
                    }
                }
                throw new Backend.Refused("二维码类型错误");
            }
        });
    }
}
