package com.megvii.meglive_sdk.i;

/**
 * Tip texts of the liveness pages, looked up by number.
 */
public final class d {
    private static final String[] TIPS = {"请将脸移入框内", "检测完成", "请保持不动"};

    public static String a(int number) {
        return TIPS[number];
    }
}
