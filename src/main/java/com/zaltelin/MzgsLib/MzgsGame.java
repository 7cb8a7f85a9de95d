/*
 * Adds Google Play Games leaderboard and achievement helpers to the base game activity. All of
 * them go through the GoogleApiClient that onCreate copies from getApiClient into mclient, so
 * onCreate must run before any helper is called. The display helpers open the platform's
 * leaderboard or achievement screens with startActivityForResult. Score and achievement writes are
 * skipped unless the client reports it is connected. Score reads use the all-time, public
 * leaderboard variant and deliver their result asynchronously to a ResultCallback.
 */
package com.zaltelin.MzgsLib;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

public class MzgsGame extends BaseGameActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Shared by every helper below except ShowLeadboard, which calls getApiClient() itself; it is
     * set once in onCreate and never reassigned.
     */
    public GoogleApiClient mclient;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        mclient = getApiClient();
    }

    /**
     * Any exception from building or starting the intent is swallowed and a reconnect is requested
     * instead, so a later call can succeed. Request code 1 is also used by ShowAchievements, so a
     * result handler cannot tell the two screens apart.
     */
    public void ShowLeadboard(String leadboardID) {
        try {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leadboardID), 1);
        } catch (Exception e) {
            mclient.reconnect();
        }
    }

    /**
     * Uses request code 9002, distinct from the 1 used for a single leaderboard.
     */
    public void ShowAllLeadboards() {
        try {
            startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mclient), 9002);
        } catch (Exception e) {
            mclient.reconnect();
        }
    }

    /**
     * When the client is not connected the score is dropped silently rather than queued or
     * retried.
     */
    public void SaveScore(String leadboardID, int score) {
        if (mclient.isConnected()) {
            Games.Leaderboards.submitScore(mclient, leadboardID, score);
        }
    }

    public long GetUserScore(String leadboardID) {


        // A one-element array lets the anonymous callback store a value the enclosing method
        // reads, since captured locals must be effectively final.
        final long[] score = {0};

        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mclient, leadboardID, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).
                setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                        LeaderboardScore playerScore = loadPlayerScoreResult.getScore();
                        // No score yet, or a failed load, leaves 0.
                        if (playerScore != null)
                            score[0] = playerScore.getRawScore();

                        Log.v("durum", "" + score[0]);
                    }
                });

        return score[0];

    }

    /**
     * Like SaveScore, this does nothing while disconnected.
     */
    public void UnlockAchievement(String achievementID) {
        if (mclient.isConnected()) {
            Games.Achievements.unlock(mclient, achievementID);
        }
    }


    public void ShowAchievements() {
        if (mclient.isConnected()) {
            startActivityForResult(Games.Achievements.getAchievementsIntent(mclient), 1);
        }
    }

    /**
     * Loads the player's all-time public raw score and submits it plus one: a stored 41 becomes
     * 42, and a player with no score yet gets 1. Nothing is submitted when the load status is
     * anything other than STATUS_OK.
     */
    public void Increament(final String leaderboardId) {


        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mclient, leaderboardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).
                setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                    @Override
                    public void onResult(Leaderboards.LoadPlayerScoreResult loadPlayerScoreResult) {
                        if (loadPlayerScoreResult != null) {
                            if (loadPlayerScoreResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
                                long score = 0;
                                if (loadPlayerScoreResult.getScore() != null) {
                                    score = loadPlayerScoreResult.getScore().getRawScore();
                                }
                                score += 1;
                                Games.Leaderboards.submitScore(mclient, leaderboardId, score);
                            }
                        }
                    }
                });
    }


    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {

    }
}
