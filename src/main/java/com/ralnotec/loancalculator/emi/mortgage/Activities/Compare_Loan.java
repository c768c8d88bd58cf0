/*
 * Compares two loans side by side. For each loan it reads the amount, the yearly rate and the
 * tenure, then writes the rounded monthly instalment, the total payable and the total interest
 * into text views. Loan 1 is handled by CalculateAndSet, the mory flag and the views ending in 1;
 * loan 2 is handled by mirror code using CalculateAndSet_2, mory2 and the views ending in 2. The
 * year and month toggles change a loan's unit flag and recompute that loan at once, and the
 * calculate button recomputes both loans. The details button recomputes both, reads the displayed
 * results back as text and passes them to Compare_loan_details; reset and details first show an
 * interstitial ad when one has finished loading, and the action then runs when the ad is closed.
 */
package com.ralnotec.loancalculator.emi.mortgage.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnotec.loancalculator.emi.mortgage.App;
import com.ralnotec.loancalculator.emi.mortgage.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Compare_Loan extends AppCompatActivity {
  Button btn_reset, statsButton, txt_details;
  /**
   * loan_txt*_set shows the rounded monthly instalment, Grosstotal_txt*_set the total payable and
   * intrest_txt*_set the total interest; the details handler reads its values back from these
   * views.
   */
  TextView txt_year_1, txt_year_2, intrest_txt2_set, intrest_txt1_set, txt_month_1, txt_month_2, loan_txt1_set, Grosstotal_txt1_set, loan_txt2_set, Grosstotal_txt2_set;
  EditText edt_loan_amount1, edt_interest1, edt_tenure1, edt_loan_amount2, edt_interest2, edt_tenure2;
  InterstitialAd mInterstitialAd;
  /**
   * Raw input text is copied here once both forms pass validation; of these fields, only Loan1 is
   * parsed afterwards, as the first loan's amount.
   */
  String Loan1, tenure1, interest1, Loan2, tenure2, interest2;
  /**
   * One Bundle is kept for the activity's lifetime; every details launch writes the same six keys
   * into it, so earlier values are replaced rather than accumulated.
   */
  Bundle b = new Bundle();
  Button btn_calculate1;
  // true when the tenure is given in years, false when in months
  boolean mory = true;
  /**
   * This flag does the same job for loan 2. Both flags start true, which matches the initial white
   * year labels set further down.
   */
  boolean mory2 = true;

  /**
   * Each call builds a fresh InterstitialAd and replaces the field, so a listener attached to the
   * previous object is not carried over to the new one.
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
    setContentView(R.layout.activity_compare__loan);
    //analytics
    FirebaseAnalytics.getInstance(this);

    // The event is logged through the App's shared analytics instance, not through the instance
    // returned on the line above.
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Compare Loan");

    (((App) getApplication()).mFirebaseAnalytics).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    //Admob
    MobileAds.initialize(this, getString(R.string.App_ID));
    // The first ad starts loading now; until loading completes, isLoaded() is false and the reset
    // and details handlers go straight to their action without an ad.
    InterstitialAdmob_Load();


    txt_month_1 = findViewById(R.id.TenureOptionsMonthly1);
    txt_year_1 = findViewById(R.id.TenureOptionsYearly1);
    txt_month_2 = findViewById(R.id.TenureOptionsMonthly2);
    txt_year_2 = findViewById(R.id.TenureOptionsYearly2);

    edt_loan_amount1 = findViewById(R.id.LoanInput_1);
    edt_interest1 = findViewById(R.id.RatePercent_1);
    edt_tenure1 = findViewById(R.id.TenureInput1);

    edt_loan_amount2 = findViewById(R.id.LoanInput2);
    edt_interest2 = findViewById(R.id.RatePercent2);
    edt_tenure2 = findViewById(R.id.TenureInput2);

    loan_txt1_set = findViewById(R.id.loan_txt1);
    intrest_txt1_set = findViewById(R.id.intrest_txt1);
    Grosstotal_txt1_set = findViewById(R.id.Grosstotal_txt1);

    loan_txt2_set = findViewById(R.id.loan_txt2);
    intrest_txt2_set = findViewById(R.id.intrest_txt2);
    Grosstotal_txt2_set = findViewById(R.id.Grosstotal_txt2);

    btn_reset = findViewById(R.id.btn_reset);


    // Reset asks for confirmation. Yes starts a new Compare_Loan and finishes this one, which
    // clears all six inputs and returns both unit flags to years.
    btn_reset.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new AlertDialog.Builder(Compare_Loan.this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle("Are you sure want to RESET")

            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {

                // When an ad is ready, the restart is moved into onAdClosed, so it runs only after
                // the user dismisses the ad.
                if (mInterstitialAd.isLoaded()) {
                  mInterstitialAd.show();
                  mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                      // Load the next interstitial.
                      mInterstitialAd.loadAd(new AdRequest.Builder().build());
                      Intent intent = new Intent(Compare_Loan.this, Compare_Loan.class);
                      startActivity(intent);
                      finish();
                      InterstitialAdmob_Load();

                    }
                  });
                } else {
                  Intent intent = new Intent(Compare_Loan.this, Compare_Loan.class);
                  startActivity(intent);
                  finish();
                  InterstitialAdmob_Load();

                }

              }
            })
            .setNegativeButton("No", new DialogInterface.OnClickListener() {
              // No does nothing extra; the dialog closes itself and every field keeps its value.
              @Override
              public void onClick(DialogInterface dialog, int which) {

              }
            })
            .show();
      }


    });

    txt_details = findViewById(R.id.txt_details);
    // The details button validates loan 1's amount, tenure and rate, then the same for loan 2; the
    // first empty field gets an error and focus, and nothing further happens.
    txt_details.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        final String loanamt_1 = edt_loan_amount1.getText().toString();
        String tenure_1 = edt_tenure1.getText().toString();
        String interest_1 = edt_interest1.getText().toString();
        // Only emptiness is checked. Amounts and tenures are later parsed with Integer.parseInt,
        // which throws NumberFormatException on text such as 12.5, and the rate is parsed with
        // Double.valueOf.
        if (TextUtils.isEmpty(loanamt_1)) {
          edt_loan_amount1.setError("Enter Loan Amount");
          edt_loan_amount1.requestFocus();
          return;
        } else if (TextUtils.isEmpty(tenure_1)) {
          edt_tenure1.setError("Enter Tenure");
          edt_tenure1.requestFocus();
          return;
        } else if (TextUtils.isEmpty(interest_1)) {
          edt_interest1.setError("Enter Rate% Amount");
          edt_interest1.requestFocus();
          return;
        }

        final String loanamt_2 = edt_loan_amount2.getText().toString();
        String tenure_2 = edt_tenure2.getText().toString();
        String interest_2 = edt_interest2.getText().toString();
        if (TextUtils.isEmpty(loanamt_2)) {
          edt_loan_amount2.setError("Enter Loan Amount");
          edt_loan_amount2.requestFocus();
          return;
        } else if (TextUtils.isEmpty(tenure_2)) {
          edt_tenure2.setError("Enter Tenure");
          edt_tenure2.requestFocus();
          return;
        } else if (TextUtils.isEmpty(interest_2)) {
          edt_interest2.setError("Enter Rate% Amount");
          edt_interest2.requestFocus();
          return;
        } else {
          Loan1 = edt_loan_amount1.getText().toString();
          interest1 = edt_interest1.getText().toString();
          tenure1 = edt_tenure1.getText().toString();

          Loan2 = edt_loan_amount2.getText().toString();
          interest2 = edt_interest2.getText().toString();
          tenure2 = edt_tenure2.getText().toString();

          // Both loans are recomputed first, so the result views hold values for the current
          // inputs and unit flags before they are read on the next lines.
          CalculateAndSet(Integer.parseInt(Loan1), mory, Integer.parseInt(edt_tenure1.getText().toString().trim()));
          CalculateAndSet_2(Integer.parseInt(loanamt_2.trim()), mory2, Integer.parseInt(tenure_2.trim()));

          // Results are read back as the displayed strings, so the details screen receives rounded
          // whole numbers as text rather than doubles.
          final String EMI1 = String.valueOf(loan_txt1_set.getText());
          final String EMI2 = String.valueOf(loan_txt2_set.getText());

          final String INTEREST1 = String.valueOf(intrest_txt1_set.getText());
          final String INTEREST2 = String.valueOf(intrest_txt2_set.getText());

          final String total_payable1 = String.valueOf(Grosstotal_txt1_set.getText());
          final String total_payable2 = String.valueOf(Grosstotal_txt2_set.getText());

          // The same ad gating as reset applies here, but this screen is not finished, so the user
          // can come back to it from the details screen.
          if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
              @Override
              public void onAdClosed() {
                //Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The keys emi1, emi2, interest1, interest2, tp1 and tp2 carry instalment,
                // interest and total payable for each loan.
                Intent intent = new Intent(Compare_Loan.this, Compare_loan_details.class);
                b.putString("emi1", EMI1);
                b.putString("emi2", EMI2);
                b.putString("interest1", INTEREST1);
                b.putString("interest2", INTEREST2);
                b.putString("tp1", total_payable1);
                b.putString("tp2", total_payable2);
                intent.putExtras(b);
                startActivity(intent);
                InterstitialAdmob_Load();

              }
            });
          } else {
            Intent intent = new Intent(Compare_Loan.this, Compare_loan_details.class);
            b.putString("emi1", EMI1);
            b.putString("emi2", EMI2);
            b.putString("interest1", INTEREST1);
            b.putString("interest2", INTEREST2);
            b.putString("tp1", total_payable1);
            b.putString("tp2", total_payable2);
            intent.putExtras(b);
            startActivity(intent);
            InterstitialAdmob_Load();

          }
        }


      }
    });

    btn_calculate1 = findViewById(R.id.caltotal_sum1);

    // The calculate button uses the same validation as details, then recomputes both loans in
    // place without leaving the screen.
    btn_calculate1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        final String loanamt_1 = edt_loan_amount1.getText().toString();
        String tenure_1 = edt_tenure1.getText().toString();
        String interest_1 = edt_interest1.getText().toString();
        if (TextUtils.isEmpty(loanamt_1)) {
          edt_loan_amount1.setError("Enter Loan Amount");
          edt_loan_amount1.requestFocus();
          return;
        } else if (TextUtils.isEmpty(tenure_1)) {
          edt_tenure1.setError("Enter Tenure");
          edt_tenure1.requestFocus();
          return;
        } else if (TextUtils.isEmpty(interest_1)) {
          edt_interest1.setError("Enter Rate% Amount");
          edt_interest1.requestFocus();
          return;
        }

        final String loanamt_2 = edt_loan_amount2.getText().toString();
        String tenure_2 = edt_tenure2.getText().toString();
        String interest_2 = edt_interest2.getText().toString();
        if (TextUtils.isEmpty(loanamt_2)) {
          edt_loan_amount2.setError("Enter Loan Amount");
          edt_loan_amount2.requestFocus();
          return;
        } else if (TextUtils.isEmpty(tenure_2)) {
          edt_tenure2.setError("Enter Tenure");
          edt_tenure2.requestFocus();
          return;
        } else if (TextUtils.isEmpty(interest_2)) {
          edt_interest2.setError("Enter Rate% Amount");
          edt_interest2.requestFocus();
          return;
        } else {

          Loan1 = edt_loan_amount1.getText().toString();
          interest1 = edt_interest1.getText().toString();
          tenure1 = edt_tenure1.getText().toString();

          Loan2 = edt_loan_amount2.getText().toString();
          interest2 = edt_interest2.getText().toString();
          tenure2 = edt_tenure2.getText().toString();


          // Both branches make the same call; each flag is set to the value it already has, so the
          // unit chosen by the toggles is unchanged.
          if (mory) {
            mory = true;
            CalculateAndSet(Integer.parseInt(Loan1), mory, Integer.parseInt(edt_tenure1.getText().toString().trim()));
          } else {

            mory = false;
            CalculateAndSet(Integer.parseInt(Loan1), mory, Integer.parseInt(edt_tenure1.getText().toString().trim()));
          }

          if (mory2) {
            mory2 = true;
            CalculateAndSet_2(Integer.parseInt(loanamt_2.trim()), mory2, Integer.parseInt(tenure_2.trim()));
          } else {
            mory2 = false;
            CalculateAndSet_2(Integer.parseInt(loanamt_2.trim()), mory2, Integer.parseInt(tenure_2.trim()));
          }

        }


      }
    });

    // Years start highlighted, which agrees with mory starting true; the toggles below swap colour
    // and background to show the current unit.
    txt_year_1.setTextColor(getResources().getColor(R.color.white));
    txt_month_1.setTextColor(getResources().getColor(R.color.black));

    // The unit flag is changed before validation, so picking years takes effect even when loan 1's
    // fields are incomplete; a recompute happens only once all three fields are filled.
    txt_year_1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        txt_year_1.setTextColor(getResources().getColor(R.color.white));
        txt_year_1.setBackgroundResource(R.drawable.button1_design);
        txt_month_1.setTextColor(getResources().getColor(R.color.black));
        txt_month_1.setBackgroundResource(R.drawable.button2_design);
        mory = true;

        final String loanamt_1 = edt_loan_amount1.getText().toString();
        String tenure_1 = edt_tenure1.getText().toString();
        String interest_1 = edt_interest1.getText().toString();
        if (TextUtils.isEmpty(loanamt_1)) {
          edt_loan_amount1.setError("Enter Loan Amount");
          edt_loan_amount1.requestFocus();
          return;
        } else if (TextUtils.isEmpty(tenure_1)) {
          edt_tenure1.setError("Enter Tenure");
          edt_tenure1.requestFocus();
          return;
        } else if (TextUtils.isEmpty(interest_1)) {
          edt_interest1.setError("Enter Rate% Amount");
          edt_interest1.requestFocus();
          return;
        }

        CalculateAndSet(Integer.parseInt(loanamt_1.trim()), mory, Integer.parseInt(tenure_1.trim()));


      }
    });
    // Months mode passes the tenure through unchanged, so typing 60 here means 60 instalments.
    txt_month_1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        txt_month_1.setTextColor(getResources().getColor(R.color.white));
        txt_month_1.setBackgroundResource(R.drawable.button1_design);
        txt_year_1.setTextColor(getResources().getColor(R.color.black));
        txt_year_1.setBackgroundResource(R.drawable.button2_design);
        mory = false;

        final String loanamt_1 = edt_loan_amount1.getText().toString();
        String tenure_1 = edt_tenure1.getText().toString();
        String interest_1 = edt_interest1.getText().toString();
        if (TextUtils.isEmpty(loanamt_1)) {
          edt_loan_amount1.setError("Enter Loan Amount");
          edt_loan_amount1.requestFocus();
          return;
        } else if (TextUtils.isEmpty(tenure_1)) {
          edt_tenure1.setError("Enter Tenure");
          edt_tenure1.requestFocus();
          return;
        } else if (TextUtils.isEmpty(interest_1)) {
          edt_interest1.setError("Enter Rate% Amount");
          edt_interest1.requestFocus();
          return;
        }
        CalculateAndSet(Integer.parseInt(loanamt_1.trim()), mory, Integer.parseInt(tenure_1.trim()));
      }
    });

    txt_year_2.setTextColor(getResources().getColor(R.color.white));
    txt_month_2.setTextColor(getResources().getColor(R.color.black));

    // Loan 2's toggles copy loan 1's logic but touch only mory2, loan 2's inputs and
    // CalculateAndSet_2, so the two loans can use different units.
    txt_year_2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        txt_year_2.setTextColor(getResources().getColor(R.color.white));
        txt_year_2.setBackgroundResource(R.drawable.button1_design);
        txt_month_2.setTextColor(getResources().getColor(R.color.black));
        txt_month_2.setBackgroundResource(R.drawable.button2_design);
        mory2 = true;

        final String loanamt_2 = edt_loan_amount2.getText().toString();
        String tenure_2 = edt_tenure2.getText().toString();
        String interest_2 = edt_interest2.getText().toString();
        if (TextUtils.isEmpty(loanamt_2)) {
          edt_loan_amount2.setError("Enter Loan Amount");
          edt_loan_amount2.requestFocus();
          return;
        } else if (TextUtils.isEmpty(tenure_2)) {
          edt_tenure2.setError("Enter Tenure");
          edt_tenure2.requestFocus();
          return;
        } else if (TextUtils.isEmpty(interest_2)) {
          edt_interest2.setError("Enter Rate% Amount");
          edt_interest2.requestFocus();
          return;
        }

        CalculateAndSet_2(Integer.parseInt(loanamt_2.trim()), mory2, Integer.parseInt(tenure_2.trim()));

      }

    });

    // Picking months for loan 2 sets mory2 false and, if loan 2's fields are filled, recomputes
    // only loan 2.
    txt_month_2.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        txt_month_2.setTextColor(getResources().getColor(R.color.white));
        txt_month_2.setBackgroundResource(R.drawable.button1_design);
        txt_year_2.setTextColor(getResources().getColor(R.color.black));
        txt_year_2.setBackgroundResource(R.drawable.button2_design);
        mory2 = false;

        final String loanamt_2 = edt_loan_amount2.getText().toString();
        String tenure_2 = edt_tenure2.getText().toString();
        String interest_2 = edt_interest2.getText().toString();
        if (TextUtils.isEmpty(loanamt_2)) {
          edt_loan_amount2.setError("Enter Loan Amount");
          edt_loan_amount2.requestFocus();
          return;
        } else if (TextUtils.isEmpty(tenure_2)) {
          edt_tenure2.setError("Enter Tenure");
          edt_tenure2.requestFocus();
          return;
        } else if (TextUtils.isEmpty(interest_2)) {
          edt_interest2.setError("Enter Rate% Amount");
          edt_interest2.requestFocus();
          return;
        }

        CalculateAndSet_2(Integer.parseInt(loanamt_2.trim()), mory2, Integer.parseInt(tenure_2.trim()));
      }

    });
  }

  /**
   * The mory parameter shadows the field of the same name, and the rate is read straight from
   * edt_interest1 rather than passed in. Dividing the yearly percentage by 12 and then by 100
   * gives the monthly fraction, so 12 becomes 0.01.
   */
  public void CalculateAndSet(double loanamt, boolean mory, int tenure) {
    double rateInterest = Double.valueOf(edt_interest1.getText().toString()) / 12 / 100;
    double result = 1 + rateInterest;
    double principal = loanamt;
    double time = 0.0;
    if (mory) {
      // Years are turned into months in int arithmetic, so 5 years gives n = 60.
      time = tenure * 12;

    } else {
      // Months mode uses the tenure as the number of instalments as given.
      time = tenure;
    }
    // Standard EMI formula P*r*(1+r)^n / ((1+r)^n - 1). For 100000 at 12% over 1 year: r = 0.01, n
    // = 12, (1.01)^12 ≈ 1.126825, so EMI ≈ 100000 * 0.01 * 1.126825 / 0.126825 ≈ 8884.88, shown as
    // 8885. At a zero rate this would be 0 / 0, so the loan is then spread evenly over the months.
    double emi = rateInterest == 0 ? principal / time
        : principal * rateInterest * (Math.pow(result, time)) / ((Math.pow(result, time) - 1));
    // Math.round returns a long rounded half up, so an EMI of 8884.88 is shown as 8885.
    loan_txt1_set.setText("" + (Math.round(emi)));

    // The total uses the unrounded EMI: 8884.88 × 12 = 106618.56, shown as 106619, not 8885 × 12 =
    // 106620. A tenure of 0 makes the formula divide by zero, and the infinite double rounds to
    // Long.MAX_VALUE.
    Grosstotal_txt1_set.setText("" + (Math.round(emi * time)));
    // Interest is the rounded total minus the amount parsed again from the field, for example
    // 106619 − 100000 = 6619; at a zero rate it comes out as 0.
    intrest_txt1_set.setText("" + (Math.round(emi * time) - (Integer.parseInt(edt_loan_amount1.getText().toString()))));
  }

  /**
   * This works like CalculateAndSet but reads edt_interest2 and edt_loan_amount2 and writes loan
   * 2's views; the mory2 parameter shadows the field.
   */
  public void CalculateAndSet_2(double loanamt_2, boolean mory2, int tenure_2) {
    double rateInterest_2 = Double.valueOf(edt_interest2.getText().toString()) / 12 / 100;
    double result_2 = 1 + rateInterest_2;
    double principal_2 = loanamt_2;
    double time_2 = 0.0;
    if (mory2) {
      // As for loan 1, years become months in int arithmetic, so 3 years gives 36 instalments.
      time_2 = tenure_2 * 12;

    } else {
      time_2 = tenure_2;
    }
    // The zero-rate branch avoids the 0/0 that the formula would give; for example, 60000 over 12
    // months at 0% comes out as 5000 a month.
    double emi_2 = rateInterest_2 == 0 ? principal_2 / time_2
        : principal_2 * rateInterest_2 * (Math.pow(result_2, time_2)) / ((Math.pow(result_2, time_2) - 1));
    loan_txt2_set.setText("" + (Math.round(emi_2)));

    Grosstotal_txt2_set.setText("" + (Math.round(emi_2 * time_2)));
    // As for loan 1, interest is the rounded total minus the re-parsed amount, so it reflects
    // rounding of the total and not of the monthly figure.
    intrest_txt2_set.setText("" + (Math.round(emi_2 * time_2) - Integer.parseInt(edt_loan_amount2.getText().toString())));
  }

}
