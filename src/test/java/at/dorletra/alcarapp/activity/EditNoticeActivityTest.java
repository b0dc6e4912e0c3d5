/*
 * Drives EditNoticeActivity through its real views: the text field, the date picker dialog and the
 * done and cancel buttons in the action bar. The results are then read from NoticeDatabase, the
 * shadow AlarmManager and the shadow NotificationManager. The static helpers turn scheduled alarms
 * into sorted trigger times or into their saved Intents, and build dates whose reminder times the
 * tests compute on their own. Every test expects to start with an empty database and no alarms.
 */
package at.dorletra.alcarapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import at.dorletra.alcarapp.data.Notice;
import at.dorletra.alcarapp.data.NoticeDatabase;
import at.dorletra.alcarapp.receivers.NotificationReceiver;
import at.dorletra.alcarapp.utils.NoticeAlarmScheduler;
import at.dorletra.alcarapp.view.BMEditText;

import com.dotzmag.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditNoticeActivityTest {
    /**
     * The Robolectric application context; the database, the scheduler and the shadows that the
     * assertions read are all reached through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * The time of day is that of millisecond 0 in the default time zone rather than the current
     * time, because set(year, month, day) leaves the hour, minute and second fields untouched; two
     * calls for the same day therefore return equal values.
     */
    static Calendar daysAhead(int days) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(0);
        Calendar now = Calendar.getInstance();
        date.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
        // add carries over into the next month or year where needed.
        date.add(Calendar.DATE, days);
        return date;
    }

    /**
     * Works on a clone, so the caller's date is not changed; the minutes and seconds stay as they
     * are in date. Example: for daysAhead(30) and 14, the result is noon 16 days from today.
     */
    static long noonDaysBefore(Calendar date, int days) {
        Calendar noon = (Calendar) date.clone();
        noon.add(Calendar.DATE, -days);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        return noon.getTimeInMillis();
    }

    static List<Long> alarmTimes(Context context) {
        // Every alarm must be RTC_WAKEUP, which is checked while collecting; sorting makes the
        // result independent of the order in which the scheduler set the alarms.
        ShadowAlarmManager alarms = Shadow.extract(context.getSystemService(Context.ALARM_SERVICE));
        List<Long> times = new ArrayList<Long>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            times.add(alarm.triggerAtTime);
        }
        java.util.Collections.sort(times);
        return times;
    }

    /** The intents of the scheduled reminders, in the order of their times. */
    static List<Intent> reminders(Context context) {
        ShadowAlarmManager alarms = Shadow.extract(context.getSystemService(Context.ALARM_SERVICE));
        List<Intent> intents = new ArrayList<Intent>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // The saved Intent is the one the alarm's PendingIntent was created with, so a test
            // can hand it straight to NotificationReceiver.
            intents.add(((ShadowPendingIntent) Shadow.extract(alarm.operation)).getSavedIntent());
        }
        return intents;
    }

    private static Notice notice(Intent intent) {
        // The key must match the one the editor and the reminders use; with any other key
        // getParcelableExtra returns null.
        return intent.getParcelableExtra("at.dorletra.alcarapp.EXTRA_NOTICE");
    }

    private EditNoticeActivity open(Notice notice) {
        Intent intent = new Intent(app, EditNoticeActivity.class);
        // Without a notice the editor opens empty, as for a new entry.
        if (notice != null) {
            intent.putExtra("at.dorletra.alcarapp.EXTRA_NOTICE", notice);
        }
        // setup() runs create, start, postCreate, resume and visible, so the views and the action
        // bar exist when this returns.
        return Robolectric.buildActivity(EditNoticeActivity.class, intent).setup().get();
    }

    private static void press(EditNoticeActivity activity, int id) {
        // The done and cancel buttons are in the action bar's custom view, not in the content
        // view, so they are looked up there.
        activity.getSupportActionBar().getCustomView().findViewById(id).performClick();
    }

    private static EditText text(EditNoticeActivity activity) {
        return (EditText) activity.getDelegate().findViewById(R.id.text);
    }

    private static void pickDate(EditNoticeActivity activity, Calendar date) {
        // Idling after the click lets the dialog appear before getLatestDialog reads it, and
        // idling after OK lets the activity's date handling run.
        activity.getDelegate().findViewById(R.id.select_date).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void newNoticeWithPickedDateIsStoredWithRemindersTwoWeeksAndOneDayBefore() {
        // Thirty days ahead puts both reminders in the future: at noon 16 days from today and at
        // noon 29 days from today.
        Calendar date = daysAhead(30);
        EditNoticeActivity activity = open(null);
        text(activity).setText("Change to winter tyres");
        pickDate(activity, date);
        press(activity, R.id.actionbar_done);

        List<Notice> stored = new NoticeDatabase(app).loadNotices();
        assertEquals(1, stored.size());
        assertEquals("Change to winter tyres", stored.get(0).getText());
        // The stored date must keep exactly the time of day that daysAhead produced.
        assertEquals(date.getTimeInMillis(), stored.get(0).getDateMillis());
        // Sorting puts the 14-day reminder first because it is the earlier one.
        assertEquals(java.util.Arrays.asList(noonDaysBefore(date, 14), noonDaysBefore(date, 1)), alarmTimes(app));
        assertTrue(activity.isFinishing());
        // Saving must both finish the activity and set RESULT_OK.
        assertEquals(Activity.RESULT_OK, ((ShadowActivity) Shadow.extract(activity)).getResultCode());
    }

    @Test
    public void onlyRemindersStillAheadAreScheduled() {
        // Five days ahead, the 14-day reminder would fall 9 days in the past, so only the 1-day
        // reminder, at noon 4 days from today, is expected.
        Calendar date = daysAhead(5);
        new NoticeAlarmScheduler(app).scheduleReminders(new Notice(3, "Service", date.getTimeInMillis()));

        assertEquals(java.util.Collections.singletonList(noonDaysBefore(date, 1)), alarmTimes(app));
    }

    @Test
    public void openedNoticeShowsItsTextAndDateAndSavingUpdatesTheSameRowAndItsReminders() {
        Notice notice = new Notice("Tyre pressure", daysAhead(30));
        new NoticeDatabase(app).saveNotice(notice);
        new NoticeAlarmScheduler(app).scheduleReminders(notice);

        // The editor is opened with the copy read back from the database, not with the object that
        // was saved.
        EditNoticeActivity activity = open((Notice) new NoticeDatabase(app).loadNotices().get(0));
        assertEquals("Tyre pressure", text(activity).getText().toString());
        // The button shows the date in the device's medium date format, so the expected text is
        // built with the same formatter.
        assertEquals(android.text.format.DateFormat.getMediumDateFormat(app).format(notice.getDate().getTime()),
                ((Button) activity.getDelegate().findViewById(R.id.select_date)).getText().toString());
        text(activity).setText("Tyre pressure 2.4 bar");
        press(activity, R.id.actionbar_done);

        List<Notice> stored = new NoticeDatabase(app).loadNotices();
        assertEquals(1, stored.size());
        // Same id and still one row: the edit updates the row in place instead of inserting a new
        // one.
        assertEquals(notice.getId(), stored.get(0).getId());
        assertEquals("Tyre pressure 2.4 bar", stored.get(0).getText());
        // Still two alarms, not four: rescheduling replaces the old reminders, and each new one
        // carries the new text.
        assertEquals(2, reminders(app).size());
        for (Intent reminder : reminders(app)) {
            assertEquals("Tyre pressure 2.4 bar", notice(reminder).getText());
        }
    }

    @Test
    public void reminderOfAnEditedNoticeOpensTheEditorWithItsNewTextAndDateWhileTheOldNotificationIsUp() {
        Notice notice = new Notice("Inspection", daysAhead(30));
        new NoticeDatabase(app).saveNotice(notice);
        new NoticeAlarmScheduler(app).scheduleReminders(notice);
        // Firing the first reminder posts a notification for the old text before anything is
        // edited.
        new NotificationReceiver().onReceive(app, reminders(app).get(0));

        EditNoticeActivity activity = open((Notice) new NoticeDatabase(app).loadNotices().get(0));
        text(activity).setText("Inspection and oil change");
        Calendar later = daysAhead(40);
        pickDate(activity, later);
        press(activity, R.id.actionbar_done);
        // The reminder list is read again after the save, so this fires the rescheduled reminder
        // with the new text and date.
        new NotificationReceiver().onReceive(app, reminders(app).get(0));

        ShadowNotificationManager notifications = Shadow.extract(app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification is looked up by the notice id cast to int, so after the second firing
        // that id must carry the new content Intent.
        Intent edit = ((ShadowPendingIntent) Shadow.extract(
                notifications.getNotification((int) notice.getId()).contentIntent)).getSavedIntent();
        // This fails if the notification's PendingIntent still holds the extras of the first
        // firing.
        EditNoticeActivity editor = Robolectric.buildActivity(EditNoticeActivity.class, edit).setup().get();
        assertEquals("Inspection and oil change", text(editor).getText().toString());
        assertEquals(android.text.format.DateFormat.getMediumDateFormat(app).format(later.getTime()),
                ((Button) editor.getDelegate().findViewById(R.id.select_date)).getText().toString());
    }

    @Test
    public void emptyTextSavesNothingAndSaysSo() {
        EditNoticeActivity activity = open(null);
        // Done is pressed while the text field is still untouched.
        press(activity, R.id.actionbar_done);

        assertTrue(new NoticeDatabase(app).loadNotices().isEmpty());
        assertEquals(app.getString(R.string.notice_discarded), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withBlurOnTypingKeepsTheTextFocusedAndClosingTheKeyboardBlursIt() {
        EditNoticeActivity activity = open(null);
        BMEditText text = (BMEditText) text(activity);
        // Focus is requested after turning on blur, so a later loss of focus can be observed.
        text.setBlurOnImeClose(true);
        text.requestFocus();
        List<Boolean> focus = new ArrayList<Boolean>();
        // Registered after requestFocus, so the gain of focus itself is not recorded.
        text.setOnFocusChangeListener((view, hasFocus) -> focus.add(hasFocus));
        View window = activity.getWindow().getDecorView();

        // the window hands each key to the focused view before the keyboard sees it
        window.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        window.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // Typed letters must leave focus unchanged.
        assertTrue(focus.isEmpty());
        // Only the up event of BACK is sent, and the first recorded change must be a loss of
        // focus.
        window.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(Boolean.FALSE, focus.get(0));
    }

    @Test
    public void cancelLeavesWithoutSaving() {
        EditNoticeActivity activity = open(null);
        text(activity).setText("Not kept");
        press(activity, R.id.actionbar_cancel);

        assertTrue(activity.isFinishing());
        assertTrue(new NoticeDatabase(app).loadNotices().isEmpty());
        // Only RESULT_OK is ruled out; whether the code is RESULT_CANCELED or left unset is not
        // checked.
        assertFalse(((ShadowActivity) Shadow.extract(activity)).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void clearingTheDateAndSavingCancelsTheOldReminders() {
        Notice notice = new Notice("Inspection", daysAhead(30));
        new NoticeDatabase(app).saveNotice(notice);
        new NoticeAlarmScheduler(app).scheduleReminders(notice);
        // Two alarms confirm that the reminders exist before the date is cleared.
        assertEquals(2, alarmTimes(app).size());

        // Opened with the object in memory rather than a copy read from the database, unlike the
        // other edit tests.
        EditNoticeActivity activity = open(notice);
        activity.getDelegate().findViewById(R.id.delete_date).performClick();
        press(activity, R.id.actionbar_done);

        assertTrue(alarmTimes(app).isEmpty());
        // A cleared date is stored as 0 milliseconds, and no reminders remain.
        assertEquals(0, ((Notice) new NoticeDatabase(app).loadNotices().get(0)).getDateMillis());
    }
}
