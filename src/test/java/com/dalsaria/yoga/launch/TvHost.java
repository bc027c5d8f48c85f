/*
 * Simulates the device around the app. push builds an activity with Robolectric and pauses the one
 * below it; settle advances the main looper in 100 ms steps and calls follow after each step;
 * follow copies the app's starts and finishes onto the stack. The stack and requestCodes lists run
 * in parallel, index for index, and must change together. press and the queries (dialog, focused,
 * texts, find) all aim at the top window, which is a dialog of the top activity when one is
 * showing.
 */
package com.dalsaria.yoga.launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.yoga.ui.splash2.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Android host's part under Robolectric: keeps the activity stack (starts what the app starts,
 * finishes what it finishes, hands results back), runs the main looper while the app's background
 * requests finish, and plays remote-control keys into the top window (a showing dialog, else the activity).
 */
public class TvHost {
    /**
     * Bottom to top; the last entry is the running activity, and each entry below it was paused
     * when something was pushed over it.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The request code each entry was started with, -1 for the launcher start, so follow knows
     * whether to deliver a result when that entry finishes.
     */
    private final List<Integer> requestCodes = new ArrayList<>();
    /**
     * A counter put in front of screenshot names so the files sort in the order they were taken:
     * 00-start.png, 01-DPAD_RIGHT.png.
     */
    private int shots;

    /**
     * Starts the activity of {@code intent} as the launcher would and lets the app run for a while;
     * from the splash screen, until the app has gone on to its next screen (the first start in a
     * JVM loads slowly).
     */
    public TvHost start(Intent intent) {
        // Uses request code -1, so whatever this first activity returns when it finishes goes to
        // no one.
        push(intent, -1);
        // 4000 ms of app time in 40 steps, about 2 s of real time.
        settle(4000);
        long end = System.currentTimeMillis() + 60000;
        // Polls in half-second steps until another activity is on top or 60 s of wall-clock time
        // have passed; either way the loop ends without an error.
        while (top() instanceof SplashActivity && System.currentTimeMillis() < end) {
            settle(500);
        }
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        Activity a = top();
        // Null both for an empty stack and for a top activity of another class.
        return type.isInstance(a) ? (T) a : null;
    }

    /** The top showing dialog, or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searched newest first, so the most recently shown dialog of the top activity wins;
        // dialogs that belong to lower activities are passed over.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && owner(shown.get(i)) == top()) return shown.get(i);
        }
        return null;
    }

    /** The activity a dialog was made for (dialogs of screens below the top one stay hidden behind it). */
    private Activity owner(Dialog d) {
        // Follows getBaseContext through ContextWrappers, such as a dialog's theme wrapper, down
        // to the Activity; a context that never reaches one is counted as the top activity's.
        Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : top();
    }

    /** Runs the main looper for {@code ms} of app time, giving background threads real time to answer. */
    public TvHost settle(long ms) {
        // settle(1500) makes 15 steps: 1.5 s of looper time, with follow after each step, and
        // about 0.75 s of real sleep.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            try {
                // Half the app time passes in real time too: the app's requests and its timers
                // (the splash countdown) run on real threads.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it; the loop carries on.
                Thread.currentThread().interrupt();
            }
        }
        // A final idle runs the tasks that are due now, including any that the last follow posted,
        // before returning.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        return this;
    }

    /** Presses a key by its KeyEvent name without the KEYCODE_ prefix (DPAD_RIGHT, DPAD_CENTER, BACK, MENU ...);
     *  keys joined by + (MENU+MENU+MENU) are pressed one after another with no time passing between them. */
    public TvHost press(String key) {
        for (String name : key.split("\\+")) {
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
            // The target is chosen once per key, before its down event, so a dialog that
            // ACTION_DOWN opens does not receive that key's ACTION_UP.
            Dialog d = dialog();
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent e = new KeyEvent(action, code);
                // A showing dialog gets the key, otherwise the top activity does; with no activity
                // the key counts as unhandled.
                boolean handled = d != null ? d.dispatchKeyEvent(e) : top() != null && top().dispatchKeyEvent(e);
                // Only an unhandled down event moves the focus, as the window itself would; the up
                // event never does.
                if (!handled && action == KeyEvent.ACTION_DOWN) {
                    navigate(d != null ? d.getWindow().getDecorView() : top() == null ? null : top().getWindow().getDecorView(), code);
                }
            }
        }
        // All keys of a + group are dispatched first, and then a single 1.5 s settle lets the app
        // react.
        settle(1500);
        return this;
    }

    /** HOME, then back to the app: the top activity is stopped, then restarted. */
    public TvHost homeAndBack() {
        // Only the top activity goes through onPause, onStop, onRestart and onResume in that
        // order; the activities below keep their state.
        stack.get(stack.size() - 1).pause().stop().restart().resume();
        return settle(500);
    }

    /** What the window does with an arrow key no view took: moves the focus that way, or gives it to the window's default view. */
    private static void navigate(View root, int code) {
        // Only the four arrows map to a direction; any other key gives 0 and is dropped by the
        // next check.
        int direction = code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                : code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
        if (root == null || direction == 0) return;
        View focused = root.findFocus();
        if (focused == null) {
            // With nothing focused, the first arrow only places the default focus and does not
            // move in the arrow's direction.
            root.restoreDefaultFocus();
            return;
        }
        // focusSearch finds the nearest focusable view in that direction; when it returns null, at
        // an edge, the focus stays where it is.
        View next = focused.focusSearch(direction);
        if (next != null) next.requestFocus(direction);
    }

    public View focused() {
        Dialog d = dialog();
        // A dialog that has no focused view falls back to the activity's focus.
        if (d != null && d.getWindow().getDecorView().findFocus() != null) return d.getWindow().getDecorView().findFocus();
        return top() == null ? null : top().getWindow().getDecorView().findFocus();
    }

    /** Texts of the visible TextViews of the top window. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        Dialog d = dialog();
        View root = d != null ? d.getWindow().getDecorView() : top() == null ? null : top().getWindow().getDecorView();
        collect(root, out);
        return out;
    }

    /** The first visible TextView of the top window showing exactly {@code text}, or null. */
    public TextView find(String text) {
        Dialog d = dialog();
        return find(d != null ? d.getWindow().getDecorView() : top() == null ? null : top().getWindow().getDecorView(), text);
    }

    private static TextView find(View v, String text) {
        // An invisible or gone view hides its whole subtree from the search, as it does in
        // collect.
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the character content, so a spanned or styled text matches its
        // plain string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are skipped, so the list holds only text that is shown, in depth-first
        // order of the view tree.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Prints the top activity, the focused view and the texts, and writes a PNG of the screen. */
    public void report(String step) {
        Activity a = top();
        View f = focused();
        System.out.println("== " + step);
        System.out.println("activity: " + (a == null ? "-" : a.getClass().getName()) + (dialog() == null ? "" : "  dialog: " + dialog().getClass().getName()));
        System.out.println("focused: " + describe(f));
        System.out.println("texts: " + texts());
        // With no activity only the text lines are printed and no PNG is written.
        if (a == null) return;
        try {
            View root = a.getWindow().getDecorView();
            // At least 1 by 1 pixel, so a window that has not been measured yet still gets a
            // bitmap.
            Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            c.drawColor(Color.BLACK); // the window background of the app's theme
            // Robolectric can't render video surfaces (TextureView): their place shows black
            List<View> surfaces = new ArrayList<>();
            textures(root, surfaces);
            for (View t : surfaces) {
                // The parent of each hidden surface is painted black, so the area where video
                // plays comes out black in the drawing.
                t.setVisibility(View.INVISIBLE);
                ((View) t.getParent()).setBackgroundColor(Color.BLACK);
            }
            root.draw(c);
            // Afterwards each surface is visible again and its parent's background is set to none.
            for (View t : surfaces) {
                t.setVisibility(View.VISIBLE);
                ((View) t.getParent()).setBackground(null);
            }
            Dialog d = dialog();
            // The dialog's own window is drawn over the activity, starting at the canvas origin.
            if (d != null) d.getWindow().getDecorView().draw(c);
            File dir = new File("target/screens");
            dir.mkdirs();
            // The step name keeps only letters, digits and underscores, so MENU+MENU becomes
            // MENU_MENU; shots goes up here even if a later write fails.
            File png = new File(dir, String.format("%02d-%s.png", shots++, step.replaceAll("[^A-Za-z0-9_]", "_")));
            try (FileOutputStream out = new FileOutputStream(png)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getPath());
        } catch (Exception e) {
            System.out.println("screen: not written (" + e + ")");
        }
    }

    /** The video surfaces (TextureViews) shown under v; each fills its player view. */
    private static void textures(View v, List<View> out) {
        // isShown needs the view and all its ancestors to be visible, so hidden players are left
        // alone.
        if (v instanceof TextureView && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) textures(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static String describe(View v) {
        if (v == null) return "-";
        // For example, an id-less FrameLayout whose first text is "Go", inside a view with id row,
        // prints as FrameLayout "Go" in #row.
        String id = v.getId() == View.NO_ID ? "" : " #" + idName(v);
        List<String> texts = new ArrayList<>();
        collect(v, texts);
        String text = texts.isEmpty() ? "" : " \"" + texts.get(0) + "\"";
        // a view without an id is named by the nearest enclosing view that has one
        View p = v;
        while (p.getId() == View.NO_ID && p.getParent() instanceof View) p = (View) p.getParent();
        // The "in" part is left out when the view has its own id or no ancestor has one.
        String in = p == v || p.getId() == View.NO_ID ? "" : " in #" + idName(p);
        return v.getClass().getSimpleName() + id + text + in;
    }

    /** A view's id by its resource name, or by its number when the code set it (not a resource's). */
    private static String idName(View v) {
        try {
            // An id that is not a resource throws NotFoundException, and the number is printed
            // instead.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return String.valueOf(v.getId());
        }
    }

    private void push(Intent intent, int requestCode) {
        ActivityController<? extends Activity> c;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            c = Robolectric.buildActivity(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The activity below is only paused, so when the new one finishes it needs just resume.
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        stack.add(c);
        requestCodes.add(requestCode);
        // setup runs create, start, postCreate, resume and visible, so the new activity is on
        // screen after push returns.
        c.setup();
    }

    /** Starts the activities the app started, and removes the ones it finished (handing back their result). */
    private void follow() {
        // At most ten rounds per call stop a chain of starts and finishes from looping forever;
        // whatever is left is handled by the next follow.
        for (int guard = 0; guard < 10; guard++) {
            Activity a = top();
            if (a == null) return;
            // Each record is consumed as it is read, so every start is seen once.
            ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
            // An intent with no component is consumed but not started, and the loop goes on to the
            // finish checks.
            if (next != null && next.intent.getComponent() != null) {
                // another app's screen (WeChat's) is not run by this host
                if (next.intent.getComponent().getPackageName().equals(a.getPackageName())) push(next.intent, next.requestCode);
                // Starts into another package are consumed without a push; either way the loop
                // looks again for a further start.
                continue;
            }
            // Finished screens below the top (the splash, once it started the main screen) go.
            for (int i = stack.size() - 2; i >= 0; i--) {
                // Walks down from just below the top, so removing an entry does not shift those
                // still to be checked; these entries are already paused, so stop and destroy
                // follow, and their requestCodes entry goes with them.
                if (stack.get(i).get().isFinishing()) {
                    requestCodes.remove(i);
                    stack.remove(i).stop().destroy();
                }
            }
            if (a.isFinishing()) {
                // The top's request code is taken out first, so its result can go to the activity
                // below.
                int requestCode = requestCodes.remove(requestCodes.size() - 1);
                stack.remove(stack.size() - 1).pause().stop().destroy();
                Activity below = top();
                if (below != null) {
                    // A code below 0 means the start asked for no result, so none is delivered.
                    if (requestCode >= 0) {
                        shadowOf(below).callOnActivityResult(requestCode, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                    }
                    // The activity below was only paused, so resume brings it back; the next round
                    // then checks it in case it is finishing or has started something.
                    stack.get(stack.size() - 1).resume();
                }
                continue;
            }
            // Nothing was started and nothing is finishing, so the stack has settled.
            return;
        }
    }
}
