// Stands in for the WeChat Open SDK (com.tencent.mm.opensdk): WeChat's answer (errCode 0 = done, -1 = failed).
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
}
