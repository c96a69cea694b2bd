package bls.com.delivery_business;

import android.app.Application;

public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UserInfo.init(this);
    }
}
