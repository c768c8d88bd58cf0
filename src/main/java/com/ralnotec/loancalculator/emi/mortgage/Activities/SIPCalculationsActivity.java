/*
 * Computes the future value of a monthly investment plan from a deposit, an annual rate and a
 * tenure in months, and shows the rounded future value and interest. onCreate sets up analytics,
 * the action bar and ads, then binds the views and wires two buttons. Both buttons stop at the
 * first empty input and otherwise run CalculateAndSet. The stats button then opens the Statistics
 * screen with the inputs and the results parsed back from the result views, so it depends on the
 * calculation having just filled them.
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

public class SIPCalculationsActivity extends AppCompatActivity {

    /**
     * Replaced with a new ad object on each call to InterstitialAdmob_Load.
     */
    InterstitialAd mInterstitialAd;

    EditText DepositInput, Intrest_input, TenureInput;

    Button calculate_total;
    TextView TotalTitle, TotalAmount, MVtitle, MVAmount, InterestTitle, InterestAmount, DepositTitle, RateTitle, TenureTitle, RatePercent, TenureOptionsMonthly, TenureOptionsYearly;
    Button statsButton;

    /**
     * Creates an interstitial with the unit ID from resources and starts loading a default ad
     * request into it.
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
        setContentView(R.layout.fragment_sipcalculation);
        FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "SIP Calculator");
        ((App) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

        // The up arrow enabled here reaches onSupportNavigateUp, which falls back to back
        // navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("SIP | FUTURE RETURN");
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.home_gradient));

        // The SDK is initialized before the ad load on the next line.
        MobileAds.initialize(this, getString(R.string.App_ID));
        //-----------------------------------InterstitialAd-------
        InterstitialAdmob_Load();

        MVtitle = findViewById(R.id.MVTitle);
        MVAmount = findViewById(R.id.MVAmount);
        InterestTitle = findViewById(R.id.InterestTitle);
        InterestAmount = findViewById(R.id.InterestAmount_sip);
        DepositTitle = findViewById(R.id.DepositTitle);
        RateTitle = findViewById(R.id.RateTitle);
        TenureTitle = findViewById(R.id.TenureTitle);
        TenureOptionsMonthly = findViewById(R.id.TenureOptionsMonthly);
        DepositInput = findViewById(R.id.DepositInput);

        TenureInput = findViewById(R.id.TenureInput);
        Intrest_input = findViewById(R.id.RatePercent_sip);
        statsButton = findViewById(R.id.statsButton_SIP);


        calculate_total = findViewById(R.id.caltotal_sum_SIP);

        calculate_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty fields are reported one at a time in the order deposit, rate, tenure, each
                // by an error on the field and focus on it.
                String Deposit = DepositInput.getText().toString();
                String rate = Intrest_input.getText().toString();
                String tenure = TenureInput.getText().toString();

                if (TextUtils.isEmpty(Deposit)) {
                    DepositInput.setError("Enter Deposit Amount");
                    DepositInput.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(rate)) {
                    Intrest_input.setError("Enter Rate% Amount");
                    Intrest_input.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(tenure)) {
                    TenureInput.setError("Enter Tenure in Months");
                    TenureInput.requestFocus();
                    return;
                } else {
                    // Deposit and tenure must be whole numbers for Integer.parseInt; decimal text
                    // throws. The rate may have decimals because CalculateAndSet parses it as a
                    // double.
                    CalculateAndSet(Integer.parseInt(Deposit.trim()), Integer.parseInt(tenure.trim()));
                }
            }
        });

        // onclick button to calculate and share values to statistics activity
        statsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String Deposit = DepositInput.getText().toString();
                String rate = Intrest_input.getText().toString();
                String tenure = TenureInput.getText().toString();


                if (TextUtils.isEmpty(Deposit)) {
                    DepositInput.setError("Enter Deposit Amount");
                    DepositInput.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(rate)) {
                    Intrest_input.setError("Enter Rate% Amount");
                    Intrest_input.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(tenure)) {
                    TenureInput.setError("Enter Tenure in Months");
                    TenureInput.requestFocus();
                    return;
                } else {
                    CalculateAndSet(Integer.parseInt(Deposit.trim()), Integer.parseInt(tenure.trim()));
                    //share values to new activity intent
                    Intent sendActivity = new Intent(SIPCalculationsActivity.this, Statistics.class);
                    // Amount and Tenure are parsed from the field text again without trimming, and
                    // Rate is passed as the raw string. MV and Interest come from the view text
                    // that CalculateAndSet has just set.
                    sendActivity.putExtra("Amount", Float.parseFloat(DepositInput.getText().toString()));
                    sendActivity.putExtra("Rate", Intrest_input.getText().toString());
                    sendActivity.putExtra("Tenure", Integer.parseInt(TenureInput.getText().toString()));
                    sendActivity.putExtra("Compounding",0);
                    sendActivity.putExtra("TenureType",0);
                    sendActivity.putExtra("Calculation",4);
                    sendActivity.putExtra("MV", Float.parseFloat(MVAmount.getText().toString()));
                    sendActivity.putExtra("Interest", Float.parseFloat(InterestAmount.getText().toString()));
                    startActivity(sendActivity);
                }


            }
        });

    }



    /**
     * P is the monthly deposit and T the month count; the annual rate is read from its field here.
     * Each deposit earns monthly compounding for its remaining months, and the results are summed.
     * Example: P = 1000, R = 12, T = 12 gives about 12809.33, so the views show 12809 and 809.
     */
    public void CalculateAndSet(int P, int T) {

        double total;
        double R, TR;
        R = Double.valueOf(Intrest_input.getText().toString());

        total = 0;
        TR = (R / 1200);        // monthly rate as a fraction
        // each monthly deposit grows over its remaining months
        for (int i = 0; i < T; i++) {
            // The exponent is the months left, T - i. Example: P = 1000, R = 12, T = 12 gives
            // TR = 0.01. The first deposit grows by 1.01^12 ≈ 1.1268 and the last by 1.01. T = 0
            // leaves the total at 0.
            total += P * (Math.pow(1 + TR, (T - i)));
        }
        // Rounded to a whole number before display, so Statistics later receives the rounded
        // figure.
        MVAmount.setText("" + Math.round(total));
        // Interest subtracts the P * T deposited from the unrounded total, then rounds.
        InterestAmount.setText("" + Math.round(total - (P * T)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back behaviour; returning true tells the framework the press
        // was handled.
        onBackPressed();
        return true;
    }
}
