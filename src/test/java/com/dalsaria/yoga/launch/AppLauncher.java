/*
 * A command-line entry point that runs the single LaunchApp.launch method through JUnit and turns
 * its outcome into console output and an exit status.
 */
package com.dalsaria.yoga.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (README, scripts/start.sh): starts the stand-in server, then the app from its
 * launcher intent under Robolectric (LaunchApp through JUnitCore) and plays the remote-control keys
 * given as arguments, e.g. {@code DPAD_RIGHT DPAD_CENTER BACK}. scripts/start.sh gives the JVM the
 * hosts file and trust store that lead the app's host names to the stand-in server. Its name matches
 * none of Surefire's test patterns.
 */
public final class AppLauncher {

    /** The keys reach LaunchApp (inside Robolectric's sandbox) through this system property. */
    static final String KEYS = "launch.keys";

    public static void main(String[] args) {
        // The server starts before the app does, so the app's first requests already find it.
        stubserver.StubServer.start();
        // A system property crosses Robolectric's separate class loader, where a static field set
        // here would not be seen; the arguments are joined with commas, the separator LaunchApp
        // splits on.
        System.setProperty(KEYS, String.join(",", args));
        Result result = new JUnitCore().run(Request.method(LaunchApp.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "RUN OK" : "RUN FAILED");
        // System.exit also ends any threads the app or the server left running; the status is 0 on
        // success and 1 on failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
