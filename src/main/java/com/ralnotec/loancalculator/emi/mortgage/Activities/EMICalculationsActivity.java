/*
 * Runs an EMI calculator screen where a launching extra highlights one of three labels and, by
 * clearing one of three flags, enables recalculation. The calculate button and the year/month
 * tenure toggles each call ftn_loan_call, which checks that loan, tenure and rate are filled and
 * then has CalculateAndSet write the instalment, total repaid and interest into text views. The
 * mory flag, shared by the toggles, decides whether tenure counts years or months. The statistics
 * button repeats the check and calculation, then reads the new results back from the views and
 * sends them with the inputs to the Statistics screen.
 */
package com.ralnotec.loancalculator.emi.mortgage.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnotec.loancalculator.emi.mortgage.App;
import com.ralnotec.loancalculator.emi.mortgage.R;
import com.ralnotec.loancalculator.emi.mortgage.Statistics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class EMICalculationsActivity extends AppCompatActivity {
    TextView emiTitle, emiAmount, interestTitle, interestAmount, loanTitle, rateTitle, tenureTitle,
            tenureOptionsMonthly, tenureOptionsYearly, totalTitle, totalAmount;
    Button statsButton,btn_calculate;
    EditText loanInput, tenureInput, ratePercent;
    InterstitialAd mInterstitialAd;
    /**
     * True while tenure is read as years, false for months; it starts true to match the yearly
     * option highlighted in onCreate, and is sent on as TenureType through returnforMory.
     */
    boolean mory = true;
    /**
     * Mode flags where false marks the selected mode; onCreate clears at most one of them, and
     * while all three stay true the calculate button and tenure toggles do nothing.
     */
    boolean loan_bool=true;
    boolean interest_bool=true;
    boolean periods_bool=true;
    TextView txt_loan_b,txt_intrest_b,txt_loanperiod_b;

    /**
     * Creates a fresh interstitial on each call, replacing mInterstitialAd, and starts loading it
     * with the unit id from resources; onCreate calls it right after MobileAds.initialize.
     */
    public void InterstitialAdmob_Load() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ID));
        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_emicalculation);
        FirebaseAnalytics.getInstance(this);

        // EMI Firebase Analytics Start....

        Bundle bundle = new Bundle();
        // Logs a view-item analytics event naming the calculator, through the analytics instance
        // kept on the App object.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,"EMI Calculator");
        ((App) this.getApplication()).
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);


        //---> EMI Firebase Analytics End....
        txt_loan_b=findViewById(R.id.txt_loan_show);
        txt_intrest_b=findViewById(R.id.txt_intrest_show);
        txt_loanperiod_b=findViewById(R.id.txt_loanperiod_show);



        // Chooses the mode from the key1 extra. Loan and interest match anywhere in the text and
        // are checked in that order, so a value containing both selects loan, while period must
        // match exactly. A null value only shows a toast and leaves every flag true.
        String strtext = getIntent().getExtras().getString("key1");
        if(strtext == null){
            Toast.makeText(EMICalculationsActivity.this, "EMPTY  : "+strtext, Toast.LENGTH_SHORT).show();
        }else if(strtext.contains("loan")){
            txt_loan_b.setTextColor(Color.parseColor("#ffffff"));
            txt_loan_b.setBackground(getDrawable(R.drawable.button_design));
            loan_bool=false;
            interest_bool=true;
            periods_bool=true;
        }else if(strtext.contains("interest")){

            txt_intrest_b.setTextColor(Color.parseColor("#ffffff"));
            txt_intrest_b.setBackground(getDrawable(R.drawable.button_design));
            loan_bool=true;
            interest_bool=false;
            periods_bool=true;
        }else if(strtext.contentEquals("period")){
            txt_loanperiod_b.setTextColor(Color.parseColor("#ffffff"));
            txt_loanperiod_b.setBackground(getDrawable(R.drawable.button_design));
            loan_bool=true;
            interest_bool=true;
            periods_bool=false;
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("EMI Calculator");
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.home_gradient));

        MobileAds.initialize(this,
                getString(R.string.App_ID));
        InterstitialAdmob_Load();

        emiAmount = findViewById(R.id.EMIAmount);
        emiTitle = findViewById(R.id.EMITitle);

        interestTitle = findViewById(R.id.InterestTitle);
        interestAmount = findViewById(R.id.txt_InterestAmount_emi);

        totalTitle = findViewById(R.id.TotalTitle);
        totalAmount = findViewById(R.id.TotalAmount);

        loanInput = findViewById(R.id.LoanInput_emi);
        ratePercent = findViewById(R.id.RatePercent_emi);
        tenureInput = findViewById(R.id.TenureInput_emi);

        rateTitle = findViewById(R.id.RateTitle);
        tenureTitle = findViewById(R.id.TenureTitle);
        tenureOptionsYearly = findViewById(R.id.TenureOptionsYearly);
        tenureOptionsMonthly = findViewById(R.id.TenureOptionsMonthly);

        statsButton = findViewById(R.id.statsButton);
        btn_calculate=findViewById(R.id.caltotal_sum);


        // All three branches call the same method, so a click recalculates whenever any mode was
        // selected.
        btn_calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!loan_bool){
                    ftn_loan_call();
                }else if(!interest_bool){
                    ftn_loan_call();
                }else if(!periods_bool){
                    ftn_loan_call();
                }

            }
        });

        // Initial colours show yearly as selected, in line with mory starting true.
        tenureOptionsYearly.setTextColor(getResources().getColor(R.color.white));
        tenureOptionsMonthly.setTextColor(getResources().getColor(R.color.black));

        tenureOptionsYearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tenureOptionsYearly.setTextColor(getResources().getColor(R.color.white));
                tenureOptionsYearly.setBackgroundResource(R.drawable.button1_design);

                tenureOptionsMonthly.setTextColor(getResources().getColor(R.color.black));
                tenureOptionsMonthly.setBackgroundResource(R.drawable.button2_design);
                // Switching the unit recalculates at once, so the results follow the new tenure
                // unit, under the same mode gate as the calculate button.
                mory = true;
                if(!loan_bool){
                    ftn_loan_call();
                }else if(!interest_bool){
                    ftn_loan_call();
                }else if(!periods_bool){
                    ftn_loan_call();
                }
            }
        });

        tenureOptionsMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tenureOptionsMonthly.setTextColor(getResources().getColor(R.color.white));
                tenureOptionsMonthly.setBackgroundResource(R.drawable.button1_design);

                tenureOptionsYearly.setTextColor(getResources().getColor(R.color.black));
                tenureOptionsYearly.setBackgroundResource(R.drawable.button2_design);
                // From here on tenure counts months, so a tenure of 12 means 12 instalments rather
                // than 144.
                mory = false;
                if(!loan_bool){
                    ftn_loan_call();
                }else if(!interest_bool){
                    ftn_loan_call();
                }else if(!periods_bool){
                    ftn_loan_call();
                }
            }
        });

        statsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               String  loan_txt=loanInput.getText().toString();
               String  tenure_txt=tenureInput.getText().toString();
               String rate_txt=ratePercent.getText().toString();

                if (TextUtils.isEmpty(loan_txt)) {
                    loanInput.setError("Enter Loan Amount");
                    loanInput.requestFocus();
                } else if (TextUtils.isEmpty(tenure_txt)) {
                    tenureInput.setError("Enter Tenure");
                    tenureInput.requestFocus();
                }else if (TextUtils.isEmpty(rate_txt)) {
                    ratePercent.setError("Enter Rate% Amount");
                    ratePercent.requestFocus();
                }else{
                    // The calculation has to run before the extras are built, because EMI and
                    // Interest below are parsed back from the text views it fills; without it they
                    // would carry earlier or empty results.
                    CalculateAndSet(Integer.parseInt(loanInput.getText().toString().trim()), mory,
                            Integer.parseInt(tenureInput.getText().toString().trim()));
                    Intent intent = new Intent(EMICalculationsActivity.this, Statistics.class);
                    // Amount is sent as a float and Rate as the raw text, while Tenure is the
                    // whole-number tenure in the unit given by TenureType.
                    intent.putExtra("Amount", Float.parseFloat(loanInput.getText().toString()));
                    intent.putExtra("Rate", ratePercent.getText().toString());
                    intent.putExtra("Tenure", Integer.parseInt(tenureInput.getText().toString()));
                    intent.putExtra("Compounding", 0);
                    intent.putExtra("TenureType", returnforMory());
                    intent.putExtra("Calculation", 1);
                    intent.putExtra("EMI", Float.parseFloat(emiAmount.getText().toString()));
                    intent.putExtra("Interest", Float.parseFloat(interestAmount.getText().toString()));
                    startActivity(intent);
                }

            }
        });


    }



    /**
     * Validates in a fixed order, loan, then tenure, then rate, marking only the first empty field
     * with an error and focus. When all three are filled it recalculates, with loan and tenure
     * parsed as integers after trimming.
     */
    public void ftn_loan_call(){
        String  loan_txt=loanInput.getText().toString();
        String  tenure_txt=tenureInput.getText().toString();
        String rate_txt=ratePercent.getText().toString();

        if (TextUtils.isEmpty(loan_txt)) {
            loanInput.setError("Enter Loan Amount");
            loanInput.requestFocus();
        } else if (TextUtils.isEmpty(tenure_txt)) {
            tenureInput.setError("Enter Tenure");
            tenureInput.requestFocus();
        }else if (TextUtils.isEmpty(rate_txt)) {
            ratePercent.setError("Enter Rate% Amount");
            ratePercent.requestFocus();
        }else {
            CalculateAndSet(Integer.parseInt(loanInput.getText().toString().trim()), mory,
                    Integer.parseInt(tenureInput.getText().toString().trim()));
        }
    }

    /**
     * Runs the same checks and calculation as ftn_loan_call, preceded by a short toast.
     */
    public void ftn_Intrest_call(){
        Toast.makeText(this, "Loan...", Toast.LENGTH_SHORT).show();
        String  loan_txt=loanInput.getText().toString();
        String  tenure_txt=tenureInput.getText().toString();
        String rate_txt=ratePercent.getText().toString();

        if (TextUtils.isEmpty(loan_txt)) {
            loanInput.setError("Enter Loan Amount");
            loanInput.requestFocus();
        } else if (TextUtils.isEmpty(tenure_txt)) {
            tenureInput.setError("Enter Tenure");
            tenureInput.requestFocus();
        }else if (TextUtils.isEmpty(rate_txt)) {
            ratePercent.setError("Enter Rate% Amount");
            ratePercent.requestFocus();
        }else {
            CalculateAndSet(Integer.parseInt(loanInput.getText().toString().trim()), mory,
                    Integer.parseInt(tenureInput.getText().toString().trim()));
        }
    }

    // 1 when the tenure is given in years, 0 when in months
    public int returnforMory(){
        return mory?1:0;
    }

    // Tenure is in years when yearOrMonth is true, otherwise in months
    public void CalculateAndSet(double loanVar, boolean yearOrMonth,
                                int TenureVar) {
        // Turns the annual percentage into a monthly fraction, so 9 becomes 9 / 12 / 100 = 0.0075.
        double monthInterestRate = (Double.valueOf(ratePercent.getText().toString()) / 12) / 100;
        // Amortised instalment P·r·(1+r)^n / ((1+r)^n − 1), with n in months (years × 12 when
        // yearOrMonth is true). For example, 100000 at 12% for 1 year gives r = 0.01, n = 12 and
        // an EMI of about 8884.88. A zero rate would make this 0/0, so the loan is then spread
        // evenly over the n months.
        double emi = monthInterestRate == 0 ? loanVar / (yearOrMonth ? TenureVar * 12 : TenureVar)
                : (loanVar * monthInterestRate *
                Math.pow(1 + monthInterestRate, (yearOrMonth ? TenureVar * 12 : TenureVar)))
                / (Math.pow(1 + monthInterestRate, (yearOrMonth ? TenureVar * 12 : TenureVar)) - 1);
        // The EMI is shown rounded, but the total uses the unrounded EMI times n: with the 8884.88
        // example the total is 106619, not 8885 × 12 = 106620.
        emiAmount.setText(""+ Math.round(emi));
        totalAmount.setText(""+ Math.round(emi * (yearOrMonth ? TenureVar * 12 : TenureVar)));
        // Interest is that rounded total minus the loan text parsed again as an integer, so 106619
        // − 100000 gives 6619.
        interestAmount.setText(""+(Math.round(emi * (yearOrMonth ? TenureVar * 12 : TenureVar)) - Integer.parseInt(loanInput.getText().toString())));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like back, and returning true reports the navigation as
        // handled.
        onBackPressed();
        return true;
    }
}
