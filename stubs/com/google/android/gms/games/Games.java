// Stand-in for Play Games (not served by any registry). The client never connects here, and the
// callers report achievements only when it is connected.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

public final class Games {

    public static final Api API = new Api("Games.API");

    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

    public static final class Achievements {

        public static void unlock(GoogleApiClient client, String id) {
        }

        public static void increment(GoogleApiClient client, String id, int numSteps) {
        }
    }
}
