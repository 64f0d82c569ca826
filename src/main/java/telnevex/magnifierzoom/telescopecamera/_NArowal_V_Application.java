/*
 * Stores the application Context in a static field at startup so getContext can return it
 * anywhere; it is null until onCreate runs.
 */
package telnevex.magnifierzoom.telescopecamera;

import android.app.Application;
import android.content.Context;

public class _NArowal_V_Application extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
