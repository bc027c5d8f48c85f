/*
 * Opens music plan 201 from the main screen with PlanRouter and follows ThoughtDetailActivity
 * through several steps. It lists the tracks, asks a logged-out user to log in, plays a track once
 * the login event arrives, and plays a track again after it completes. ShadowMediaPlayer needs
 * media info registered for each track's address before that track is prepared. The presenter's
 * mediaPlayer field is read by reflection to force completion and to check playback.
 */
package com.dalsaria.yoga.ui.thought;

import android.content.Intent;
import android.media.MediaPlayer;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.launch.TvHost;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.provider.logic.event.UserHolder;
import com.dalsaria.yoga.provider.support.bus.EventBus;
import com.dalsaria.yoga.ui.dialog.LoginDialog;
import com.dalsaria.yoga.ui.main.MainActivity;
import com.dalsaria.yoga.util.PlanRouter;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The music plan 201 (晨间冥想, three tracks; the first is course 20101, 300 s).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ThoughtDetailActivityTest {

    @Test
    public void musicCardOpensTheTracksAndATrackPlaysWithItsProgress() {
        StubServer.start();
        // 300_000 ms is the 300 s of course 20101, so the progress text ends in 05:00; 100 is the
        // preparation delay in ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media-cdn.example/media/course-20101.wav"),
                new ShadowMediaPlayer.MediaInfo(300_000, 100));
        TvHost host = new TvHost().start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // what a music card does when clicked
        PlanRouter.openPlanDetail(host.top(), 201, 2);
        host.settle(3000);
        ThoughtDetailActivity screen = host.top(ThoughtDetailActivity.class);
        assertNotNull(screen);
        assertTrue(host.texts().containsAll(Arrays.asList("晨间冥想", "3首", "觉察呼吸", "身体扫描")));
        RecyclerView tracks = screen.findViewById(R.id.view_action_right_recycler_view);
        // Three items match the plan's three tracks; the text check above names only two of them.
        assertEquals(3, tracks.getAdapter().getItemCount());
        // the blurred background
        assertTrue(((ImageView) screen.findViewById(R.id.activity_thought_detail_bg_fiv)).getDrawable() instanceof BitmapDrawable);

        // not logged in: a track asks for the login first
        tracks.getChildAt(0).performClick();
        host.settle(500);
        // Without a login, the first track's click opens LoginDialog instead of playing.
        assertTrue(host.dialog() instanceof LoginDialog);
        host.dialog().dismiss();

        // logged in, as the login dialog reports it
        String token = StubServer.confirmLogin("thought-test");
        Gson gson = new Gson();
        // The server's user map becomes a User through a Gson JSON round trip and is posted as a
        // UserHolder on the EventBus.
        EventBus.getInstance().post(new UserHolder(gson.fromJson(gson.toJson(StubServer.user(token)), User.class)));
        host.settle(1500);
        tracks.getChildAt(0).performClick();
        host.settle(3000);
        List<String> texts = host.texts();
        // Progress reads mm:ss/05:00; requiring a start other than 00:00 shows that playback
        // advanced during the 3000 of settling.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d/05:00") && !t.startsWith("00:00")));

        // another track plays to its end; chosen again, it plays again
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media-cdn.example/media/course-20102.wav"),
                new ShadowMediaPlayer.MediaInfo(600_000, 100));
        tracks.getChildAt(1).performClick();
        host.settle(1500);
        // Completion is forced through the shadow instead of waiting out the 600 s track. The
        // field is read again afterwards because the same reference is not assumed to hold.
        shadowOf((MediaPlayer) ReflectionHelpers.getField(screen.presenter, "mediaPlayer")).invokeCompletionListener();
        host.settle(1500);
        tracks.getChildAt(1).performClick();
        host.settle(1500);
        MediaPlayer player = ReflectionHelpers.getField(screen.presenter, "mediaPlayer");
        // A null player, or one that is not playing, fails: the completed track must start again
        // when chosen.
        assertTrue(player != null && player.isPlaying());
    }
}
