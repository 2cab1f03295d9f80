/*
 * Robolectric tests drive MainActivity's six-node line game: they launch it from its launch
 * intent, click its buttons, and send touch gestures between computed node positions. Helpers
 * rebuild the node layout from the activity's width and height, read the per-line ownership arrays
 * BL and RL, search them for a closed triangle, and sample the activity's bitmap to check colours.
 * After each gesture the paused main looper is idled, and it is advanced with idleFor to run the
 * turn timer. Win tallies live in the "mypref" SharedPreferences, so values seeded or written
 * there carry across launches within one test.
 */
package com.gartalia.sim22;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Drives MainActivity as a user does: launched from its manifest, buttons clicked, lines dragged. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /** The two nodes of each line, as JOBS.md numbers them; index 0 is no line. */
    private static final int[][] ENDS = {{0, 0}, {0, 1}, {1, 2}, {2, 3}, {3, 4}, {4, 5}, {5, 0},
            {0, 2}, {0, 3}, {0, 4}, {1, 5}, {1, 4}, {1, 3}, {2, 5}, {2, 4}, {3, 5}};

    /**
     * Holds the controller of the latest launch, so a test can destroy that activity or fetch the
     * one recreated after a restart.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out before any click or touch.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    private static float[] node(MainActivity a, int n) {
        // Places six nodes around the centre. With width 400 and height 800, wmid is 200, wmid -
        // wmid/4 is 150 and ac is 75, so tb is 271 and bt is 529. That puts node 0 at (125, 271)
        // and node 2 at (350, 400).
        float wmid = a.width / 2f, hmid = a.height / 2f, ac = (wmid - wmid / 4) / 2;
        float tb = hmid - (wmid - wmid / 4) * 0.86f, bt = hmid + (wmid - wmid / 4) * 0.86f;
        float[][] nodes = {{wmid - ac, tb}, {wmid + ac, tb}, {wmid + 2 * ac, hmid},
                {wmid + ac, bt}, {wmid - ac, bt}, {wmid - 2 * ac, hmid}};
        return nodes[n];
    }

    private static void touch(MainActivity a, int action, float x, float y) {
        // Down time and event time are both now, and meta state is 0. The event comes from
        // MotionEvent's pool, so it is recycled once it has been dispatched.
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        a.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void drag(MainActivity a, float[] from, float[] to) {
        // A gesture is down at the start, one move at the midpoint and up at the end. The idle
        // afterwards runs whatever the gesture posted to the main thread before the caller
        // asserts.
        touch(a, MotionEvent.ACTION_DOWN, from[0], from[1]);
        touch(a, MotionEvent.ACTION_MOVE, (from[0] + to[0]) / 2, (from[1] + to[1]) / 2);
        touch(a, MotionEvent.ACTION_UP, to[0], to[1]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(MainActivity a, int from, int to) {
        drag(a, node(a, from), node(a, to));
    }

    private static void wait(int seconds) {
        // Advances the main looper's clock and runs every delayed task that falls due within the
        // span; this is what makes the turn countdown tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static int held(int[] lines) {
        int n = 0;
        // Index 0 stands for no line, so only indices 1 to 15 are summed. The count is correct
        // only while entries are 0 or 1.
        for (int i = 1; i <= 15; i++) n += lines[i];
        return n;
    }

    private static List<Integer> free(MainActivity a) {
        List<Integer> lines = new ArrayList<>();
        // A line is free when neither player owns it; the list comes back in ascending line order.
        for (int i = 1; i <= 15; i++) if (a.BL[i] == 0 && a.RL[i] == 0) lines.add(i);
        return lines;
    }

    private static boolean triangle(int[] lines) {
        // Tries all 455 triples of distinct lines. A sum of 3 means the player owns all three
        // lines, and closes() then decides whether they form a triangle.
        for (int p = 1; p <= 15; p++)
            for (int q = p + 1; q <= 15; q++)
                for (int r = q + 1; r <= 15; r++)
                    if (lines[p] + lines[q] + lines[r] == 3 && closes(p, q, r)) return true;
        return false;
    }

    /** True when the three lines meet in three nodes, each at two of them. */
    private static boolean closes(int p, int q, int r) {
        // Counts how often each node appears as an end of the three lines.
        int[] seen = new int[6];
        for (int l : new int[]{p, q, r}) {
            seen[ENDS[l][0]]++;
            seen[ENDS[l][1]]++;
        }
        for (int s : seen) if (s != 0 && s != 2) return false;
        return true;
    }

    /** The colour of line n three node radii from its first node, clear of the node and of other lines. */
    private static int colourOf(MainActivity a, int n) {
        float[] p = node(a, ENDS[n][0]), q = node(a, ENDS[n][1]);
        float dx = q[0] - p[0], dy = q[1] - p[1], len = (float) Math.hypot(dx, dy);
        // With height 800, d is 48 pixels along the line from its first node; the direction is the
        // unit vector dx/len, dy/len.
        float d = 3 * a.height / 50f;
        return a.bitmap.getPixel(Math.round(p[0] + dx / len * d), Math.round(p[1] + dy / len * d));
    }

    private static void assertColour(int r, int g, int b, int pixel) {
        // Each channel may differ by up to 10 from the expected value; on failure the message
        // shows the pixel in hex.
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - r) <= 10
                && Math.abs(Color.green(pixel) - g) <= 10 && Math.abs(Color.blue(pixel) - b) <= 10);
    }

    /**
     * Takes free lines in random order for BLUE until the game ends. RED answers each at once while
     * a line is left, and closes no red triangle while a line that would not close one is left.
     */
    private static void playSingle(MainActivity a, Random random) {
        // FLAG[2] stays 0 while the game runs; any other value ends the loop.
        while (a.FLAG[2] == 0) {
            List<Integer> lines = free(a);
            int line = lines.get(random.nextInt(lines.size()));
            // safeLeft is true when RED still has some free line, other than BLUE's pick, that it
            // could take without closing a red triangle. Only then is RED held to avoiding one.
            boolean safeLeft = false;
            for (int other : lines) {
                int[] red = a.RL.clone();
                red[other] = 1;
                safeLeft |= other != line && !triangle(red);
            }
            int redBefore = held(a.RL);
            drag(a, ENDS[line][0], ENDS[line][1]);
            assertEquals(1, a.BL[line]);
            // RED must answer with exactly one line, unless BLUE's line was the last free one.
            assertEquals(lines.size() > 1 ? redBefore + 1 : redBefore, held(a.RL));
            if (safeLeft) assertFalse(triangle(a.RL));
        }
    }

    @Test
    public void startOpensTheMenu() {
        MainActivity a = launch();
        for (View v : new View[]{a.twoplayerBT, a.singleplayerBT, a.startbt, a.switch1, a.clearBT, a.EXITBT})
            assertEquals(View.VISIBLE, v.getVisibility());
        // The switch starts checked, which turns the turn timer on, as the switch-off tests show.
        assertTrue(a.switch1.isChecked());
        assertEquals(View.INVISIBLE, a.RESTARTBT.getVisibility());
        assertFalse(a.redstartBT.isShown());
        assertNull(a.twoplayerview.getDrawable());
        assertNull(a.singleplayerview.getDrawable());
    }

    @Test
    public void twoPlayerGameAlternatesAndSavesTheWinner() {
        // The tallies are seeded so the test can show the scoreboard reads them and that RED's win
        // raises 4 to 5.
        prefs().edit().putInt("BLUE", 2).putInt("RED", 4).commit();
        MainActivity a = launch();
        a.twoplayerBT.performClick();
        assertEquals("Total Wins by BLUE: 2", a.tv1.getText() + "" + a.tv2.getText());
        assertEquals("Total Wins by RED: 4", a.tv3.getText() + "" + a.tv4.getText());
        assertEquals("First Player: BLUE", a.NEXT);
        assertEquals("Draw a line between any two nodes", a.START1);
        assertTrue(a.twoplayerview.isShown());

        drag(a, 0, 1);
        assertEquals(1, a.BL[1]);
        assertEquals("Next: RED", a.NEXT);
        assertColour(2, 132, 191, colourOf(a, 1));
        drag(a, 2, 3);
        assertEquals(1, a.RL[3]);
        assertEquals("Next: BLUE", a.NEXT);
        drag(a, 4, 0);
        drag(a, 3, 4);
        drag(a, 1, 4); // BLUE closes 0-1-4
        assertEquals("Winner: RED", a.WINNER);
        assertEquals(5, prefs().getInt("RED", 0));
        assertEquals("5", a.tv4.getText().toString());
        // A red win tints the background, sampled at a corner pixel; compare the tint after a blue
        // win in redTriangleLosesForRed.
        assertColour(51, 1, 29, a.bitmap.getPixel(1, 1));
        // Drawn thick: a point beyond the half-width of an ordinary line is in the line's colour.
        float[] mid = node(a, 0);
        assertColour(3, 169, 244, a.bitmap.getPixel(a.width / 2, Math.round(mid[1] + a.height / 50f * 0.8f)));
    }

    @Test
    public void redFirstOpensWithOneRedLineAndAnswersEveryLine() {
        // A fixed seed makes the five games repeatable; they share one generator, so each game's
        // moves differ.
        Random random = new Random(3);
        for (int game = 0; game < 5; game++) {
            MainActivity a = launch();
            a.singleplayerBT.performClick();
            a.redstartBT.performClick();
            assertEquals(0, a.RL[0]);
            assertEquals(1, held(a.RL));
            // rval is zero-based, while lines count from 1.
            int opening = a.rval + 1;
            assertEquals(1, a.RL[opening]);
            assertEquals(0, a.LR[opening]);
            assertColour(183, 23, 77, colourOf(a, opening));
            playSingle(a, random);
            controller.destroy();
        }
    }

    @Test
    public void blueFirstStartsEmptyAndPlaysToAResult() {
        MainActivity a = launch();
        a.singleplayerBT.performClick();
        assertTrue(a.bluestartBT.isShown());
        a.bluestartBT.performClick();
        assertEquals("WON: 0 times", a.tv1.getText() + "" + a.tv2.getText());
        assertEquals("LOST: 0 times", a.tv3.getText() + "" + a.tv4.getText());
        assertEquals(0, held(a.RL));
        playSingle(a, new Random(5));
        if (a.FLAG[2] == 2) {
            assertEquals("You WIN", a.WINNER);
            assertEquals("1 time", a.tv2.getText().toString());
            assertEquals(1, prefs().getInt("WIN", 0));
        } else {
            assertEquals("You LOSE", a.WINNER);
            assertEquals("1 time", a.tv4.getText().toString());
            assertEquals(1, prefs().getInt("LOSE", 0));
        }
    }

    @Test
    public void timerCountsDownAndTheSideToMoveLosesAtZero() {
        MainActivity a = launch();
        a.twoplayerBT.performClick();
        assertTrue(a.progressBar.isShown());
        drag(a, 0, 1);
        wait(2);
        // The bar counts down from 10 in seconds, and a move resets it, as the next assertion
        // shows.
        assertTrue(a.progressBar.getProgress() < 10);
        drag(a, 2, 3);
        assertEquals(10, a.progressBar.getProgress());
        // Eleven seconds is more than the 10 BLUE has, so BLUE loses on time and RED's tally
        // becomes 1.
        wait(11);
        assertEquals(0, a.progressBar.getProgress());
        assertEquals("Time's UP; BLUE failed to draw line in time.", a.START1);
        assertEquals(1, prefs().getInt("RED", 0));
        drag(a, 4, 5);
        // Once the game has ended, a further drag takes no line.
        assertEquals(0, a.BL[5]);
        controller.destroy();

        // Fourteen lines, each within its time, carry the game past 120 seconds without a timeout.
        a = launch();
        a.twoplayerBT.performClick();
        int[] lines = {1, 6, 2, 9, 3, 11, 4, 12, 5, 13, 8, 14, 10, 15};
        for (int i = 0; i < lines.length; i++) {
            // The delays are 0, 8 and then 9 for each later move, 116 seconds in all. Every move
            // comes within its 10 seconds, and the 9 seconds after the last move bring the clock
            // to 125.
            wait(i == 0 ? 0 : i == 1 ? 8 : 9);
            drag(a, ENDS[lines[i]][0], ENDS[lines[i]][1]);
        }
        assertEquals(14, held(a.BL) + held(a.RL));
        wait(9);
        assertEquals(0, a.FLAG[3]);
        // With 14 lines drawn it is BLUE's turn, and 9 of its 10 seconds have passed.
        assertEquals(1, a.progressBar.getProgress());
        wait(1);
        assertEquals("Time's UP; BLUE failed to draw line in time.", a.START1);
    }

    @Test
    public void talliesSurviveARestartAndClearTouchesOnlyTheCurrentMode() {
        // Both modes' tallies are seeded, so the test can show each clear leaves the other mode's
        // values alone.
        prefs().edit().putInt("BLUE", 2).putInt("RED", 3).putInt("WIN", 4).putInt("LOSE", 5).commit();
        MainActivity a = launch();
        // No mode is chosen yet, so this clear changes nothing.
        a.clearBT.performClick();
        assertEquals(2, prefs().getInt("BLUE", 0));
        a.twoplayerBT.performClick();
        a.clearBT.performClick();
        assertEquals("0", a.tv2.getText().toString());
        assertEquals("0", a.tv4.getText().toString());
        assertEquals(0, prefs().getInt("RED", -1));
        controller.destroy();

        a = launch();
        a.singleplayerBT.performClick();
        a.bluestartBT.performClick();
        assertEquals("4 times", a.tv2.getText().toString());
        assertEquals("5 times", a.tv4.getText().toString());
        a.clearBT.performClick();
        assertEquals("0 times", a.tv4.getText().toString());
        assertEquals(0, prefs().getInt("WIN", -1));
        assertEquals(0, prefs().getInt("LOSE", -1));
        // BLUE was zeroed by the two-player clear before the relaunch, so this shows that value
        // persisted.
        assertEquals(0, prefs().getInt("BLUE", -1));
    }

    @Test
    public void restartStopsTheTimerAndRebuildsOnTheMenu() {
        MainActivity a = launch();
        // The switch is turned off so the test can show the rebuilt menu has it checked again.
        a.switch1.setChecked(false);
        a.twoplayerBT.performClick();
        a.RESTARTBT.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A restart recreates the activity, so the controller now holds a new instance.
        MainActivity b = controller.get();
        assertNotSame(a, b);
        assertEquals("", b.MODE);
        assertTrue(b.twoplayerBT.isShown());
        assertTrue(b.switch1.isChecked());
        assertEquals(View.INVISIBLE, b.RESTARTBT.getVisibility());

        b.twoplayerBT.performClick();
        drag(b, 0, 1);
        b.RESTARTBT.performClick();
        // Twenty seconds pass with no timeout recorded, which shows the restart stopped the
        // running timer.
        wait(20);
        assertEquals(0, b.FLAG[3]);
        assertFalse(prefs().contains("RED"));
    }

    @Test
    public void exitStopsTheTimerAndClosesTheActivity() {
        MainActivity a = launch();
        a.twoplayerBT.performClick();
        drag(a, 0, 1);
        a.EXITBT.performClick();
        assertTrue(a.isFinishing());
        // As with restart, no timeout fires after exit, so no BLUE tally is written.
        wait(20);
        assertEquals(0, a.FLAG[3]);
        assertFalse(prefs().contains("BLUE"));
    }

    /**
     * A fixed screen size checks that the node geometry and the hit testing still match at other
     * dimensions.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void redTriangleLosesForRed() {
        MainActivity a = launch();
        a.twoplayerBT.performClick();
        drag(a, 0, 1);
        drag(a, 2, 3);
        drag(a, 4, 5);
        drag(a, 3, 5);
        drag(a, 1, 4);
        drag(a, 2, 5); // RED closes 2-3-5
        assertEquals("Winner: BLUE", a.WINNER);
        assertEquals(1, prefs().getInt("BLUE", 0));
        assertColour(2, 36, 51, a.bitmap.getPixel(1, 1));
    }

    @Test
    public void gesturesThatDoNotTakeANewLineChangeNothing() {
        MainActivity a = launch();
        a.twoplayerBT.performClick();
        // A drag starting at the centre begins on no node.
        drag(a, new float[]{a.width / 2f, a.height / 2f}, node(a, 1)); // from no node
        drag(a, 0, 0);                                                 // one node only
        drag(a, node(a, 0), new float[]{a.width / 2f, a.height / 2f}); // onto no node
        assertEquals(0, held(a.BL) + held(a.RL));
        assertEquals("First Player: BLUE", a.NEXT);
        drag(a, 0, 1);
        // Reversing the ends of an owned line does not take it again: RED gains nothing and it is
        // still RED's turn.
        drag(a, 1, 0); // RED onto BLUE's line
        assertEquals(0, held(a.RL));
        assertEquals(1, a.FLAG[1]);
        assertEquals("Next: RED", a.NEXT);
    }

    @Test
    public void redsReplyAvoidsARedTriangleWhileASafeLineIsLeft() {
        Random random = new Random(11);
        // Thirty seeded games, each checking every RED reply through playSingle.
        for (int game = 0; game < 30; game++) {
            MainActivity a = launch();
            a.singleplayerBT.performClick();
            a.bluestartBT.performClick();
            playSingle(a, random);
            controller.destroy();
        }
    }

    @Test
    public void timeoutGoesAgainstTheSideToMoveAndNeverComesWithTheSwitchOff() {
        MainActivity a = launch();
        a.twoplayerBT.performClick();
        drag(a, 0, 1);
        // RED, the side to move, runs out of time, so BLUE's tally becomes 1.
        wait(11);
        assertEquals("Time's UP; RED failed to draw line in time.", a.START1);
        assertEquals(1, prefs().getInt("BLUE", 0));
        controller.destroy();

        a = launch();
        a.switch1.setChecked(false);
        a.twoplayerBT.performClick();
        // With the switch off the bar is hidden, no timeout comes even after 200 seconds, and play
        // goes on.
        assertFalse(a.progressBar.isShown());
        drag(a, 0, 1);
        wait(200);
        assertEquals(0, a.FLAG[3]);
        drag(a, 2, 3);
        assertEquals(1, a.RL[3]);
    }
}
