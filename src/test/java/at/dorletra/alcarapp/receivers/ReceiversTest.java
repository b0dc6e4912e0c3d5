/*
 * Tests the notice receivers by calling onReceive directly with the application context.
 * NotificationReceiver turns a Notice extra into a notification whose tap reopens the notice in
 * EditNoticeActivity. BootBroadcastReceiver reads the saved notices from NoticeDatabase and
 * schedules alarms again. The notification, pending-intent and alarm shadows expose what was
 * posted or scheduled.
 */
package at.dorletra.alcarapp.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import at.dorletra.alcarapp.activity.EditNoticeActivity;
import at.dorletra.alcarapp.data.Notice;
import at.dorletra.alcarapp.data.NoticeDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    /**
     * JUnit creates a new test instance for each test, and Robolectric gives each test a fresh
     * application, so notifications, alarms and the database start empty.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private ShadowNotificationManager notifications() {
        return Shadow.extract(app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void reminderPostsNotificationThatOpensTheNotice() {
        Notice notice = new Notice(7, "Change to winter tyres", 0);
        new NotificationReceiver().onReceive(app, new Intent().putExtra("at.dorletra.alcarapp.EXTRA_NOTICE", notice));

        // The notification is posted under id 7, the notice's id.
        Notification notification = notifications().getNotification(7);
        assertEquals("Change to winter tyres",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent returns the intent wrapped in the notification's content PendingIntent.
        Intent open = ((ShadowPendingIntent) Shadow.extract(notification.contentIntent)).getSavedIntent();
        assertEquals(EditNoticeActivity.class.getName(), open.getComponent().getClassName());
        Notice opened = open.getParcelableExtra("at.dorletra.alcarapp.EXTRA_NOTICE");
        assertEquals(7, opened.getId());
    }

    @Test
    public void broadcastWithoutNoticeDoesNothing() {
        // The intent carries no notice extra, so nothing may be posted.
        new NotificationReceiver().onReceive(app, new Intent());

        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    @Test
    public void bootReschedulesRemindersOfNoticesStillAhead() {
        // Offsets of thirty days keep both dates clearly on either side of now, whenever the test
        // runs.
        Calendar ahead = Calendar.getInstance();
        ahead.add(Calendar.DATE, 30);
        Calendar past = Calendar.getInstance();
        past.add(Calendar.DATE, -30);
        NoticeDatabase database = new NoticeDatabase(app);
        database.saveNotice(new Notice("Ahead", ahead));
        database.saveNotice(new Notice("Past", past));
        database.saveNotice(new Notice("Undated", null));

        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        ShadowAlarmManager alarms = Shadow.extract(app.getSystemService(Context.ALARM_SERVICE));
        // Two alarms are scheduled, and the loop shows that both carry "Ahead". The past and
        // undated notices get none.
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Notice notice = ((ShadowPendingIntent) Shadow.extract(alarm.operation)).getSavedIntent()
                    .getParcelableExtra("at.dorletra.alcarapp.EXTRA_NOTICE");
            assertEquals("Ahead", notice.getText());
        }
    }
}
