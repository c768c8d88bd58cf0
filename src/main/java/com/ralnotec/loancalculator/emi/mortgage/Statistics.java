package com.ralnotec.loancalculator.emi.mortgage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows, labelled, the figures that the Stats buttons of EMI, FD, RD and SIP hand on.
 */
public class Statistics extends AppCompatActivity {
    // Compounding 1 to 4, as the FD screen sends it; 0 means none.
    static final String[] COMPOUNDING = {"", "Monthly", "Quarterly", "Half yearly", "Yearly"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        Intent intent = getIntent();
        int compounding = intent.getIntExtra("Compounding", 0);
        show(R.id.stats_amount, "Amount: " + Math.round(intent.getFloatExtra("Amount", 0)));
        show(R.id.stats_rate, "Rate: " + intent.getStringExtra("Rate") + " %");
        show(R.id.stats_tenure, "Tenure: " + intent.getIntExtra("Tenure", 0)
                + (intent.getIntExtra("TenureType", 0) == 1 ? " years" : " months"));
        show(R.id.stats_compounding, compounding == 0 ? "" : "Compounding: " + COMPOUNDING[compounding]);
        // Calculation 1 is EMI, which sends "EMI"; FD, RD and SIP send the maturity value as "MV".
        if (intent.getIntExtra("Calculation", 0) == 1) {
            show(R.id.stats_result, "EMI: " + Math.round(intent.getFloatExtra("EMI", 0)));
        } else {
            show(R.id.stats_result, "Maturity value: " + Math.round(intent.getFloatExtra("MV", 0)));
        }
        show(R.id.stats_interest, "Interest: " + Math.round(intent.getFloatExtra("Interest", 0)));
    }

    private void show(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }
}
