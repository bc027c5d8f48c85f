/*
 * Drives the main screen through the start-training shortcut dialog twice against StubServer. The
 * first pass checks the dialog type, three of its titles and its four list items, then closes it
 * with BACK. The second pass clicks the first item's title and expects the normal course detail
 * screen for plan 101.
 */
package com.dalsaria.yoga.ui.main.shortcut;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalsaria.yoga.R;
import com.dalsaria.yoga.launch.TvHost;
import com.dalsaria.yoga.ui.detail.mode.NormalCourseDetailActivity;
import com.dalsaria.yoga.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The "start training" shortcuts of the basic-courses header. The server's shortcuts for a new
 * device are plans 101, 501, 502 and 201.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class ShortcutDialogTest {

    @Test
    public void listsTheServersShortcutsAndOpensTheChosenPlan() {
        StubServer.start();
        TvHost host = new TvHost().start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.top().findViewById(R.id.header_basic_course_start_training_tv).performClick();
        host.settle(2000);
        // The dialog is read only after the settle, because it appears after the click's work has
        // run.
        assertTrue(host.dialog() instanceof ShortcutDialog);
        assertTrue(host.texts().containsAll(Arrays.asList("零基础瑜伽七日练", "晨起唤醒瑜伽", "睡前放松拉伸")));
        // The text check above covers only three titles, so this count of four is what catches a
        // missing or extra shortcut.
        assertEquals(4, ((RecyclerView) host.dialog().findViewById(R.id.dialog_shortcut_recycler_view)).getAdapter().getItemCount());

        // Back plays the exit animation, then closes the dialog
        host.press("BACK");
        // The dialog is null here, after BACK, so the second pass below opens a new dialog with
        // another click.
        assertNull(host.dialog());

        host.top().findViewById(R.id.header_basic_course_start_training_tv).performClick();
        host.settle(2000);
        RecyclerView list = host.dialog().findViewById(R.id.dialog_shortcut_recycler_view);
        // The first child holds plan 101, the first of the server's shortcuts, and the plan_id
        // check below relies on that order.
        list.getChildAt(0).findViewById(R.id.adapter_shortcut_title).performClick();
        host.settle(3000);
        assertTrue(host.top() instanceof NormalCourseDetailActivity);
        assertEquals(101, host.top().getIntent().getIntExtra("plan_id", 0));
    }
}
