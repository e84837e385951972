// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), which is not served: a load or show error.
package com.bytedance.msdk.api;

public class AdError {
    /** 代码位不存在、无填充 */
    public static final int ERROR_CODE_NO_AD = 20001;
    /** 展示条件不满足（广告未就绪、页面已关闭） */
    public static final int ERROR_CODE_SHOW_FAIL = 20002;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
