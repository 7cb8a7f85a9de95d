// Stand-in for Google Play Games services (not served here): unlocked achievements are kept in
// memory, and the achievements screen is an intent that carries their ids.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.LinkedHashSet;
import java.util.Set;

public class Achievements {
    public static final String SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String EXTRA_ACHIEVEMENT_IDS = "achievementIds";

    private final Set<String> unlocked = new LinkedHashSet<>();

    public void unlock(GoogleApiClient client, String achievementId) {
        unlocked.add(achievementId);
    }

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent(SHOW_ACHIEVEMENTS).putExtra(EXTRA_ACHIEVEMENT_IDS, unlocked.toArray(new String[0]));
    }
}
