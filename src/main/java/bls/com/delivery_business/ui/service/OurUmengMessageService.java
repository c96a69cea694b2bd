/*
 * Handles pushes delivered by the Umeng push SDK. When a message arrives and the user is logged
 * in, it parses the JSON body and reports the message to Umeng tracking. It then switches to the
 * main thread to show a toast and post a MessageComingEvent with the raw body on the application
 * bus. Last, it posts a system notification that opens MainActivity with HAVE_NEW_ORDER set.
 * Registration callbacks only delegate to the superclass and log.
 */
package bls.com.delivery_business.ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import bls.com.delivery_business.MainApplication;
import bls.com.delivery_business.R;
import bls.com.delivery_business.UserInfo;
import bls.com.delivery_business.event.MessageComingEvent;
import bls.com.delivery_business.ui.activity.MainActivity;

import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class OurUmengMessageService extends UmengBaseIntentService {

    public final static String TAG = OurUmengMessageService.class.getSimpleName();

    @Override
    protected void onRegistered(Context context, String registrationId) {
        super.onRegistered(context, registrationId);
        Log.i(TAG, "OurUmengMessageService register!");

    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        super.onUnregistered(context, registrationId);
        Log.i(TAG, "OurUmengMessageService unregister!");
    }

    @Override
    protected void onMessage(final Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            // Messages that arrive while logged out are dropped with no toast, event or
            // notification.
            if (UserInfo.getInstance().isLogin()) {
                final String message = intent.getStringExtra("body");
                // A null or non-JSON body throws here, and the catch below ends handling before
                // anything reaches the user.
                UMessage umsg = new UMessage(new JSONObject(message));
                // Marks the message as clicked as soon as it arrives, before the user has seen or
                // tapped anything.
                UTrack.getInstance(context).trackMsgClick(umsg);
                Log.i(TAG, message);
                // The toast and the home screen, which subscribes to the bus, both need the main
                // thread; this one is a worker thread that ends with the message.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "您有新的订单", Toast.LENGTH_SHORT).show();
                        // Subscribers receive the raw JSON string, not the parsed UMessage.
                        MainApplication.bus.post(new MessageComingEvent(message));
                    }
                });
                Intent notifyIntent = new Intent(this, MainActivity.class);
                notifyIntent.putExtra(MainActivity.HAVE_NEW_ORDER, true);
                // FLAG_ONE_SHOT lets this pending intent fire only once, and every message uses
                // the same request code 0.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(
                        getApplicationContext(),
                        0,
                        notifyIntent,
                        PendingIntent.FLAG_ONE_SHOT
                );
                Notification notification = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setTicker("您有新订单")
                        .setContentInfo("新订单")
                        .setContentTitle("您有新订单")
                        .setContentText("您有新订单")
                        .setContentIntent(resultPendingIntent)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .build();
                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed id 1 makes each new-order notification replace the previous one
                // instead of stacking.
                nm.notify(1, notification);

            }

        } catch (Exception e) {
            // String.valueOf turns a null exception message into the text "null", which Log would
            // otherwise reject.
            Log.i(TAG, String.valueOf(e.getMessage()));
        }
    }

}
