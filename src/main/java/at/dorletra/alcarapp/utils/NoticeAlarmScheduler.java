package at.dorletra.alcarapp.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Log;

import at.dorletra.alcarapp.data.Notice;
import at.dorletra.alcarapp.receivers.NotificationReceiver;

import java.util.Calendar;

/**
 * Provides methods for scheduling and canceling notifications for the given
 * Notice objects.
 */
public class NoticeAlarmScheduler {
  private final Context context;

  public NoticeAlarmScheduler(Context context) {
    this.context = context;
  }

  private PendingIntent createPendingIntent(Notice notice, long date) {
    Log.d("NoticeNotificationManager", "createPendingIntent(); " + date + "; " + notice);
    // Id plus alarm time keeps the two reminders of one notice from replacing each other; id 7 at
    // 5000 gives "7:5000". Cancelling rebuilds the same URI to match.
    Uri uri = Uri.parse(notice.getId() + ":" + date);
    Intent intent = new Intent(context, NotificationReceiver.class);

    intent.putExtra("at.dorletra.alcarapp.EXTRA_NOTICE", notice);
    intent.setData(uri);

    // FLAG_UPDATE_CURRENT puts this notice's current extras into an existing matching
    // PendingIntent, so a reminder carries the notice as last saved.
    return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /**
   * Create a calendar object for the given notice and the given number of days
   * in advance. Sets the time to 12:00 PM.
   */
  private Calendar createNotificationDate(Notice notice, int daysBefore) {
    Log.d("NoticeNotificationManager", "createNotificationDate(); " + notice);
    Calendar date = Calendar.getInstance();
    // Subtracts whole 24-hour days, then sets the clock to 12:00 local. A notice on the 15th at
    // 09:00 with 14 days before gives the 1st at 12:00.
    date.setTimeInMillis(notice.getDate().getTimeInMillis() - (daysBefore * DateUtils.DAY_IN_MILLIS));
    date.set(Calendar.HOUR_OF_DAY, 12);
    date.set(Calendar.MINUTE, 0);
    date.set(Calendar.SECOND, 0);
    date.set(Calendar.MILLISECOND, 0);

    return date;
  }

  private void scheduleAlarm(Notice notice, Calendar date) {
    // only set alarms for dates that are in the future
    if (date.getTimeInMillis() >= System.currentTimeMillis()) {
      PendingIntent pIntent = createPendingIntent(notice, date.getTimeInMillis());

      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      // RTC_WAKEUP wakes the device at the wall-clock time. On newer platform versions set() may
      // deliver inexactly.
      alarmManager.set(AlarmManager.RTC_WAKEUP, date.getTimeInMillis(), pIntent);
    }
  }

  private void cancelAlarm(Notice notice, Calendar date) {
    // Cancelling only matches when the intent equals the scheduled one, so the date must be
    // derived exactly as in scheduleReminders.
    PendingIntent pIntent = createPendingIntent(notice, date.getTimeInMillis());

    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    alarmManager.cancel(pIntent);
  }

  /**
   * Creates notifications for the given notice. Notifications are always
   * scheduled one day and two weeks in advance.
   *
   * @param notice The notice object for which to schedule notifications.
   */
  public void scheduleReminders(Notice notice) {
    // Notices without a date get no reminders, and cancelReminders does nothing for them.
    if (notice.getDate() != null) {
      scheduleAlarm(notice, createNotificationDate(notice, 1));
      scheduleAlarm(notice, createNotificationDate(notice, 14));
    }
  }

  /**
   * Cancel notifications for the given notice.
   *
   * @param notice The notice object for which to cancel notifications.
   */
  public void cancelReminders(Notice notice) {
    if (notice.getDate() != null) {
      cancelAlarm(notice, createNotificationDate(notice, 1));
      cancelAlarm(notice, createNotificationDate(notice, 14));
    }
  }
}
