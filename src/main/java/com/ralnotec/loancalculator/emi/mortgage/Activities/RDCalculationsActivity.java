/*
 * Computes a recurring-deposit maturity value from a monthly deposit, an annual rate and a tenure
 * in months, and shows the rounded maturity value and interest. onCreate binds the views, logs a
 * view event, starts the ad SDK and wires two buttons. Both buttons check that the three inputs
 * are non-empty and then call CalculateAndSet. The second button then also opens the Statistics
 * screen. It passes the inputs together with the results read back from the text views that
 * CalculateAndSet has just written, so the calculation must run before the hand-off.
 */
package com.ralnotec.loancalculator.emi.mortgage.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnotec.loancalculator.emi.mortgage.App;
import com.ralnotec.loancalculator.emi.mortgage.R;
import com.ralnotec.loancalculator.emi.mortgage.Statistics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class RDCalculationsActivity extends AppCompatActivity {

    /**
     * Set by InterstitialAdmob_Load; each call replaces any earlier ad object with a new one.
     */
    InterstitialAd mInterstitialAd;

    EditText DepositInput_rd, Rate_input_rd, TenureInput_rd;

    Button calculate_sum_rd;
    TextView TotalTitle, TotalAmount, MVtitle, MVAmount, InterestTitle, InterestAmount, DepositTitle, RateTitle, TenureTitle, RatePercent, TenureOptionsMonthly, TenureOptionsYearly;
    Button statsButton;

    /**
     * Builds a default ad request and loads it into a new interstitial, using the unit ID from
     * resources.
     */
    public void InterstitialAdmob_Load() {
        AdRequest adRequest = new AdRequest.Builder().
                build();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ID));
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_rdcalculation);

        FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "RD Calculator");
        ((App) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

        // Enables the up arrow in the action bar, which onSupportNavigateUp turns into back
        // navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("RD | MATURITY VALUE");
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.home_gradient));

        // Initializes the ad SDK before the first ad request below.
        MobileAds.initialize(this, getString(R.string.App_ID));
        //-----------------------------------InterstitialAd-------
        InterstitialAdmob_Load();

        MVtitle = findViewById(R.id.MVTitle);
        MVAmount = findViewById(R.id.txt_MVAmount_rd);
        InterestTitle = findViewById(R.id.InterestTitle);
        InterestAmount = findViewById(R.id.txt_InterestAmount_rd);
        DepositTitle = findViewById(R.id.DepositTitle);
        RateTitle = findViewById(R.id.RateTitle);
        TenureTitle = findViewById(R.id.TenureTitle);
        TenureOptionsMonthly = findViewById(R.id.TenureOptionsMonthly);
        DepositInput_rd = findViewById(R.id.DepositInput);

        TenureInput_rd = findViewById(R.id.TenureInput);
        Rate_input_rd = findViewById(R.id.edit_RatePercent_rd);
        statsButton = findViewById(R.id.statsButton_rd);


        calculate_sum_rd = findViewById(R.id.caltotal_sum_rd);

        calculate_sum_rd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only emptiness is checked. The first empty field, in the order deposit, rate,
                // tenure, gets the error and the focus, and the click ends there.
                String Deposit = DepositInput_rd.getText().toString();
                String rate = Rate_input_rd.getText().toString();
                String tenure = TenureInput_rd.getText().toString();

                if (TextUtils.isEmpty(Deposit)) {
                    DepositInput_rd.setError("Enter Loan Amount");
                    DepositInput_rd.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(rate)) {
                    Rate_input_rd.setError("Enter Rate% Amount");
                    Rate_input_rd.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(tenure)) {
                    TenureInput_rd.setError("Enter Tenure");
                    TenureInput_rd.requestFocus();
                    return;
                } else {
                    // Deposit and tenure go through Integer.parseInt, so text such as 500.5
                    // throws. The rate is parsed as a double inside CalculateAndSet.
                    CalculateAndSet(Integer.parseInt(Deposit.trim()), Integer.parseInt(tenure.trim()));

                }
            }
        });

        // onclick button to calculate and share values to statistics activity
        statsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String Deposit = DepositInput_rd.getText().toString();
                String rate = Rate_input_rd.getText().toString();
                String tenure = TenureInput_rd.getText().toString();

                if (TextUtils.isEmpty(Deposit)) {
                    DepositInput_rd.setError("Enter Loan Amount");
                    DepositInput_rd.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(rate)) {
                    Rate_input_rd.setError("Enter Rate% Amount");
                    Rate_input_rd.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(tenure)) {
                    TenureInput_rd.setError("Enter Tenure");
                    TenureInput_rd.requestFocus();
                    return;
                } else {
                    CalculateAndSet(Integer.parseInt(Deposit.trim()), Integer.parseInt(tenure.trim()));
                    //share values to new activity intent
                    Intent sendActivity = new Intent(RDCalculationsActivity.this, Statistics.class);
                    // Amount and Tenure are parsed again from the untrimmed field text, and Rate
                    // is sent as the raw string. MV and Interest are parsed back from the result
                    // views, which hold the rounded values just written.
                    sendActivity.putExtra("Amount", Float.parseFloat(DepositInput_rd.getText().toString()));
                    sendActivity.putExtra("Rate", Rate_input_rd.getText().toString());
                    sendActivity.putExtra("Tenure", Integer.parseInt(TenureInput_rd.getText().toString()));
                    sendActivity.putExtra("Compounding",0);
                    sendActivity.putExtra("TenureType",0);
                    sendActivity.putExtra("Calculation",3);
                    sendActivity.putExtra("MV", Float.parseFloat(MVAmount.getText().toString()));
                    sendActivity.putExtra("Interest", Float.parseFloat(InterestAmount.getText().toString()));
                    startActivity(sendActivity);
                }
            }
        });
    }

    /**
     * P is the monthly deposit and T the number of months, and the rate is read straight from its
     * field. Deposit i (counted from 0) grows for T - i months, which the exponent turns into (T -
     * i) / 3 quarters at the quarterly rate. Example: P = 1000, R = 8, T = 3 gives TR = 0.02 and
     * terms 1020, about 1013.29 and about 1006.62. The views then show 3040 and 40. T = 0 shows 0
     * for both.
     */
    public void CalculateAndSet(int P, int T) {

        double n,  total;
        double R, TR;
        // Compounding periods per year; n / 12 turns months into quarters in the exponent.
        n = 4;
        R = Double.valueOf(Rate_input_rd.getText().toString());
        // quarterly rate as a fraction
        TR = ((R / 100) / 4);
        total = 0;
        // each monthly deposit compounds quarterly over its remaining months
        for (int i = 0; i < T; i++) {
            total += P * (Math.pow(1 + TR, (n * (T - i) / 12)));
        }
        MVAmount.setText("" + Math.round(total));
        // Interest is the rounded gap between the unrounded total and the P * T paid in.
        InterestAmount.setText("" + Math.round(total - (P * T)));


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the action-bar up arrow through normal back handling; returning true marks the
        // event as handled.
        onBackPressed();
        return true;
    }
}
