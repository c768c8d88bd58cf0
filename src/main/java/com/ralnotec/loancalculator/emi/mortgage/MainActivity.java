/*
 * Wires each home-screen button to start one screen with an explicit Intent. The three EMI buttons
 * all open EMICalculationsActivity and differ only in the "key1" extra they send ("loan",
 * "interest" or "period"), so that screen has to read the extra to pick its mode. The other
 * buttons send no extra. All wiring happens once in onCreate, after setContentView, because open
 * looks the buttons up in the inflated layout.
 */
package com.ralnotec.loancalculator.emi.mortgage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnotec.loancalculator.emi.mortgage.Activities.Activity_Privacy;
import com.ralnotec.loancalculator.emi.mortgage.Activities.Compare_Loan;
import com.ralnotec.loancalculator.emi.mortgage.Activities.EMICalculationsActivity;
import com.ralnotec.loancalculator.emi.mortgage.Activities.FDCalculationsActivity;
import com.ralnotec.loancalculator.emi.mortgage.Activities.GSTCalculator;
import com.ralnotec.loancalculator.emi.mortgage.Activities.RDCalculationsActivity;
import com.ralnotec.loancalculator.emi.mortgage.Activities.SIPCalculationsActivity;

/**
 * Home screen, the launcher: a button for each calculator, and one for each EMI mode.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        open(R.id.btn_emi_loan, EMICalculationsActivity.class, "loan");
        open(R.id.btn_emi_interest, EMICalculationsActivity.class, "interest");
        open(R.id.btn_emi_period, EMICalculationsActivity.class, "period");
        open(R.id.btn_fd, FDCalculationsActivity.class, null);
        open(R.id.btn_rd, RDCalculationsActivity.class, null);
        open(R.id.btn_sip, SIPCalculationsActivity.class, null);
        open(R.id.btn_gst, GSTCalculator.class, null);
        open(R.id.btn_compare, Compare_Loan.class, null);
        open(R.id.btn_privacy_policy, Activity_Privacy.class, null);
    }

    /**
     * The button opens the screen; mode, when given, is the EMI mode passed as "key1".
     */
    private void open(int buttonId, final Class<?> screen, final String mode) {
        // The listener captures screen and mode, which is why they are final. Each click builds a
        // fresh Intent, so nothing is shared between clicks.
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, screen);
                // A null mode skips putExtra, so the started screen finds no "key1" at all, which
                // AppStartTest expects as a null string.
                if (mode != null) {
                    intent.putExtra("key1", mode);
                }
                startActivity(intent);
            }
        });
    }
}
