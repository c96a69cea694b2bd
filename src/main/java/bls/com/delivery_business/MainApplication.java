package bls.com.delivery_business;

import android.app.Application;

import com.squareup.otto.Bus;

public class MainApplication extends Application {
    /**
     * The app's one event bus, made anew with the application. Screens are on it while resumed.
     */
    public static Bus bus;

    @Override
    public void onCreate() {
        super.onCreate();
        bus = new Bus();
        UserInfo.init(this);
    }
}
