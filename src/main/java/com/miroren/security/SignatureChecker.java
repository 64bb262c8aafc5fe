/*
 * Reads the app's first signing certificate, hashes its character form with String.hashCode, and
 * compares the result against a stored number. On a mismatch it schedules a process exit on the
 * main thread.
 */
package com.miroren.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public class SignatureChecker {
    /**
     * Parsed with Integer.valueOf at comparison time, so it must stay a decimal string that fits
     * in an int.
     */
    private static final String targetChecksumHashCode = "386333006";

    // Exits the process after a random delay of 2 to 6 seconds when the signing
    // certificate's hash does not match the expected value.
    public static void checkSignature(Context context) {
        Signature[] signatures = null;
        try {
            signatures = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception ignored) {
        }

        // If the lookup threw, signatures stays null and the check passes without doing anything.
        if (signatures != null && signatures[0] != null) {
            // 取出正在运行包的应用签名
            String signatureStr = signatures[0].toCharsString();
            if (signatureStr == null) return;
            if (signatureStr.hashCode() != Integer.valueOf(targetChecksumHashCode)) {
                // Posting to the main looper lets callers on any thread schedule the exit.
                Handler h = new Handler(Looper.getMainLooper());
                // For example, if nextInt returns 3, delay is 5 and the exit is posted 5000 ms
                // later.
                int delay = new Random().nextInt(5) + 2;
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, delay * 1000);
            }
        }
    }
}
