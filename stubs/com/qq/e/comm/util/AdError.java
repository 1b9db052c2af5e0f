// Stand-in for the Tencent GDT ad SDK (com.qq.e.*), which is not available here: only the members the
// app calls.
package com.qq.e.comm.util;

public final class AdError {
    private final int errorCode;
    private final String errorMsg;

    /**
     * Unlike the SDK's AdError, this one has no getErrorCode or getErrorMsg.
     */
    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
