// Example host app: under Robolectric it installs the app's package signed with -Dcert=HEX,
// checks it, then runs the main looper for 7 seconds. Start: mvn test -Dtest=Example -Dcert=HEX
package com.miroren.security;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Example {
    // Signs the app with cert (none when null) and calls the check as the host app does.
    static void install(String cert) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = cert == null ? null : new Signature[] {new Signature(cert)};
        SignatureChecker.checkSignature(app);
    }

    @Test
    public void run() {
        install(System.getProperty("cert"));
        for (int second = 1; second <= 7; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("app running, second " + second);
        }
    }
}
