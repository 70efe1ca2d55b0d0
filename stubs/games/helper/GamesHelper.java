// Stand-in for the Play Games sign-in helper (a sign-in service). Nothing is contacted and it
// never signs in: isSignedIn() answers false and the other calls do nothing.
package games.helper;

import android.app.Activity;
import android.content.Intent;

public class GamesHelper {

    public GamesHelper(Activity activity, int clients) {
    }

    public void setAutoSignIn(boolean autoSignIn) {
    }

    public void setup(GamesHelperListener listener) {
    }

    public void enableDebugLog(boolean enabled) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int responseCode, Intent data) {
    }

    public boolean isSignedIn() {
        return false;
    }
}
