// Stands in for the WeChat Open SDK (com.tencent.mm.opensdk) and the WeChat app: pays through the billing stand-in.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.jm.backend.Billing;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * A pay request is paid (or not) at once; WeChat then opens the app's .wxapi.WXPayEntryActivity with the
 * answer, which it reads back through handleIntent.
 */
public class WXAPIFactory {

    private static final String ERR_CODE = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) return false;
                boolean paid = Billing.pay(((PayReq) req).prepayId);
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(ERR_CODE, paid ? 0 : -1).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(ERR_CODE)) return false;
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
