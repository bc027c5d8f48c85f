/*
 * Tests the lesson screen started from plan 101's detail screen with a logged-in user. It covers
 * remote control of playback, the record sent when a lesson finishes, and resuming a lesson left
 * early. startLesson registers the lesson's media duration with ShadowMediaPlayer before pressing
 * start, so each test picks its lesson length. planPeople reads the plan's practice count from the
 * stub server over HTTP, and practiceResults and the request lists show what the screens sent. One
 * test changes the default time zone, and it is restored after every test.
 */
package com.dalsaria.yoga.ui.training;

import android.content.Intent;

import com.dalsaria.hqplayer.constant.PlayerState;
import com.dalsaria.hqplayer.constant.PlayerType;
import com.dalsaria.yoga.R;
import com.dalsaria.yoga.application.YogaApplication;
import com.dalsaria.yoga.control.view.YogaVideoView;
import com.dalsaria.yoga.launch.TvHost;
import com.dalsaria.yoga.provider.dal.db.model.User;
import com.dalsaria.yoga.ui.detail.mode.NormalCourseDetailActivity;
import com.dalsaria.yoga.ui.training.dialog.FeedbackDialog;
import com.dalsaria.yoga.ui.training.dialog.MenuDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The lesson player, started from the detail screen of the free plan 101 (its first lesson is
 * course 10101).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class TrainingActivityTest {
    /**
     * The media address of course 10101; ShadowMediaPlayer looks up the registered duration by
     * this exact address.
     */
    private static final String LESSON = "http://media-cdn.example/media/course-10101.wav";

    /**
     * Captured when the class loads, before any test changes it, so that restoreZone can put it
     * back.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    @Before
    public void setUp() {
        StubServer.start();
        // A new user of the server, logged in as the login dialogs do it.
        String token = StubServer.confirmLogin("training-test");
        Gson gson = new Gson();
        // The same Gson round trip as elsewhere turns the server's user map into a User for login.
        YogaApplication.instance.login(token, gson.fromJson(gson.toJson(StubServer.user(token)), User.class));
    }

    @Test
    public void lessonPlaysAndTheRemoteControlsIt() {
        // a zone whose offset has minutes: the lesson's times are durations, not clock times
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        TvHost host = startLesson(600_000);
        TrainingActivity lesson = host.top(TrainingActivity.class);
        assertNotNull(lesson);
        YogaVideoView video = lesson.findViewById(R.id.activity_training_video_view);
        assertEquals(PlayerState.PLAYER_STATE_PLAYING_CLEAR, video.getPlayerState());
        // The start of the lesson is reported on planadd with course id 10101 in its planid
        // parameter.
        assertTrue(StubServer.requests("/v1/planadd").stream().anyMatch(r -> "10101".equals(r.get("planid"))));

        host.press("DPAD_CENTER");
        assertEquals(PlayerState.PLAYER_STATE_PAUSED, video.getPlayerState());
        // The 600_000 ms lesson reads 10:00; shown as a clock time in a +05:30 zone, the half-hour
        // offset would change the minutes, so this text proves a duration format.
        assertTrue(host.texts().toString(), host.texts().contains("10:00"));
        host.press("DPAD_CENTER");
        assertEquals(PlayerState.PLAYER_STATE_PLAYING_CLEAR, video.getPlayerState());

        long before = video.getCurrentPosition();
        host.press("DPAD_RIGHT");
        // Right seeks forward by at least 15 s; left then seeks back below that point.
        assertTrue(video.getCurrentPosition() >= before + 15_000);
        host.press("DPAD_LEFT");
        assertTrue(video.getCurrentPosition() < before + 15_000);

        // HOME and back: the lesson stays where it was, paused, and the centre key goes on
        long position = video.getCurrentPosition();
        host.homeAndBack();
        assertEquals(PlayerState.PLAYER_STATE_PAUSED, video.getPlayerState());
        // The lesson comes back from HOME paused although it was playing, and its position has not
        // gone backwards.
        assertTrue(video.getCurrentPosition() >= position);
        host.press("DPAD_CENTER");
        assertEquals(PlayerState.PLAYER_STATE_PLAYING_CLEAR, video.getPlayerState());

        // MENU: the player choice; the lesson goes on with the chosen engine, and the choice is
        // stored for the next lessons.
        host.press("MENU");
        assertTrue(host.dialog() instanceof MenuDialog);
        host.dialog().findViewById(R.id.dialog_training_menu_exo_tv).performClick();
        host.settle(2000);
        assertEquals(PlayerType.EXO_PLAYER, video.getPlayerType());
        assertEquals(PlayerState.PLAYER_STATE_PLAYING_CLEAR, video.getPlayerState());
        // Both the view and the presenter report EXO_PLAYER after the choice, while playback
        // continues.
        assertEquals(PlayerType.EXO_PLAYER, lesson.presenter.getPlayerType());
    }

    @Test
    public void finishingTheLessonRecordsThePractice() throws Exception {
        // Counts are taken before the lesson so the checks below are relative to whatever earlier
        // tests left on the shared server.
        int people = planPeople(101);
        int results = StubServer.practiceResults().size();
        int planLoads = StubServer.requests("/v1/planinfo").size();
        // The 5 s lesson ends within the 6000 of settling, which opens FeedbackDialog with the
        // completion text.
        TvHost host = startLesson(5_000);
        host.settle(6000);
        assertTrue(host.dialog() instanceof FeedbackDialog);
        assertTrue(host.texts().contains("恭喜你完成本次训练"));

        host.dialog().findViewById(R.id.dialog_feedback_complete_confirm_ftv).performClick();
        host.settle(3000);
        List<Map<String, Object>> all = StubServer.practiceResults();
        assertEquals(results + 1, all.size());
        Map<String, Object> result = all.get(all.size() - 1);
        assertEquals(101, result.get("planid"));
        assertEquals("10101", result.get("courseid"));
        // duration is in seconds: the 5_000 ms lesson gives 5.
        assertEquals(5, result.get("duration"));
        // back on the detail screen, which loaded the plan again
        assertTrue(host.top() instanceof NormalCourseDetailActivity);
        // On return, the detail screen requests planinfo again, and the server's people count for
        // the plan has grown by one.
        assertTrue(StubServer.requests("/v1/planinfo").size() > planLoads);
        assertEquals(people + 1, planPeople(101));
    }

    @Test
    public void leavingEarlyAndReopeningGoesOnFromThere() {
        // A 600 s lesson is left by BACK after about 3 s of play.
        TvHost host = startLesson(600_000).settle(3000);
        host.press("BACK");
        assertTrue(host.dialog() instanceof FeedbackDialog);
        assertTrue(host.texts().contains("本次已训练"));
        host.dialog().findViewById(R.id.dialog_feedback_interrupt_over_ftv).performClick();
        host.settle(3000);
        assertTrue(host.top() instanceof NormalCourseDetailActivity);
        List<Map<String, Object>> all = StubServer.practiceResults();
        int seconds = (Integer) all.get(all.size() - 1).get("duration");
        assertTrue(seconds >= 3);
        // The detail screen shows the recorded seconds as 00:ss; for example, 4 seconds gives
        // 上次已经训练到00:04.
        assertTrue(host.texts().toString(), host.texts().contains(String.format("上次已经训练到00:%02d", seconds)));

        host.top().findViewById(R.id.view_detail_start_btn).performClick();
        host.settle(2000);
        assertTrue(host.top() instanceof TrainingActivity);
        // Starting again opens the lesson with a FeedbackDialog that offers to continue from the
        // last position.
        assertTrue(host.dialog() instanceof FeedbackDialog);
        assertTrue(host.texts().contains("上次训练到"));
        host.dialog().findViewById(R.id.dialog_feedback_last_time_continue_ftv).performClick();
        host.settle(1000);
        YogaVideoView video = host.top().findViewById(R.id.activity_training_video_view);
        assertEquals(PlayerState.PLAYER_STATE_PLAYING_CLEAR, video.getPlayerState());
        // Continuing seeks to at least the recorded seconds, converted to ms.
        assertTrue(video.getCurrentPosition() >= seconds * 1000L);
    }

    /**
     * Opens the detail screen of plan 101 and starts its first lesson, a video of durationMs.
     */
    private static TvHost startLesson(int durationMs) {
        // Registered before start is pressed, so the player finds the duration when it prepares.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(LESSON), new ShadowMediaPlayer.MediaInfo(durationMs, 100));
        TvHost host = new TvHost().start(new Intent(RuntimeEnvironment.getApplication(), NormalCourseDetailActivity.class)
                .putExtra("plan_id", 101)
                .putExtra("plan_type", 1));
        host.top().findViewById(R.id.view_detail_start_btn).performClick();
        // Returns the host after 2000 of settling, with the lesson screen on top and playback
        // already begun.
        return host.settle(2000);
    }

    /**
     * How many have practised the plan, as the server tells it.
     */
    private static int planPeople(int planId) throws Exception {
        // Opens a plain HTTP connection to the stub server's planinfo endpoint and closes the
        // reader when done. The people value under data is a JSON string and is parsed to an int.
        // Any failure propagates as an exception.
        try (Reader in = new InputStreamReader(new URL("http://service.example/v1/planinfo?planid=" + planId).openStream(),
                StandardCharsets.UTF_8)) {
            return Integer.parseInt(new Gson().fromJson(in, JsonObject.class).getAsJsonObject("data").get("people").getAsString());
        }
    }
}
