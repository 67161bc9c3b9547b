/*
 * Robolectric tests drive the My Account screen and the screens it opens, checking both the
 * rendered text and the accounting data held by a ClubServer that is started per test. screen()
 * returns the fragment in the main content frame, and tab() returns the child fragment inside it,
 * so assertions can name the active screen or tab rather than rely on text alone. The instruments
 * and balance helpers count and sum over the server's accounting data, which confirms that saves
 * and payments reached the server. Some tests edit that data before or during a run, such as
 * adding a folio or emptying the bank account types, to steer what the app loads next.
 */
package com.normevo.greyocc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.normevo.greyocc.activities.MainActivity;
import com.normevo.greyocc.fragments.PdfPageFragment;
import com.normevo.greyocc.fragments.statements.AddNewCreditCardFragment;
import com.normevo.greyocc.fragments.statements.CreateNewACHEFTFragment;
import com.normevo.greyocc.fragments.statements.MessagesDetailsFragment;
import com.normevo.greyocc.fragments.statements.MonthStatementFragment;
import com.normevo.greyocc.fragments.statements.SurchargeDetailsFragment;
import com.normevo.greyocc.fragments.statements.TransactionDetailsFragment;
import com.normevo.greyocc.fragments.statements.creditbook.MemberCreditBookFragment;
import com.normevo.greyocc.fragments.statements.PayStatementFragment;
import com.normevo.greyocc.fragments.statements.RecentStatementFragment;
import com.normevo.greyocc.fragments.user.MyAccountsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import clubserver.ClubServer;

/**
 * My Account as John Carter (1001) of Cedar Ridge: recent activity, monthly statements,
 * transaction details, credit books, and paying with a saved or a new card or bank account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StatementsTest {

    /**
     * Started before and stopped after each test; accounting() reads its live data.
     */
    private ClubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Signs in and opens My Account from the side menu. */
    private AppDriver myAccount() {
        // Signs in as member number 1001, whose transactions carry member id 501 in balance().
        AppDriver app = AppDriver.signedIn("1001", "golf123");
        app.click("iconLeft").click("My Account");
        assertTrue(app.screenText(), screen(app) instanceof MyAccountsFragment);
        return app;
    }

    private static Fragment screen(AppDriver app) {
        // The fragment in the activity's content_frame is the top-level screen, such as My
        // Account, a detail screen or the PDF viewer.
        return ((MainActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static Fragment tab(AppDriver app) {
        // Looks inside the current screen's child fragment manager, so it only gives a tab while
        // My Account is the top screen.
        return screen(app).getChildFragmentManager().findFragmentById(R.id.frame_child_content);
    }

    private JsonNode accounting() {
        // Reads the accounting section of the first club in the server data.
        return server.getData().clubs().get(0).path("accounting");
    }

    @Test
    public void myAccountOpensOnTheStatementsTabAndSwitchesTabs() {
        AppDriver app = myAccount();
        assertTrue(tab(app) instanceof MonthStatementFragment);
        // Each tab header swaps the child fragment in frame_child_content, which tab() then
        // reports.
        app.click("txtRecentTab");
        assertTrue(tab(app) instanceof RecentStatementFragment);
        String screen = app.screenText();
        assertTrue(screen, screen.contains("RECENT CHARGES"));
        app.click("txtPayTab");
        assertTrue(tab(app) instanceof PayStatementFragment);
    }

    /**
     * Counts stored payment instruments of one type; the tests use 1 for cards and 2 for bank
     * accounts.
     */
    private int instruments(int typeId) {
        int count = 0;
        for (JsonNode instrument : accounting().path("paymentInstruments")) {
            count += instrument.path("typeId").asInt() == typeId ? 1 : 0;
        }
        return count;
    }

    private double balance(int arAccountTypeId) {
        double balance = 0;
        for (JsonNode transaction : accounting().path("transactions")) {
            // Only member 501's rows of the given AR account type are summed, so other members and
            // other account types are ignored.
            if (transaction.path("memberId").asInt() == 501 && transaction.path("arAccountTypeId").asInt() == arAccountTypeId) {
                balance += transaction.path("amount").asDouble();
            }
        }
        // Rounds the double sum to cents so that float drift does not upset exact comparisons: for
        // example, 799.9999999 becomes 80000 hundredths and then 800.0.
        return Math.round(balance * 100) / 100.0;
    }

    @Test
    public void recentActivityShowsChargesMinimumsAndCreditBooks() {
        AppDriver app = myAccount().click("txtRecentTab");
        String screen = app.screenText();
        assertTrue(screen, screen.contains("RECENT CHARGES"));
        assertTrue(screen, screen.contains("Grill Room Check #1003"));
        assertTrue(screen, screen.contains("Range Balls Credit"));
        assertTrue("the amount due is the sum of the transactions: " + screen, screen.contains("1,001"));
        RecyclerView rows = (RecyclerView) app.view("listData");
        // The RecyclerView only binds rows near the visible ones, so it is scrolled to the last
        // item for the minimum rows to appear in the screen text.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        screen = app.settle().screenText();
        assertTrue(screen, screen.contains("Member Minimum"));
        assertTrue(screen, screen.contains("Food & Beverage Minimum"));
        // The two figures add up to the minimum: 741.05 spent plus 258.95 left gives 1,000.
        assertTrue("spent on F&B this quarter: " + screen, screen.contains("$741.05"));
        assertTrue("left of the $1,000 minimum: " + screen, screen.contains("$258.95"));

        // The credit book link opens a screen that lists the member's books together with the
        // spouse's books.
        app.click("Credit Book Details");
        assertTrue(app.screenText(), screen(app) instanceof MemberCreditBookFragment);
        screen = app.screenText();
        assertTrue(screen, screen.contains("Pro Shop Credit"));
        assertTrue("the spouse's book too: " + screen, screen.contains("Spa Gift Credit"));
    }

    @Test
    public void monthlyStatementsGoMonthByMonthAndShowTheirMessages() throws Exception {
        AppDriver app = myAccount();
        // The statements tab opens on the latest month, and its label is the fixed text compared
        // here.
        assertEquals("Nov 2026", ((TextView) app.view("txtCurrentDate")).getText().toString());
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Terrace Check #1002"));
        assertTrue(screen, screen.contains("Locker Rental"));
        assertTrue(screen, screen.contains("Grand Total"));

        // The right icon renders the current statement as a PDF in the app's cache directory,
        // named after the statement's closing day.
        app.click("iconRightButton");
        assertTrue("the statement opens as a document: " + app.screenText(), screen(app) instanceof PdfPageFragment);
        File pdf = new File(app.current().getCacheDir(), "statement-11-30-2026.pdf");
        // ISO-8859-1 maps every byte to one character, so the binary PDF can be searched for its
        // header and for plain text without decoding errors.
        String document = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(document, document.startsWith("%PDF") && document.contains("Terrace Check #1002"));

        // Back returns to My Account, and the previous-month arrow reloads the list for that
        // month.
        app.back().click("txtPreviousDate");
        assertEquals("Oct 2026", ((TextView) app.view("txtCurrentDate")).getText().toString());
        screen = app.screenText();
        assertTrue(screen, screen.contains("Anniversary Dinner Folio"));
        assertTrue("November's rows are gone: " + screen, !screen.contains("Terrace Check #1002"));
        // The next-month arrow returns to the latest statement, whose messages link opens the
        // message detail.
        app.click("txtNextDate").click("Important messages");
        assertTrue(app.screenText(), screen(app) instanceof MessagesDetailsFragment);
        assertTrue(app.screenText(), app.screenText().contains("The clubhouse closes at 3 PM on December 24."));
    }

    @Test
    public void aTransactionOpensItsDetail() {
        // Each recent row opens a detail screen whose title depends on the kind of transaction:
        // check, adjustment or charge.
        AppDriver app = myAccount().click("txtRecentTab").click("Grill Room Check #1003");
        assertTrue(app.screenText(), screen(app) instanceof TransactionDetailsFragment);
        assertEquals("Check Detail", title(app));
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Cedar Burger"));
        assertTrue(screen, screen.contains("Grill Room"));

        app.back().click("Range Balls Credit");
        assertEquals("Adjustment Detail", title(app));
        assertTrue(app.screenText(), app.screenText().contains("Range Balls Credit"));
        app.back().click("Monthly Dues");
        assertEquals("Charge Detail", title(app));
        assertTrue(app.screenText(), app.screenText().contains("Monthly Dues - Full Golf"));

        // An automated charge is sent and shown as an adjustment.
        app.back().click("txtStatementsTab").click("Locker Rental");
        assertEquals("Adjustment Detail", title(app));
        assertTrue(app.screenText(), app.screenText().contains("Locker Rental"));
        // The function's second folio, its bar tab, is shown with the first.
        ((ArrayNode) accounting().path("functions").get(0).path("folios")).addObject()
                .putArray("folioCharges").addObject().put("chargeDate", "10/18/2026").put("chargeCode", "Open Bar").put("chargeAmount", "120.00");
        // Function rows belong to the previous month's statement, so the month is changed before
        // the folio row is opened.
        app.back().click("txtPreviousDate").click("Anniversary Dinner Folio");
        assertEquals("Function Charge Detail", title(app));
        screen = app.screenText();
        assertTrue(screen, screen.contains("Dinner for 20") && screen.contains("Open Bar"));
        assertTrue(screen, screen.contains("Carter Anniversary Dinner"));
        app.back().click("txtPreviousDate").click("Anniversary Dinner Deposit");
        assertEquals("Function Deposit Detail", title(app));
    }

    private static String title(AppDriver app) {
        return ((TextView) app.view("txtTitle")).getText().toString();
    }

    @Test
    public void payingWithTheSavedCardAddsTheSurchargeAndLowersTheBalance() {
        AppDriver app = myAccount().click("txtPayTab");
        // The pay tab starts with the default saved card selected.
        assertEquals("the default card", "Visa ending 1111", ((TextView) app.view("txtInfo")).getText().toString());
        app.type("txtPaymentAmt", "100").type("txtSecurityCode", "123");
        // The Food & Beverage row is prefilled only when the payment properties come before the due payments.
        ((TextView) ((ViewGroup) app.view("linParentList")).getChildAt(1).findViewById(R.id.txtPaymentAmt)).setText("101.05");
        app.click("txtMakePayment");
        // The total to pay sums both rows: 100 plus 101.05 gives 201.05.
        assertTrue(app.screenText(), app.screenText().contains("201.05"));
        // Confirming the total leads to the surcharge screen, which carries the payment group,
        // including the typed security code.
        app.click("btnOkay");
        assertTrue(app.screenText(), screen(app) instanceof SurchargeDetailsFragment);
        assertEquals("the security code goes with the card", "123",
                ((SurchargeDetailsFragment) screen(app)).getPaymentGroup().getPaymentInstrument().getVerificationValue());
        String screen = app.screenText();
        // A 3% surcharge is applied to each row and rounded to cents: 101.05 × 0.03 = 3.0315,
        // shown as 3.03.
        assertTrue("3% on $100: " + screen, screen.contains("$3.00"));
        assertTrue("3% on $101.05: " + screen, screen.contains("$3.03"));
        // The grand total is 201.05 plus 3.00 plus 3.03, which gives 207.08.
        assertTrue(screen, screen.contains("$207.08"));

        app.click("Approve");
        // After approval the server's balances are read back: 800 left on account type 1 and none
        // on type 2.
        assertEquals(800.0, balance(1), 0.001);
        assertEquals(0.0, balance(2), 0.001);
        assertEquals(6, accounting().path("payments").size());
        // Approving returns to My Account, and the pay tab reloads to show the remaining amount.
        assertTrue("back on My Account: " + app.screenText(), screen(app) instanceof MyAccountsFragment);
        assertTrue("the pay tab shows what is left: " + app.screenText(), app.screenText().contains("$800.00"));
    }

    @Test
    public void addingACardChecksItsFieldsThenSavesIt() {
        // The payment instrument field offers a choice to add a new card, which opens the card
        // form.
        AppDriver app = myAccount().click("txtPayTab").click("txtInfo").click("Add New Credit Card");
        assertTrue(app.screenText(), screen(app) instanceof AddNewCreditCardFragment);
        assertEquals("the billing address on file", "14 Cedar Ridge Lane", ((TextView) app.view("txtBillingAddress1")).getText().toString());
        // The year is computed from today, so the expiry chosen is always in the future.
        app.click("txtCardExpiration").click("Dec")
                .click(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1));
        assertEquals("Dec " + (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1),
                ((TextView) app.view("txtCardExpiration")).getText().toString());
        app.type("txtSecurityCode", "123").click("txtSave");
        // Saving without a number sets an error on the number field, and the count of stored cards
        // stays at 1.
        assertEquals("Please enter card number", String.valueOf(((TextView) app.view("txtCardNumber")).getError()));
        assertEquals(1, instruments(1));

        app.type("txtCardNumber", "5500000000000004").click("txtSave");
        assertEquals(2, instruments(1));
        // The new card is the third payment instrument stored, at index 2.
        JsonNode card = accounting().path("paymentInstruments").get(2);
        // The server names the card from the last four digits of the number.
        assertEquals("Visa ending 0004", card.path("instrumentName").asText());
        assertEquals(12, card.path("account").path("expiryMonth").asInt());
        assertEquals(1, card.path("account").path("state").asInt());
    }

    @Test
    public void addingABankAccountSavesIt() {
        // With no account types from the server, saving asks for one.
        ArrayNode types = (ArrayNode) accounting().path("bankAccountTypes");
        // A deep copy keeps the served types so they can be put back later, while removeAll
        // empties the array that the app reads.
        ArrayNode served = types.deepCopy();
        types.removeAll();
        AppDriver app = myAccount().click("txtPayTab").click("txtInfo").click("Add New ACH EFT");
        assertTrue(app.screenText(), screen(app) instanceof CreateNewACHEFTFragment);
        app.type("txtBankName", "Harbor Savings Bank").type("txtRoutingNumber", "061000104")
                .type("txtAccountNumber", "55501234").click("txtSave");
        // With no types loaded, saving sets an error on the type field, and no bank account is
        // stored.
        assertEquals("Please select bank account type", String.valueOf(((TextView) app.view("txtCardType")).getError()));
        assertEquals(1, instruments(2));
        // The types come only after the member has tapped the field and left the screen.
        types.addAll(served);
        app.view("txtCardType").performClick();
        app.back();
        assertTrue(app.screenText(), screen(app) instanceof MyAccountsFragment);
        // Reopening the form loads the restored types, and saving then succeeds without choosing a
        // type by hand.
        app.click("txtInfo").click("Add New ACH EFT");
        assertTrue(app.screenText(), screen(app) instanceof CreateNewACHEFTFragment);
        app.type("txtBankName", "Harbor Savings Bank").type("txtRoutingNumber", "061000104")
                .type("txtAccountNumber", "55501234").click("txtSave");
        assertEquals(2, instruments(2));
        // The stored name combines the bank name, the account type and the last four digits of the
        // account number: 55501234 gives 1234.
        assertEquals("Harbor Savings Bank - Checking ending 1234",
                accounting().path("paymentInstruments").get(2).path("instrumentName").asText());
    }
}
