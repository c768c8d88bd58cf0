/*
 * Drives the SIP, GST and FD screens through Screens: it types figures into their fields, clicks,
 * then reads the result views or the Intent a Stats button queues. Each test pins exact rounded
 * outputs, so a change to a formula, to rounding or to an extra key fails an assertEquals.
 */
package com.ralnotec.loancalculator.emi.mortgage;

import static com.ralnotec.loancalculator.emi.mortgage.Screens.click;
import static com.ralnotec.loancalculator.emi.mortgage.Screens.start;
import static com.ralnotec.loancalculator.emi.mortgage.Screens.text;
import static com.ralnotec.loancalculator.emi.mortgage.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ralnotec.loancalculator.emi.mortgage.Activities.FDCalculationsActivity;
import com.ralnotec.loancalculator.emi.mortgage.Activities.GSTCalculator;
import com.ralnotec.loancalculator.emi.mortgage.Activities.SIPCalculationsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SIP, GST and FD faults, and the jobs of those screens. */
@RunWith(RobolectricTestRunner.class)
public class CalculationFaultsTest {

    @Test
    public void sipCompoundsEachDepositMonthlyAndStatsHandsItOn() {
        SIPCalculationsActivity sip = start(SIPCalculationsActivity.class);
        type(sip, R.id.DepositInput, "1000");
        type(sip, R.id.RatePercent_sip, "12");
        type(sip, R.id.TenureInput, "12");
        click(sip, R.id.caltotal_sum_SIP);
        // Twelve deposits of 1000 total 12000, so the 809 interest is 12809 minus 12000.
        assertEquals("12809", text(sip, R.id.MVAmount));
        assertEquals("809", text(sip, R.id.InterestAmount_sip));

        Intent stats = click(sip, R.id.statsButton_SIP);
        assertEquals(Statistics.class.getName(), stats.getComponent().getClassName());
        // 4 marks SIP. Statistics treats only 1 as EMI and reads "MV" for every other code.
        assertEquals(4, stats.getIntExtra("Calculation", 0));
        assertEquals(12809f, stats.getFloatExtra("MV", 0), 0);
        assertEquals(809f, stats.getFloatExtra("Interest", 0), 0);
    }

    @Test
    public void gstShowsExactTaxAndGrossWithoutOverflow() {
        GSTCalculator gst = start(GSTCalculator.class);
        type(gst, R.id.GSTInput, "999");
        type(gst, R.id.GSTRatePercent, "18");
        // This screen's statsButton fills the result views in place, and no started screen is
        // checked. 999 at 18% gives 179.82 tax and 1178.82 gross.
        click(gst, R.id.statsButton);
        assertEquals("999", text(gst, R.id.Net_Amount));
        assertEquals("179.82", text(gst, R.id.Interest_Amount_gst));
        assertEquals("1178.82", text(gst, R.id.GSTAmount));

        // 100000000 × 28 is 2800000000, beyond the int maximum of 2147483647, so this checks that
        // the tax and gross come out unwrapped.
        type(gst, R.id.GSTInput, "100000000");
        type(gst, R.id.GSTRatePercent, "28");
        click(gst, R.id.statsButton);
        assertEquals("28000000.00", text(gst, R.id.Interest_Amount_gst));
        assertEquals("128000000.00", text(gst, R.id.GSTAmount));
    }

    @Test
    public void fdStatsCalculatesBeforeHandingOn() {
        FDCalculationsActivity fd = start(FDCalculationsActivity.class);
        type(fd, R.id.DepositInput, "10000");
        type(fd, R.id.RatePercent_fd, "8");
        type(fd, R.id.TenureInput, "2");

        // No calculate click comes first, yet the extras carry results, so the Stats button
        // calculates by itself. 11729 matches 10000 at 8% compounded monthly for two years, and
        // TenureType 1 means years.
        Intent stats = click(fd, R.id.statsButton_fd);
        assertEquals(Statistics.class.getName(), stats.getComponent().getClassName());
        assertEquals(2, stats.getIntExtra("Calculation", 0));
        // Monthly, as the compounding spinner shows when the screen opens.
        assertEquals(1, stats.getIntExtra("Compounding", 0));
        assertEquals(1, stats.getIntExtra("TenureType", 0));
        assertEquals(11729f, stats.getFloatExtra("MV", 0), 0);
        assertEquals(1729f, stats.getFloatExtra("Interest", 0), 0);

        type(fd, R.id.TenureInput, "3");
        stats = click(fd, R.id.statsButton_fd);
        assertEquals(12702f, stats.getFloatExtra("MV", 0), 0);
    }
}
