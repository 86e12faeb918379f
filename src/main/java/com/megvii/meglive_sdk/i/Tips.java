/*
 * Maps tip numbers 0 to 2 to fixed texts; any other number throws ArrayIndexOutOfBoundsException.
 */
package com.megvii.meglive_sdk.i;

/**
 * Tip texts of the liveness pages, looked up by number.
 */
public final class Tips {
    private static final String[] TIPS = {"请将脸移入框内", "检测完成", "请保持不动"};

    public static String get(int number) {
        return TIPS[number];
    }
}
