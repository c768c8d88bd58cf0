/*
 * Puts six strings from the starting Intent's extras into six TextViews, one per figure and loan.
 * The values appear exactly as sent, with no parsing or formatting.
 */
package com.ralnotec.loancalculator.emi.mortgage.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnotec.loancalculator.emi.mortgage.R;

/**
 * Shows the two loans that Compare_Loan hands on side by side: EMI, interest and total payable.
 */
public class Compare_loan_details extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_loan_details);
        // Keys ending in 1 fill the first loan's column and keys ending in 2 the second's, so the
        // sender must use these exact names.
        Bundle b = getIntent().getExtras();
        ((TextView) findViewById(R.id.emi1)).setText(b.getString("emi1"));
        ((TextView) findViewById(R.id.emi2)).setText(b.getString("emi2"));
        ((TextView) findViewById(R.id.interest1)).setText(b.getString("interest1"));
        ((TextView) findViewById(R.id.interest2)).setText(b.getString("interest2"));
        ((TextView) findViewById(R.id.tp1)).setText(b.getString("tp1"));
        ((TextView) findViewById(R.id.tp2)).setText(b.getString("tp2"));
    }
}
