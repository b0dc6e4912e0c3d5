/*
 * Reschedules reminders for every stored notice each time a broadcast arrives. It keeps no state
 * and does all the work inside onReceive.
 */
package at.dorletra.alcarapp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import at.dorletra.alcarapp.data.Notice;
import at.dorletra.alcarapp.data.NoticeDatabase;
import at.dorletra.alcarapp.utils.NoticeAlarmScheduler;

import java.util.Iterator;

/**
 * Re-schedules reminders after the device was rebooted.
 */
public class BootBroadcastReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    final NoticeDatabase noticeDatabase = new NoticeDatabase(context);
    final NoticeAlarmScheduler scheduler = new NoticeAlarmScheduler(context);

    // The raw iterator forces a cast to Notice. scheduleReminders skips notices without a date and
    // any reminder time already past.
    Iterator iterator = noticeDatabase.loadNotices().iterator();
    while (iterator.hasNext())
      scheduler.scheduleReminders((Notice) iterator.next());
  }
}
