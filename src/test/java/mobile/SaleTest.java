/*
 * Tests selling from the category windows, bill printing, the shop search and the sales history.
 * billFirstRow walks the shared path: open a category, choose a brand, list its models with
 * SELECT, select the first row, press BILL and confirm. The sale tests then check how stock,
 * investment and profit change in the mobile table and what lands in customer.
 */
package mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.junit.Test;

public class SaleTest extends Harness {

    /** BILL on the first row of a category window, confirmed. */
    static void billFirstRow(String button, Class<? extends JFrame> type) throws Exception {
        // StockTest.category starts a Shop and opens the category window from its button.
        JFrame window = StockTest.category(button, type);
        onEdt(() -> find(window, JComboBox.class, null).setSelectedItem("Acme"));
        click(button(window, "SELECT"));
        onEdt(() -> table(window).setRowSelectionInterval(0, 0));
        click(button(window, "BILL"));
        answer("Yes");
    }

    /** PRINT twice: the second prints the bill again and records nothing more. */
    @Test
    public void billsAMobileAndRecordsTheSaleOnPrint() throws Exception {
        product("Mobile", "Acme", "A1", 100, 2);
        int open = connectionMark();
        billFirstRow("MOBILE'S", model.class);
        sell bill = window(sell.class);
        // Opening the bill already moves one unit, before anything is printed: storage 2 drops to
        // 1 and ostock rises from 0 to 1.
        assertEquals(Arrays.asList(Arrays.asList("1", "1")), rows("SELECT storage,ostock FROM mobile"));
        assertEquals("Acme", bill.mobbrand.getText());
        assertEquals("A1", bill.mmodel.getText());
        onEdt(() -> {
            bill.cust.setText("Ravi");
            bill.phn.setText("555");
            bill.apri.setText("150");
            bill.imei1.setText("111");
        });
        click(bill.ok);
        // The second PRINT must not record another sale, and customer is later checked to hold a
        // single row.
        click(bill.ok);
        onEdt(() -> { });
        // Investment follows the remaining stock, 100 × 1 = 100, and profit is sale price minus
        // cost price, 150 - 100 = 50.
        assertEquals(Arrays.asList(Arrays.asList("100", "50")), rows("SELECT invest,profit FROM mobile"));
        assertEquals(Arrays.asList(Arrays.asList("Ravi", "555", "Acme", "A1", "150", "50", bill.da.getText(), "111")),
                rows("SELECT cname,cphn,pbrand,model,price,profit,date,pimei1 FROM customer"));
        assertNoConnectionLeft(open);
    }

    @Test
    public void billsAnAccessoryAndRecordsTheSaleOnPrint() throws Exception {
        product("Cover", "Acme", "C1", 40, 3);
        int open = connectionMark();
        billFirstRow("MOBILE COVER'S", cover.class);
        nsell bill = window(nsell.class);
        // The same path for an accessory takes storage from 3 to 2.
        assertEquals(Arrays.asList(Arrays.asList("2", "1")), rows("SELECT storage,ostock FROM mobile"));
        onEdt(() -> bill.apri.setText("60"));
        click(bill.ok);
        click(bill.ok);
        onEdt(() -> { });
        // 80 is 40 times the 2 units left, and 60 - 40 gives a profit of 20.
        assertEquals(Arrays.asList(Arrays.asList("80", "20")), rows("SELECT invest,profit FROM mobile"));
        assertEquals(Arrays.asList(Arrays.asList("Acme", "C1", "60", "20", bill.da.getText())),
                rows("SELECT pbrand,model,price,profit,date FROM customer"));
        assertNoConnectionLeft(open);
    }

    @Test
    public void billWithoutStockSaysOutOfStock() throws Exception {
        // Both rows have storage 0, so BILL raises the out-of-stock warning instead of a bill
        // window.
        product("Other", "Acme", "O1", 40, 0);
        product("Screen", "Acme", "S1", 40, 0);
        int open = connectionMark();
        billFirstRow("OTHER", other.class);
        assertEquals("Product is Out of Stock Please Buy Some More.", answer("OK"));
        billFirstRow("SCREEN GUARD'S", screen.class);
        assertEquals("Product is Out of Stock Please Buy Some More.", answer("OK"));
        // Neither storage nor ostock moves for an out-of-stock item.
        assertEquals(Arrays.asList(Arrays.asList("0", "0"), Arrays.asList("0", "0")), rows("SELECT storage,ostock FROM mobile"));
        assertNoConnectionLeft(open);
    }

    @Test
    public void printDrawsTheBillOnOnePage() throws Exception {
        product("Mobile", "Acme", "A1", 100, 2);
        billFirstRow("MOBILE'S", model.class);
        sell bill = window(sell.class);
        // A TYPE_INT_RGB image starts black, so a white pixel afterwards shows that print painted
        // that spot.
        BufferedImage page = new BufferedImage(700, 900, BufferedImage.TYPE_INT_RGB);
        PageFormat format = new PageFormat();
        int[] results = new int[2];
        onEdt(() -> {
            try {
                results[0] = bill.print(page.createGraphics(), format, 0);
                results[1] = bill.print(page.createGraphics(), format, 1);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals(Printable.PAGE_EXISTS, results[0]);
        // The bill fits one page: index 0 exists and index 1 does not.
        assertEquals(Printable.NO_SUCH_PAGE, results[1]);
        // getRGB includes the alpha byte, and the mask keeps only the colour.
        assertEquals(0xFFFFFF, page.getRGB(300, 300) & 0xFFFFFF);
    }

    @Test
    public void searchFindsProductsAndCustomers() throws Exception {
        product("Mobile", "Acme", "Galaxy", 100, 2);
        product("Mobile", "Beta", "Other", 100, 2);
        // Three sales: one customer whose model starts with the search text, one whose name does,
        // and one that matches neither.
        String sale = "INSERT INTO customer(cname,cphn,pbrand,model,price,profit,date,pimei1,pimei2) VALUES (?,'555','Acme',?,150,50,'1/1/2026','','')";
        sql(sale, "Ravi", "Galaxy S");
        sql(sale, "Gala", "S1");
        sql(sale, "Mala", "S2");
        start(Shop::new);
        Shop shop = window(Shop.class);
        onEdt(() -> shop.search.setText("Gal"));
        int open = connectionMark();
        click(shop.searchbtn);
        search found = window(search.class);
        // Checked right after the search window shows, before its rows are read.
        assertNoConnectionLeft(open);
        // One product whose model contains the text, plus two matching sales. Rows 1 and 2 are the
        // customers, with the name in column 1 and the phone in column 2.
        assertEquals(3, found.mode.getRowCount());
        assertEquals("Ravi", found.mode.getValueAt(1, 1));
        assertEquals("Gala", found.mode.getValueAt(2, 1));
        assertEquals("555", found.mode.getValueAt(1, 2));
    }

    @Test
    public void historyChecksADayDeletesAndRefreshes() throws Exception {
        String sale = "INSERT INTO customer(cname,cphn,pbrand,model,price,profit,date,pimei1,pimei2) VALUES (?,'555','Acme','A1',?,?,?,'','')";
        sql(sale, "Ravi", 150, 50, "1/1/2026");
        sql(sale, "Mala", 100, 20, "1/1/2026");
        sql(sale, "Anil", 300, 90, "2/1/2026");
        start(Shop::new);
        click(window(Shop.class).history);
        history days = window(history.class);
        assertEquals(3, days.mode.getRowCount());
        int open = connectionMark();

        onEdt(() -> days.pro.setText("1/1/2026"));
        click(days.check);
        String totals = answer("OK");
        // Two sales fall on the checked day: profit 50 + 20 = 70 and sales 150 + 100 = 250. The
        // trailing < makes sure the number ends there, so 700 would not pass.
        assertTrue(totals, totals.contains("Total Profit   : 70<"));
        assertTrue(totals, totals.contains("Total Sell   : 250<"));
        // Check also filters the table down to that day.
        assertEquals(2, days.mode.getRowCount());

        // Row 1 of the filtered table is the day's second sale, the one removed.
        onEdt(() -> days.table.setRowSelectionInterval(1, 1));
        click(days.delete);
        assertEquals(" Product Deleted From The Database ", answer("OK"));
        assertEquals(Arrays.asList(Arrays.asList("Ravi"), Arrays.asList("Anil")), rows("SELECT cname FROM customer"));
        assertNoConnectionLeft(open);
        click(days.refresh);
        onEdt(() -> { });
        // Refresh reloads from the database, which now holds two rows after the delete.
        assertEquals(2, days.mode.getRowCount());
    }
}
