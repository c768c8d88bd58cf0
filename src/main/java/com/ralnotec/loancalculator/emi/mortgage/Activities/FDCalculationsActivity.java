/*
 * Computes a fixed deposit's maturity value and interest by compound interest, from a deposit, a
 * yearly rate, a tenure in years or months and a compounding choice. The calculate button, the
 * compounding spinner and the two tenure toggles each check the three input fields the same way
 * and then call CalculateAndSet, which reads the rate itself and writes both results to the
 * screen. The spinner and toggles keep their choices in the shared fields comp and mory, so every
 * later calculation uses the latest choice. The statistics button recalculates first, then passes
 * the inputs, those choices and the displayed results to the Statistics screen.
 */
package com.ralnotec.loancalculator.emi.mortgage.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnotec.loancalculator.emi.mortgage.App;
import com.ralnotec.loancalculator.emi.mortgage.R;
import com.ralnotec.loancalculator.emi.mortgage.Statistics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class FDCalculationsActivity extends AppCompatActivity {

    TextView MVtitle, MVAmount, InterestTitle, InterestAmount, TotalTitle, TotalAmount, DepositTitle,
            RateTitle, TenureTitle, TenureOptionsMonthly, TenureOptionsYearly, CompoundingTitle,
            RatePercent;
    EditText Rate_Input_fd, DepositInput_fd, TenureInput_fd;
    Spinner CompoundingOptions;
    Button calculate_sum_fd, statsButton;
    /**
     * True means the tenure input is in years; false means months. The initial value matches the
     * highlighted "yearly" option set in onCreate.
     */
    boolean mory = true;
    /**
     * Compounding type is 1 to 4 (monthly, quarterly, half-yearly, yearly), so 4 starts as yearly.
     * It follows every spinner selection, including the first one when the spinner is laid out.
     */
    int comp =4;
    /**
     * Spinner labels; their order fixes the mapping from spinner position to compounding type in
     * the selection listener.
     */
    List<String> compoundingOptions = new ArrayList<String>();
    double decimalProgress;
    InterstitialAd mInterstitialAd;
    AdView adView;

    /**
     * Builds an ad request and starts loading an interstitial into mInterstitialAd, with the unit
     * id taken from resources.
     */
    public void InterstitialAdmob_Load() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ID));
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fdcalculation);
        FirebaseAnalytics.getInstance(this);
        // Logs a view-item analytics event named for this screen through the application's shared
        // analytics instance; the cast needs the application class to be App.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "FD Calculator");
        ((App) getApplication()).mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("FD | MATURITY VALUE");
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.home_gradient));

        // The ads SDK is initialised before the first interstitial load.
        MobileAds.initialize(this, getString(R.string.App_ID));
        InterstitialAdmob_Load();

        MVtitle = findViewById(R.id.MVtitle);
        MVAmount = findViewById(R.id.txt_MVAmount_fd);
        InterestTitle = findViewById(R.id.InterestTitle);
        InterestAmount = findViewById(R.id.txt_InterestAmount_fd);
        TotalTitle = findViewById(R.id.TotalTitle);
        TotalAmount = findViewById(R.id.TotalAmount);

        DepositTitle = findViewById(R.id.DepositTitle);
        RateTitle = findViewById(R.id.RateTitle);
        TenureTitle = findViewById(R.id.TenureTitle);
        TenureOptionsMonthly = findViewById(R.id.TenureOptionsMonthly);
        TenureOptionsYearly = findViewById(R.id.TenureOptionsYearly);
        CompoundingTitle = findViewById(R.id.CompoundTitle);
        Rate_Input_fd = findViewById(R.id.RatePercent_fd);
        DepositInput_fd = findViewById(R.id.DepositInput);
        TenureInput_fd = findViewById(R.id.TenureInput);
        CompoundingOptions = findViewById(R.id.CompoundingOptions);
        statsButton = findViewById(R.id.statsButton_fd);
        calculate_sum_fd = findViewById(R.id.caltotal_sum_fd);

        // Checks deposit, then rate, then tenure, and stops at the first empty field, setting its
        // error and focusing it; every listener below repeats this same chain before calculating.
        calculate_sum_fd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Amount = DepositInput_fd.getText().toString();
                String Rate = Rate_Input_fd.getText().toString();
                String Tenure = TenureInput_fd.getText().toString();
                if (TextUtils.isEmpty(Amount)) {
                    DepositInput_fd.setError("Enter Loan Amount");
                    DepositInput_fd.requestFocus();
                } else if (TextUtils.isEmpty(Rate)) {
                    Rate_Input_fd.setError("Enter Rate% Amount");
                    Rate_Input_fd.requestFocus();
                } else if (TextUtils.isEmpty(Tenure)) {
                    TenureInput_fd.setError("Enter Tenure");
                    TenureInput_fd.requestFocus();
                } else {
                    // Amount and tenure must be whole numbers for Integer.parseInt; the rate may
                    // have decimals, because CalculateAndSet reads it with Double.valueOf.
                    CalculateAndSet(Integer.parseInt(Amount.trim()), comp,Integer.parseInt(Tenure.trim()));
                }
            }
        });

        compoundingOptions.clear();
        // Positions 0 to 3 of these labels become compounding types 1 to 4 in the listener below.
        compoundingOptions.add("MONTHLY");
        compoundingOptions.add("QUARTERLY");
        compoundingOptions.add("HALF YEARLY");
        compoundingOptions.add("YEARLY");
        ArrayAdapter<String> compoundingAdapter = new ArrayAdapter<>(this, R.layout.spinner_item,
                (compoundingOptions));
        CompoundingOptions.setAdapter(compoundingAdapter);
        CompoundingOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Spinner positions are 0-based, compounding types are 1-based. The choice is kept
                // even while a field is empty, so that the next calculation uses it.
                switch (position) {
                    case 0:
                        comp=1;
                        break;
                    case 1:
                        comp=2;
                        break;
                    case 2:
                        comp=3;
                        break;
                    case 3:
                        comp=4;
                        break;
                }

                String si = DepositInput_fd.getText().toString();
                String rate = Rate_Input_fd.getText().toString();
                String ten = TenureInput_fd.getText().toString();
                if (TextUtils.isEmpty(si)) {
                    DepositInput_fd.setError("Enter Loan Amount");
                    DepositInput_fd.requestFocus();
                } else if (TextUtils.isEmpty(rate)) {
                    Rate_Input_fd.setError("Enter Rate% Amount");
                    Rate_Input_fd.requestFocus();
                } else if (TextUtils.isEmpty(ten)) {
                    TenureInput_fd.setError("Enter Tenure");
                    TenureInput_fd.requestFocus();
                } else {
                    CalculateAndSet(Integer.parseInt(si.trim()), comp,Integer.parseInt(ten.trim()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only text colours are set here; the toggle listeners also swap the background drawables.
        TenureOptionsYearly.setTextColor(getResources().getColor(R.color.white));
        TenureOptionsMonthly.setTextColor(getResources().getColor(R.color.black));

        // The highlight and mory change only when all three fields are filled, so a tap with any
        // field empty leaves the tenure unit as it was.
        TenureOptionsYearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String si = DepositInput_fd.getText().toString();
                String rate = Rate_Input_fd.getText().toString();
                String ten = TenureInput_fd.getText().toString();
                if (TextUtils.isEmpty(si)) {
                    DepositInput_fd.setError("Enter Loan Amount");
                    DepositInput_fd.requestFocus();
                } else if (TextUtils.isEmpty(rate)) {
                    Rate_Input_fd.setError("Enter Rate% Amount");
                    Rate_Input_fd.requestFocus();
                } else if (TextUtils.isEmpty(ten)) {
                    TenureInput_fd.setError("Enter Tenure");
                    TenureInput_fd.requestFocus();
                } else {
                    TenureOptionsYearly.setTextColor(getResources().getColor(R.color.white));
                    TenureOptionsYearly.setBackgroundResource(R.drawable.button1_design);
                    TenureOptionsMonthly.setTextColor(getResources().getColor(R.color.black));
                    TenureOptionsMonthly.setBackgroundResource(R.drawable.button2_design);
                    mory = true;
                    CalculateAndSet(Integer.parseInt(si.trim()), comp,Integer.parseInt(ten.trim()));

                }
            }
        });
        // Mirror of the yearly toggle: it highlights monthly, sets mory to false and recalculates,
        // so the same tenure number is read as months.
        TenureOptionsMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String si = DepositInput_fd.getText().toString();
                String rate = Rate_Input_fd.getText().toString();
                String ten = TenureInput_fd.getText().toString();
                if (TextUtils.isEmpty(si)) {
                    DepositInput_fd.setError("Enter Loan Amount");
                    DepositInput_fd.requestFocus();

                } else if (TextUtils.isEmpty(rate)) {
                    Rate_Input_fd.setError("Enter Rate% Amount");
                    Rate_Input_fd.requestFocus();

                } else if (TextUtils.isEmpty(ten)) {
                    TenureInput_fd.setError("Enter Tenure");
                    TenureInput_fd.requestFocus();
                } else {
                    TenureOptionsMonthly.setTextColor(getResources().getColor(R.color.white));
                    TenureOptionsMonthly.setBackgroundResource(R.drawable.button1_design);
                    TenureOptionsYearly.setTextColor(getResources().getColor(R.color.black));
                    TenureOptionsYearly.setBackgroundResource(R.drawable.button2_design);
                    mory = false;
                    CalculateAndSet(Integer.parseInt(si.trim()), comp,Integer.parseInt(ten.trim()));

                }
            }
        });

        statsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String Amount = DepositInput_fd.getText().toString();
                String Rate = Rate_Input_fd.getText().toString();
                String Tenure = TenureInput_fd.getText().toString();
                if (TextUtils.isEmpty(Amount)) {
                    DepositInput_fd.setError("Enter Loan Amount");
                    DepositInput_fd.requestFocus();
                } else if (TextUtils.isEmpty(Rate)) {
                    Rate_Input_fd.setError("Enter Rate% Amount");
                    Rate_Input_fd.requestFocus();
                } else if (TextUtils.isEmpty(Tenure)) {
                    TenureInput_fd.setError("Enter Tenure");
                    TenureInput_fd.requestFocus();
                } else {
                    // Calculates first, so that MV and Interest below are this tap's results.
                    CalculateAndSet(Integer.parseInt(Amount.trim()), comp, Integer.parseInt(Tenure.trim()));
                    // Amount, MV and Interest go as floats, Rate as the raw text, Tenure as an
                    // int, Compounding as type 1 to 4, and TenureType as 1 for years or 0 for
                    // months; Calculation is fixed at 2.
                    Intent intent = new Intent(FDCalculationsActivity.this, Statistics.class);
                    intent.putExtra("Amount", Float.parseFloat(DepositInput_fd.getText().toString()));
                    intent.putExtra("Rate", Rate_Input_fd.getText().toString());
                    intent.putExtra("Tenure", Integer.parseInt(TenureInput_fd.getText().toString()));
                    intent.putExtra("Compounding", comp);
                    intent.putExtra("TenureType", returnforMory());
                    intent.putExtra("Calculation", 2);
                    // MV and Interest are read back from the displayed results.
                    intent.putExtra("MV", Float.parseFloat(MVAmount.getText().toString()));
                    intent.putExtra("Interest", Float.parseFloat(InterestAmount.getText().toString()));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Turns mory into the int sent as the TenureType extra: 1 for years, 0 for months.
     */
    public int returnforMory() {
        if (mory) {
            return 1;
        } else {
            return 0;
        }
    }


    /**
     * TenureCount is in years or months depending on mory. The rate is read from its
     * field here, not passed in.
     */
    public void CalculateAndSet(int FDAmount, int CompoundingType, int TenureCount) {

        // The field holds a yearly percentage, so 8 becomes 0.08.
        double ROI = Double.valueOf(Rate_Input_fd.getText().toString()) / 100;
        int CompoundingFrequency = 0;
        // Types 1 to 3 give 12, 4 and 2 periods a year; any other value, including 4, compounds
        // once a year.
        switch (CompoundingType) {
            case 1:
                CompoundingFrequency = 12;
                break;
            case 2:
                CompoundingFrequency = 4;
                break;
            case 3:
                CompoundingFrequency = 2;
                break;
            default:
                CompoundingFrequency = 1;
                break;
        }
        double tenure;
        // Months become fractional years, so 18 months gives a tenure of 1.5.
        if (!mory) {
            tenure = ((double) TenureCount) / 12;
        } else {
            tenure = TenureCount;
        }

        // MV = P(1 + r/n)^(n·t). Example: 10000 at 8% compounded quarterly for 1 year gives 10000
        // × 1.02^4 = 10824.32.
        double MV = FDAmount * Math.pow(((1 + (ROI / CompoundingFrequency))), (CompoundingFrequency * tenure));
        // MV is rounded before the interest is taken, so the shown interest plus the deposit
        // equals the shown maturity value exactly: 10824 and 824 in the example above.
        MV = Math.round(MV);
        // The text is a rounded long with no decimal part; the statistics button parses it back as
        // a float.
        MVAmount.setText("" + Math.round(MV));
        InterestAmount.setText("" + Math.round(MV - FDAmount));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The action bar's up arrow acts like the back key; returning true marks the navigation as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
