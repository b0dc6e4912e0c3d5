package at.dorletra.alcarapp.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import at.dorletra.alcarapp.activity.EditNoticeActivity;
import at.dorletra.alcarapp.data.Notice;

import com.dotzmag.R;

public class NotificationReceiver extends BroadcastReceiver {
  /**
   * Shows the given notice in a notification managed by the Android OS.
   */
  private void showNotification(Context context, Notice notice) {
    Log.d("NotificationReceiver", "showNotification(); " + notice);

    NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    // select intent for opening the notice in the edit activity
    Intent editIntent = new Intent(context, EditNoticeActivity.class);
    editIntent.putExtra("at.dorletra.alcarapp.EXTRA_NOTICE", notice);
    // Extras do not make intents distinct, but the data URI does. Without it, notices would share
    // one PendingIntent and its extras.
    editIntent.setData(Uri.parse("alcar://" + notice.getId()));

    // Every notice uses request code 34, so only the data URI tells these PendingIntents apart.
    // FLAG_UPDATE_CURRENT gives an existing match this notice's current extras.
    PendingIntent contentIntent = PendingIntent.getActivity(context, 34, editIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    // build notification
    Notification noti = new NotificationCompat.Builder(context)
        .setContentTitle("Erinnerung:")
        .setContentText(notice.getText())
        .setSmallIcon(R.drawable.ic_launcher)
        .setContentIntent(contentIntent)
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setVibrate(new long[]{0, 300, 100, 300, 100, 300})
        .build();
    // The notice id is the notification id, so showing a notice again replaces its earlier
    // notification. Ids outside the int range are truncated.
    mgr.notify((int) notice.getId(), noti);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Notice notice = intent.getParcelableExtra("at.dorletra.alcarapp.EXTRA_NOTICE");
    // Intents without a notice extra are ignored.
    if (notice != null) {
      PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
      // Turns the screen on dimmed and holds it only while the notification is built and posted.
      PowerManager.WakeLock wakelock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "NotificationReceiver");

      wakelock.acquire();
      showNotification(context, notice);
      wakelock.release();
    }
  }
}
