/*
 * Drives the wallet screens of the shop GUI end to end through Harness, seeding the wallet and
 * customer tables with SQL, starting Shop and clicking its my button. The tests then answer
 * dialogs and read back label text, table models and stored rows. openWallet seeds an opening row,
 * so the summary window comes up without prompts. The first two tests start with an empty wallet
 * table to exercise the opening-amount prompts.
 */
package mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class WalletTest extends Harness {

    /**
     * Parameters are bound in column order: pname, type, amount, date, wamount, bamount.
     */
    static final String ENTRY = "INSERT INTO wallet(pname,type,amount,date,wamount,bamount) VALUES (?,?,?,?,?,?)";

    /**
     * Seeds the opening row ("Wallet", type "NULL", amount 0, wamount and bamount 100000) before
     * Shop starts, so clicking my goes straight to the addview summary.
     */
    static addview openWallet() throws Exception {
        sql(ENTRY, "Wallet", "NULL", 0, "NULL", 100000, 100000);
        start(Shop::new);
        click(window(Shop.class).my);
        return window(addview.class);
    }

    @Test
    public void firstOpenStoresTheAmountThenShowsTheSummary() throws Exception {
        sql("INSERT INTO customer(cname,cphn,pbrand,model,price,profit,date,pimei1,pimei2) VALUES ('Ravi','555','Acme','A1',150,50,'1/1/2026','','')");
        start(Shop::new);
        click(window(Shop.class).my);
        // The first prompt takes the opening amount; the reply reports stock worth 150, taken from
        // the seeded customer row.
        assertTrue(answer("OK", "100000").contains("Total Price In Stock Rs. 150"));
        assertTrue(answer("Yes").contains("Wallet Amount :100000"));
        String summary = labels(window(addview.class));
        assertTrue(summary, summary.contains("Total Amount</p><p> Rs .150<"));
        assertTrue(summary, summary.contains("In Wallet</p><p> Rs .100000<"));
        assertTrue(summary, summary.contains("Total Used </p><p> Rs .100000<"));
        // The confirmed opening amount is stored as row id 1, with both wamount and bamount set to
        // 100000.
        assertEquals(Arrays.asList(Arrays.asList("1", "100000", "100000")), rows("SELECT id,wamount,bamount FROM wallet"));
    }

    @Test
    public void declinedOpeningAmountStoresNothing() throws Exception {
        start(Shop::new);
        Shop shop = window(Shop.class);
        click(shop.my);
        answer("OK", "100000");
        answer("No");
        // Running an empty task on the event thread lets the handling of the No answer finish
        // before the rows are counted.
        onEdt(() -> { });
        assertEquals("0", value("SELECT count(*) FROM wallet"));

        click(shop.my);
        // The non-numeric amount "lots" passes the first prompt; the error only appears after Yes,
        // and still nothing is stored.
        assertTrue(answer("OK", "lots").contains("Total Price In Stock"));
        answer("Yes");
        assertTrue(answer("OK").startsWith("Oops Somthing Went Wrong"));
        assertEquals("0", value("SELECT count(*) FROM wallet"));
    }

    @Test
    public void searchListsMatchingEntries() throws Exception {
        addview summary = openWallet();
        sql(ENTRY, "Ravi", "BORROW", 500, "1/1/2026", 0, 0);
        sql(ENTRY, "Mala", "WITHDRAW", 300, "2/1/2026", 0, 0);
        onEdt(() -> summary.ser.setText("Rav"));
        // Records the open-connection count so that the check after the search shows the search
        // closed every connection it opened.
        int open = connectionMark();
        click(summary.sr);
        wsearch found = window(wsearch.class);
        assertNoConnectionLeft(open);
        assertEquals(1, found.mode.getRowCount());
        // A search row holds name, amount and date, but not the entry type.
        assertEquals(Arrays.asList("Ravi", "500", "1/1/2026"), Arrays.asList(found.mode.getDataVector().get(0).toArray()));
    }

    @Test
    public void withdrawRecordsTheEntryAndLowersInWallet() throws Exception {
        addview summary = openWallet();
        click(summary.withdraw);
        wallet form = window(wallet.class);
        onEdt(() -> {
            form.pname.setText("Ravi");
            form.box.setSelectedItem("BORROW");
            form.amt.setText("500");
        });
        click(form.submit);
        answer("OK");
        addview after = window(addview.class);
        String labels = labels(after);
        // In Wallet drops by the entry: 100000 - 500 = 99500, while Total Used stays at bamount,
        // 100000.
        assertTrue(labels, labels.contains("In Wallet</p><p> Rs .99500<"));
        assertTrue(labels, labels.contains("Total BORROW </p><p> Rs .500<"));
        assertTrue(labels, labels.contains("Total Used </p><p> Rs .100000<"));
        assertEquals(Arrays.asList(Arrays.asList("Ravi", "BORROW", "500", form.da.getText())),
                rows("SELECT pname,type,amount,date FROM wallet WHERE id > 1"));
    }

    @Test
    public void withdrawNeedsNameAndWholeAmount() throws Exception {
        addview summary = openWallet();
        click(summary.withdraw);
        wallet form = window(wallet.class);
        onEdt(() -> form.pname.setText("Ravi"));
        click(form.submit);
        // An empty amount gives the required-field message, and "5.5" gives the generic error, so
        // only whole amounts are accepted.
        assertEquals(" Please Fill All The Required Field's", answer("OK"));
        onEdt(() -> form.amt.setText("5.5"));
        click(form.submit);
        assertEquals(" Oops Somthing Went Wrong", answer("OK"));
        assertEquals(Arrays.asList(Arrays.asList("100000")), rows("SELECT wamount FROM wallet"));

        click(form.clear);
        onEdt(() -> { });
        assertEquals("", form.pname.getText() + form.amt.getText());
    }

    @Test
    public void walletDetailsListEveryEntry() throws Exception {
        addview summary = openWallet();
        sql(ENTRY, "Ravi", "BORROW", 500, "1/1/2026", 0, 0);
        sql(ENTRY, "Mala", "WITHDRAW", 300, "2/1/2026", 0, 0);
        click(summary.view);
        walletdetails entries = window(walletdetails.class);
        // The opening row is not listed, so two of the three rows appear, with Mala expected
        // second.
        assertEquals(2, entries.mode.getRowCount());
        assertEquals(Arrays.asList("Mala", "WITHDRAW", "300", "2/1/2026"), Arrays.asList(entries.mode.getDataVector().get(1).toArray()));
    }
}
