package androidx.base;

import android.app.Application;

/**
 * The Application: holds the signed-in device's account for every screen.
 */
public class App extends Application {
    private static App instance;
    public UserInfo userInfo = new UserInfo();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
