// Stand-in for the WeChat OpenSDK sign-in request (com.tencent.mm.opensdk.modelmsg.SendAuth).
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return 1;
        }
    }
}
