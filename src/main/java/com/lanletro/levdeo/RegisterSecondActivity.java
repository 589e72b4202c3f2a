/*
 * Second registration screen. It receives phone, device number, VIN and password from the previous
 * screen's intent extras, collects purchase and insurance details, and starts RegisterTask, which
 * reads those fields directly. Three date rows share one DatePickerDialog callback: showDatePicker
 * records the tapped TextView in selectedDateView, and onDateSet writes the chosen date back into
 * it. Each register tap creates a new task and stores it in registerTask, so the progress dialog's
 * cancel listener can stop it.
 */
package com.lanletro.levdeo;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RegisterSecondActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    TextView purchaseDateView;

    TextView startDateView;

    TextView endDateView;

    EditText purchaseModelsField;

    EditText insuranceField;

    EditText policyNumberField;

    /**
     * onCreate fixes the indices: 0 phone, 1 device number, 2 VIN, 3 password; RegisterTask reads
     * them by these positions.
     */
    String[] credentials;

    RegisterTask registerTask;

    /**
     * Target of the next onDateSet call; set before each picker is shown.
     */
    private TextView selectedDateView;

    public RegisterSecondActivity() {
        super();
        credentials = new String [4];
    }

    private void showDatePicker(TextView dateView) {
        selectedDateView = dateView;
        // Starts at the current moment; the view's own text replaces it only when that text
        // parses, so an unparseable value falls back to today.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        if (selectedDateView != null) {
            Date date = parseDate(selectedDateView.getText().toString());
            if (date != null) {
                calendar.setTime(date);
            }
        }
        // Calendar.MONTH is 0-based, as the picker expects, so it is passed through unchanged.
        DatePickerDialog dialog = new DatePickerDialog(this, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    private Date parseDate(String time) {
        Date date;
        // Empty text means no date has been chosen yet, so the picker opens on the current date
        // instead of failing to parse.
        if (time.isEmpty()) {
            date = new Date(System.currentTimeMillis());
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            date = null;
            try {
                // Parsing ignores pattern letter counts, so the unpadded text from onDateSet, such
                // as month 3 and day 5 written as "-3-5", still parses. A failure returns null.
                date = format.parse(time);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        return date;
    }

    private void initViews() {
        findViewById(R.id.register_back_image_left).setOnClickListener(this);
        findViewById(R.id.Register_Register_Btn).setOnClickListener(this);
        findViewById(R.id.Register_Purchase_Data_LinearLayout).setOnClickListener(this);
        purchaseDateView = (TextView) findViewById(R.id.Register_Purchase_Data);
        findViewById(R.id.Register_AutoInsurance_Start_LinearLayout).setOnClickListener(this);
        startDateView = (TextView) findViewById(R.id.Register_AutoInsurance_Start);
        findViewById(R.id.Register_AutoInsurance_End_LinearLayout).setOnClickListener(this);
        endDateView = (TextView) findViewById(R.id.Register_AutoInsurance_End);
        purchaseModelsField = (EditText) findViewById(R.id.Register_Purchase_Models);
        insuranceField = (EditText) findViewById(R.id.Register_Insurance);
        policyNumberField = (EditText) findViewById(R.id.Register_PolicyNumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_back_image_left:
                finish();
                break;
            case R.id.Register_AutoInsurance_Start_LinearLayout:
                showDatePicker(startDateView);
                break;
            case R.id.Register_AutoInsurance_End_LinearLayout:
                showDatePicker(endDateView);
                break;
            case R.id.Register_Purchase_Data_LinearLayout:
                showDatePicker(purchaseDateView);
                break;
            case R.id.Register_Register_Btn:
                // An AsyncTask runs only once, so each tap needs a fresh instance; the field keeps
                // the latest one for the cancel listener.
                registerTask = new RegisterTask(this);
                registerTask.execute();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.register_second);
        Intent intent = getIntent();
        // Filled before initViews runs; an absent extra leaves a null entry.
        credentials[0] = intent.getStringExtra("register_Phone");
        credentials[1] = intent.getStringExtra("register_DeviceNumber");
        credentials[2] = intent.getStringExtra("register_VIN");
        credentials[3] = intent.getStringExtra("register_Password");
        initViews();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth); // 0-11
        selectedDateView.setText(strBuf.toString());
    }
}
