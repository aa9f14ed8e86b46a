// Stand-in for the WeChat SDK response base: the WeChat app's answer, with its error code and type.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
