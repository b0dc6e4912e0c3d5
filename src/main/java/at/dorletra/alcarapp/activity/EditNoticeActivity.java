/*
 * Edits one notice's text and optional date, then saves it and keeps its reminders in step.
 * onCreate takes the notice from the intent extra or creates an empty one, copies its date into
 * the working field date and fills the views; the listener classes route the date, clear-date,
 * Done and Cancel buttons back into this activity. A picked or cleared date lives only in date
 * until saveAndFinish writes text and date into the notice, stores it and reschedules reminders,
 * while Cancel finishes without writing anything. The NoticeDatabase is closed in onStop.
 */
package at.dorletra.alcarapp.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import at.dorletra.alcarapp.data.Notice;
import at.dorletra.alcarapp.data.NoticeDatabase;
import at.dorletra.alcarapp.fragment.DatePickerFragment;
import at.dorletra.alcarapp.utils.NoticeAlarmScheduler;

import com.dotzmag.R;

import java.text.DateFormat;
import java.util.Calendar;

public class EditNoticeActivity extends android.support.v7.app.AppCompatActivity implements DatePickerDialog.OnDateSetListener
{

    private View doneButton;

    private Notice        notice;
    private DateFormat    dateFormat;
    /**
     * Working copy of the date being edited; null means no date. It reaches the notice only on
     * save, so until then notice.getDate() still holds the stored date, which cancelNotification
     * relies on.
     */
    private Calendar      date;

    private NoticeDatabase noticeStore;

    private EditText      noteText;
    private Button        dateButton;

    private void setupActionBar() {
        // Inflating through the action bar's themed context gives the custom view the action bar's
        // styling.
        LayoutInflater inflater = (LayoutInflater) getSupportActionBar()
                                                                 .getThemedContext()
                                                                 .getSystemService(
                                                                                   Context.LAYOUT_INFLATER_SERVICE);
        final View customNav = inflater
                                        .inflate(
                                                 R.layout.actionbar_custom_view_done_cancel,
                                                 null);

        customNav
                 .findViewById(R.id.actionbar_cancel)
                 .setOnClickListener(new CancelClickListener(this));
        doneButton = customNav.findViewById(R.id.actionbar_done);
        doneButton.setOnClickListener(new DoneClickListener(this));

        ActionBar actionBar = getSupportActionBar();
        // The mask covers custom, home and title, and only custom is turned on, so the home icon
        // and title are hidden and the Done/Cancel view takes their place.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                                    ActionBar.DISPLAY_SHOW_CUSTOM
                                            | ActionBar.DISPLAY_SHOW_HOME
                                            | ActionBar.DISPLAY_SHOW_TITLE);
        // MATCH_PARENT in both directions lets the Done/Cancel view fill the whole action bar.
        actionBar.setCustomView(customNav, new ActionBar.LayoutParams(
                                                                      ViewGroup.LayoutParams.MATCH_PARENT,
                                                                      ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void setupViews() {
        noteText = (EditText) getDelegate().findViewById(R.id.text);
        dateButton = (Button) getDelegate().findViewById(R.id.select_date);

        ImageButton deleteDateButton = (ImageButton) getDelegate().findViewById(R.id.delete_date);

        noteText.setText(notice.getText());
        // With no stored date the button keeps the text from the layout.
        if (notice.getDate() != null) {
            dateButton.setText(dateFormat.format(notice.getDate().getTime()));
        }

        dateButton.setOnClickListener(new DateClickListener(this));
        deleteDateButton.setOnClickListener(new DeleteDateClickListener(this));

        setupActionBar();
    }

    final void clearDate() {
        date = null;
        // Only the working date is cleared; the stored notice keeps its date until Done saves it.
        dateButton.setText("");
    }

    final void showDatePicker() {
        DatePickerFragment datePicker;
        // The picker starts from the notice's stored date, not from the working date.
        if (notice.getDate() != null) {
            datePicker = DatePickerFragment.newInstanceWithDate(notice
                    .getDate());
        } else {
            datePicker = DatePickerFragment.newInstance();
        }
        datePicker.show(getSupportFragmentManager(), "datePicker");
    }

    final void saveAndFinish() {
        saveNotice();
        finish();
    }

    private void saveNotice() {
        // Empty text stores nothing and leaves the notice unchanged; id -1 selects the "discarded"
        // message, any other id the "changes not saved" one.
        if (TextUtils.isEmpty(noteText.getText())) {
            if (notice.getId() == -1) {
                Toast.makeText(getApplicationContext(),
                               getString(R.string.notice_discarded),
                               Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(),
                               getString(R.string.changes_not_saved),
                               Toast.LENGTH_LONG).show();
            }
        } else {
            // Must run before setDate below, because cancelNotification compares the working date
            // against the notice's old date.
            cancelNotification();

            notice.setText(noteText.getText().toString());
            notice.setDate(date);

            // A true return sets RESULT_OK; otherwise the result stays at the activity default,
            // RESULT_CANCELED.
            boolean newNotice = noticeStore.saveNotice(notice);
            Log.d("EditNoticeActivity", "new notice? " + newNotice);
            if (newNotice) {
                setResult(Activity.RESULT_OK);
            }

            // Reads the date just written into the notice; with no date, nothing is scheduled.
            scheduleNotification();

            Toast.makeText(getApplicationContext(),
                           getString(R.string.notice_was_saved),
                           Toast.LENGTH_LONG).show();
        }
    }

    private void scheduleNotification() {
        if (notice.getDate() != null) {
            new NoticeAlarmScheduler(this).scheduleReminders(notice);
        }
    }

    private void cancelNotification() {
        NoticeAlarmScheduler alarmScheduler = new NoticeAlarmScheduler(this);
        // Old reminders are cancelled when the date is cleared or differs from the stored one.
        // Example: stored and working date both hold the same Calendar value, so equals is true
        // and nothing is cancelled, yet scheduleReminders still runs for that date after saving.
        if (date == null) {
            alarmScheduler.cancelReminders(notice);
        } else if (!date.equals(notice.getDate())) {
            alarmScheduler.cancelReminders(notice);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_notice);

        // The notice arrives as a Parcelable extra; its absence means a new notice is being
        // created.
        if (getIntent().hasExtra("at.dorletra.alcarapp.EXTRA_NOTICE")) {
            notice = getIntent().getParcelableExtra("at.dorletra.alcarapp.EXTRA_NOTICE");
        } else {
            notice = new Notice("", null);
        }
        Log.d("EditNoticeActivity",
              "from db: "
                      + getIntent().hasExtra("at.dorletra.alcarapp.EXTRA_NOTICE")
                      + "; "
                      + notice);

        noticeStore = new NoticeDatabase(this);

        // use the locale's medium date format
        dateFormat = android.text.format.DateFormat
                                                   .getMediumDateFormat(this);

        // Starting from the stored date means saving without touching the date keeps it.
        date = notice.getDate();
        setupViews();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker reports months zero-based, the same as Calendar.MONTH, so month 11 with day
        // 24 sets 24 December directly with no offset.
        date = Calendar.getInstance();
        date.setTimeInMillis(0); // reset to the epoch before setting the picked date
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, month);
        date.set(Calendar.DATE, day);
        // Only the working date and the button text change here; the notice itself is updated on
        // save.
        dateButton.setText(dateFormat.format(date.getTime()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The store is opened once in onCreate and closed here when the activity stops.
        noticeStore.close();
    }
}
