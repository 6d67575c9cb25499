/*
 * Static helpers that throttle repeated clicks and copy one stream into another.
 */
package com.zalberex.e7linecloud.view.common;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {
    private static long lastClickTime = 0;

    /**
     * All callers share lastClickTime and every call overwrites it, so true means within 500 ms of
     * any earlier call. The first call compares against 0 and returns false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        if (timeD <= 500) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed or flushed, and
     * failures are rethrown as RuntimeException.
     */
    public static void CopyStream(InputStream input, OutputStream output)
    {
        try {
            byte[] Buffer = new byte[1024];
            int len;
            while ((len = input.read(Buffer, 0, Buffer.length)) != -1) {
                output.write(Buffer, 0, len);
            }
        }
        catch (Exception e){
            throw new RuntimeException(e);
        }
    }
}
