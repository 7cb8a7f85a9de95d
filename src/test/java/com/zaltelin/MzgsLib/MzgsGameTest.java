/*
 * Drives MzgsGame through one signed-in session. The client connects during setup, scores and
 * increments are read back, achievement and leaderboard screens are checked by the request codes
 * and extras of the intents they start, and a score saved while stopped is shown not to stick.
 */
package com.zaltelin.MzgsLib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MzgsGameTest {

    @Test
    public void ScoresAchievementsAndScreensOnceSignedIn() {
        ActivityController<MzgsGame> controller = Robolectric.buildActivity(MzgsGame.class).setup();
        MzgsGame game = controller.get();
        // setup runs onStart, and the client's connect calls onConnected at once, so the game is
        // signed in before the first call.
        assertTrue(game.mclient.isConnected());

        game.SaveScore("puan", 41);
        assertEquals(41, game.GetUserScore("puan"));
        game.Increament("puan");
        assertEquals(42, game.GetUserScore("puan"));
        // A leaderboard with no score reads as 0, and Increament on it gives 1.
        assertEquals(0, game.GetUserScore("ilk"));
        game.Increament("ilk");
        assertEquals(1, game.GetUserScore("ilk"));

        game.UnlockAchievement("basla");
        ShadowActivity screens = shadowOf(game);
        game.ShowLeadboard("puan");
        ShadowActivity.IntentForResult leaderboard = screens.getNextStartedActivityForResult();
        assertEquals(1, leaderboard.requestCode);
        assertEquals("puan", leaderboard.intent.getStringExtra("leaderboardId"));
        game.ShowAllLeadboards();
        // The all-leaderboards screen uses request code 9002, while the single leaderboard and
        // achievements screens use 1.
        assertEquals(9002, screens.getNextStartedActivityForResult().requestCode);
        game.ShowAchievements();
        ShadowActivity.IntentForResult achievements = screens.getNextStartedActivityForResult();
        assertEquals(1, achievements.requestCode);
        assertArrayEquals(new String[]{"basla"}, achievements.intent.getStringArrayExtra("achievementIds"));

        // While stopped, the client is disconnected, and after restart the score still reads 42,
        // not the 5 saved in between.
        controller.stop();
        game.SaveScore("puan", 5);
        controller.start();
        assertEquals(42, game.GetUserScore("puan"));
    }
}
