// Stand-in for the Tencent GDT ad SDK (com.qq.e.*), which is not available here: only the members the
// app calls. The settings are accepted and have no effect.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setChannel(int channel) {
    }

    public static void setEnableMediationTool(boolean enable) {
    }
}
