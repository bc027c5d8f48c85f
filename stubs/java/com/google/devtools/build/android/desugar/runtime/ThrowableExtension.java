// Stands in for the desugar runtime's ThrowableExtension (a build-tool class the app calls, not
// served): prints through Throwable.printStackTrace. b is the name some callers use.
package com.google.devtools.build.android.desugar.runtime;

import java.io.PrintWriter;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

    public static void printStackTrace(Throwable throwable, PrintWriter writer) {
        throwable.printStackTrace(writer);
    }

    /** Same as printStackTrace(Throwable). */
    public static void b(Throwable throwable) {
        printStackTrace(throwable);
    }
}
