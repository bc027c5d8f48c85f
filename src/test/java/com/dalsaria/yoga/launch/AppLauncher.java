package com.dalsaria.yoga.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The start command (README): starts the stand-in server, then the app from its launcher intent
 * under Robolectric (LaunchApp through JUnitCore) and plays the remote-control keys given as
 * arguments, e.g. {@code DPAD_RIGHT DPAD_CENTER BACK}.
 *
 * The app reaches the stand-in server through JVM settings that take effect only at JVM start
 * (the hosts file, the trust store). Run inside a JVM that was started without them (as
 * scripts/start.sh starts it), such as Maven's for {@code mvn exec:java}, it runs itself again in
 * a new JVM that has them, on the same class path. Its name matches none of Surefire's test
 * patterns.
 */
public final class AppLauncher {

    /** The keys reach LaunchApp (inside Robolectric's sandbox) through this system property. */
    static final String KEYS = "launch.keys";
    public static void main(String[] args) throws Exception {
        boolean startedWithHosts = ManagementFactory.getRuntimeMXBean().getInputArguments().stream()
                .anyMatch(arg -> arg.startsWith("-Djdk.net.hosts.file="));
        setDefault("robolectric.usePreinstrumentedJars", "false");
        setDefault("jdk.net.hosts.file", new File("stubs/server/hosts").getAbsolutePath());
        setDefault("javax.net.ssl.trustStore", new File("target/stubserver/truststore.jks").getAbsolutePath());
        setDefault("javax.net.ssl.trustStorePassword", "stubserver");
        if (!startedWithHosts) {
            System.exit(runInNewJvm(args));
        }
        stubserver.StubServer.start();
        System.setProperty(KEYS, String.join(",", args));
        Result result = new JUnitCore().run(Request.method(LaunchApp.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "RUN OK" : "RUN FAILED");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }

    /** Runs this main again in a new JVM with the settings above; returns its exit code. */
    private static int runInNewJvm(String[] args) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        for (String key : new String[]{"robolectric.usePreinstrumentedJars", "jdk.net.hosts.file",
                "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword"}) {
            command.add("-D" + key + "=" + System.getProperty(key));
        }
        command.add("-cp");
        command.add(classPath());
        command.add(AppLauncher.class.getName());
        for (String arg : args) {
            command.add(arg);
        }
        return new ProcessBuilder(command).inheritIO().start().waitFor();
    }

    /** The class path this class was loaded from (exec:java's loader), then the JVM's own. */
    private static String classPath() {
        Set<String> entries = new LinkedHashSet<>();
        for (ClassLoader loader = AppLauncher.class.getClassLoader(); loader != null; loader = loader.getParent()) {
            if (loader instanceof URLClassLoader) {
                for (URL url : ((URLClassLoader) loader).getURLs()) {
                    try {
                        entries.add(new File(url.toURI()).getPath());
                    } catch (Exception e) {
                        entries.add(url.getPath());
                    }
                }
            }
        }
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                entries.add(entry);
            }
        }
        return String.join(File.pathSeparator, entries);
    }
}
