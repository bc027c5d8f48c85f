/*
 * Runs the app on a 1920 by 1080 mdpi landscape screen, with native graphics so that the PNGs show
 * real drawing. It installs a ShadowMediaPlayer info provider that times each media URL by the WAV
 * file behind it. It then starts the launcher activity in a TvHost and presses the keys one by
 * one, reporting after each key.
 */
package com.dalsaria.yoga.launch;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Run by AppLauncher through JUnitCore: starts the app as the TV launcher does (the manifest's
 * MAIN/LAUNCHER activity), lets it run, then presses the keys named in the system property
 * launch.keys (comma separated), reporting the screen after the start and after each key.
 * Not a test (its name matches none of Surefire's patterns).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /** The intent the launcher sends for the app: MAIN/LAUNCHER of its manifest. */
    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the activity the manifest declares for MAIN/LAUNCHER, so the run enters through
        // the same first screen as on a device.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The length of the WAV file at url, from its header (data size / byte rate); null, so that
     *  playback fails, when it can't be read. */
    static ShadowMediaPlayer.MediaInfo decode(String url) {
        // Opens the URL itself, so the file must be reachable from the JVM; any read or parse
        // error ends in the catch and returns null.
        try (InputStream in = new URL(url).openStream()) {
            // The 44-byte header of a canonical WAV file, little-endian: the byte rate sits at
            // offset 28 and the data chunk size at offset 40.
            ByteBuffer header = ByteBuffer.wrap(in.readNBytes(44)).order(ByteOrder.LITTLE_ENDIAN);
            // 1,764,000 data bytes at 176,400 bytes per second give 10,000 ms; the long multiply
            // avoids overflow, and a byte rate of 0 throws and gives null.
            int ms = (int) (header.getInt(40) * 1000L / header.getInt(28));
            // The duration in ms and a 100 ms preparation delay.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(ms, 100);
            // Robolectric's end of media restarts a looping player, which schedules its next end, and
            // then schedules it once more, so a looping video's pending ends double each loop until
            // the looper hangs: a looping player here goes back to the start and lets that second
            // scheduling alone set its next end.
            ShadowMediaPlayer.MediaEvent end = info.events.remove(ms);
            info.scheduleEventAtOffset(ms, (player, shadow) -> {
                if (!player.isLooping()) {
                    end.run(player, shadow);
                    return;
                }
                // Resetting startTime together with the position makes the shadow count the
                // position from now, so the video plays on from 0.
                shadow.setCurrentPosition(0);
                ReflectionHelpers.setField(shadow, "startTime", SystemClock.uptimeMillis());
            });
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The provider installed below reads the DataSource's dataSource field by reflection, which
     * holds the string the app passed to setDataSource.
     */
    @Test
    public void launch() {
        // a TV has no touch screen: the app takes its remote-control paths
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // the device's decoder: a media URL plays for as long as the file served for it lasts
        ShadowMediaPlayer.setMediaInfoProvider(source -> decode(ReflectionHelpers.getField(source, "dataSource")));
        TvHost host = new TvHost().start(launcherIntent());
        host.report("start");
        // An empty property splits into one empty name, which the trim check skips, so with no
        // keys only the start is reported; names are trimmed of spaces.
        for (String key : System.getProperty(AppLauncher.KEYS, "").split(",")) {
            if (!key.trim().isEmpty()) {
                host.press(key.trim());
                host.report(key.trim());
            }
        }
    }
}
