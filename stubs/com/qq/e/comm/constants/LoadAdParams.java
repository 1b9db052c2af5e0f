// Stand-in for the Tencent GDT ad SDK (com.qq.e.*), which is not available here: only the members the
// app calls.
package com.qq.e.comm.constants;

import java.util.Map;

public final class LoadAdParams {
    public void setDevExtra(Map<String, String> devExtra) {
    }
}
