// Stand-in for Google Play Games services (not served here): the entry points to leaderboards and
// achievements, kept in this process's memory instead of on a games server.
package com.google.android.gms.games;

import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Achievements Achievements = new Achievements();
}
