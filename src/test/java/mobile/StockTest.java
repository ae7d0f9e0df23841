/*
 * Tests the add-stock form, the five category windows, the product update form, deletion and the
 * all-products list, each reached through a Shop button. Most tests seed rows with Harness.product
 * and act through the window's own components. They then read the mobile and porder tables back to
 * check storage, investment and queued orders. Several take a connection mark first and finally
 * require every connection opened since then to be closed.
 */
package mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.Test;

public class StockTest extends Harness {

    /**
     * Opens a Shop and presses its insert button to reach the add form.
     */
    insert addForm() throws Exception {
        start(Shop::new);
        click(window(Shop.class).insert);
        return window(insert.class);
    }

    @Test
    public void addsNewStockThenAddsToTheSameRow() throws Exception {
        int open = connectionMark();
        insert form = addForm();
        onEdt(() -> {
            form.box.setSelectedItem("Mobile");
            form.pbrand.setText("Acme");
            form.model.setText("A1");
            form.ppprice.setText("100");
            form.pstorage.setText("3");
            form.np.setText("Acme");
        });
        click(form.submit);
        assertEquals("Product Detail's Inserted Succesfully", answer("OK"));
        // A new row: invest is price times storage, 100 × 3 = 300. ostock and profit start at 0,
        // and nbrand takes the np field.
        assertEquals(Arrays.asList(Arrays.asList("Mobile", "Acme", "A1", "100", "3", "0", "Acme", "0", "300")),
                rows("SELECT pname,pbrand,model,aprice,storage,ostock,nbrand,profit,invest FROM mobile"));

        onEdt(() -> form.pstorage.setText("2"));
        click(form.submit);
        assertEquals("Product Detail's Updated Succesfully ", answer("OK"));
        // The same category, brand and model updates the existing row instead: storage 3 + 2 = 5
        // and invest 100 × 5 = 500.
        assertEquals(Arrays.asList(Arrays.asList("5", "500")), rows("SELECT storage,invest FROM mobile"));

        onEdt(() -> form.box.setSelectedItem("Cover"));
        click(form.submit);
        assertEquals("Product Detail's Inserted Succesfully", answer("OK"));
        // A category change makes a new row, even though brand, model, price and storage are
        // unchanged.
        assertEquals("2", value("SELECT count(*) FROM mobile"));

        // The same brand and model in another category is a product of its own.
        onEdt(() -> form.box.setSelectedItem("Mobile"));
        click(form.submit);
        assertEquals("Product Detail's Updated Succesfully ", answer("OK"));
        // Two more Mobile units give 7 and 700, while the Cover row keeps 2 and 200.
        assertEquals(Arrays.asList(Arrays.asList("Mobile", "7", "700"), Arrays.asList("Cover", "2", "200")),
                rows("SELECT pname,storage,invest FROM mobile ORDER BY id"));
        assertNoConnectionLeft(open);
    }

    @Test
    public void addStockRejectsMissingAndNonNumericValues() throws Exception {
        insert form = addForm();
        onEdt(() -> {
            form.pbrand.setText("Acme");
            form.ppprice.setText("100");
            form.pstorage.setText("3");
        });
        // Model is empty, so the required-field warning comes before any parsing.
        click(form.submit);
        assertEquals(" Please Fill All The Required Field's", answer("OK"));

        onEdt(() -> {
            form.model.setText("A1");
            form.ppprice.setText("cheap");
        });
        // All fields are filled, but a price that is not a number ends in the error dialog with no
        // row written.
        click(form.submit);
        assertTrue(answer("OK").startsWith("Oops Somthing Went Wrong"));
        assertEquals("0", value("SELECT count(*) FROM mobile"));

        click(form.clear);
        onEdt(() -> { });
        // RESET empties all four text fields.
        assertEquals("", form.pbrand.getText() + form.model.getText() + form.ppprice.getText() + form.pstorage.getText());
    }

    /** Opens a category window from its Shop button. */
    static JFrame category(String button, Class<? extends JFrame> type) throws Exception {
        start(Shop::new);
        click(button(window(Shop.class), button));
        return window(type);
    }

    @Test
    public void categoryWindowsShowBrandTotalsAndQueueOutOfStockModels() throws Exception {
        String[][] categories = {{"MOBILE'S", "Mobile"}, {"HEADPHONE'S", "Headphone"},
            {"MOBILE COVER'S", "Cover"}, {"SCREEN GUARD'S", "Screen"}, {"OTHER", "Other"}};
        Class<?>[] windows = {model.class, headfones.class, cover.class, screen.class, other.class};
        for (int i = 0; i < windows.length; i++) {
            // The loop runs inside one test, so @Before ran only once, and the tables are
            // truncated again for each category.
            clearDatabase();
            // Two models of the brand go in this category, one with no stock. A third goes in
            // another category, Cover for the first window and Mobile for the rest, and the window
            // must ignore it.
            product(categories[i][1], "Acme", "A1", 100, 2);
            product(categories[i][1], "Acme", "A0", 50, 0);
            product(i == 0 ? "Cover" : "Mobile", "Acme", "Z9", 10, 9);
            int open = connectionMark();
            JFrame window = category(categories[i][0], windows[i].asSubclass(JFrame.class));
            JTable table = table(window);
            // The window opens on one brand-total row. Column 3 sums storage, 2 + 0 = 2, and a
            // label shows invest 100 × 2 + 50 × 0 = 200.
            assertEquals(1, table.getRowCount());
            assertEquals("2", table.getValueAt(0, 3));
            assertTrue(labels(window).contains("200"));

            // A brand total row is no product: BILL, DELETE and UPDATE ask for one.
            onEdt(() -> table.setRowSelectionInterval(0, 0));
            // BILL and DELETE ask for Yes first, while UPDATE goes straight to the warning.
            for (String name : new String[]{"BILL", "DELETE", "UPDATE"}) {
                click(button(window, name));
                if (!name.equals("UPDATE")) {
                    answer("Yes");
                }
                assertEquals(" Please Select A Product From Table...??? ", answer("OK"));
            }
            // No storage value changed.
            assertEquals(Arrays.asList(Arrays.asList("2"), Arrays.asList("0"), Arrays.asList("9")),
                    rows("SELECT storage FROM mobile ORDER BY id"));

            onEdt(() -> find(window, JComboBox.class, null).setSelectedItem("Acme"));
            click(button(window, "SELECT"));
            // Pressing SELECT twice lists the brand's two models. The out-of-stock A0 is queued to
            // porder once, with quantity 1, not once per press.
            click(button(window, "SELECT"));
            onEdt(() -> { });
            assertEquals(2, table.getRowCount());
            LocalDate today = LocalDate.now();
            // The queued date is day/month/year without zero padding, the same layout the wallet
            // form builds.
            assertEquals(Arrays.asList(Arrays.asList("Acme", "A0", "1", today.getDayOfMonth() + "/" + today.getMonthValue() + "/" + today.getYear())),
                    rows("SELECT brand,model,quantity,date FROM porder"));
            assertNoConnectionLeft(open);
            // @After also ran only once, so each category's windows are closed here.
            closeWindows();
        }
    }

    @Test
    public void updateFillsTheFormAndWritesItBack() throws Exception {
        product("Mobile", "Acme", "A1", 100, 2);
        mupdate all = allProducts();
        onEdt(() -> all.table.setRowSelectionInterval(0, 0));
        click(all.update);
        update form = window(update.class);
        // The form is prefilled from the selected row, ostock included.
        assertEquals(Arrays.asList("Mobile", "Acme", "A1", "100", "2", "0"), Arrays.asList(form.pname.getText(),
                form.pbrand.getText(), form.model.getText(), form.ppprice.getText(), form.pstorage.getText(), form.ostack.getText()));
        onEdt(() -> {
            form.model.setText("A2");
            form.ppprice.setText("120");
            form.pstorage.setText("4");
            form.tp.setText("Glass");
        });
        click(form.submit);
        assertEquals("Product Detail's updateed Succesfully", answer("OK"));
        // Model, price, storage and ptype (from tp) are written, but invest keeps 200 rather than
        // 120 × 4 = 480.
        assertEquals(Arrays.asList(Arrays.asList("A2", "120", "4", "Glass", "200")),
                rows("SELECT model,aprice,storage,ptype,invest FROM mobile"));

        // Brand and model kept: the row is the same product, not a second one to add to.
        click(all.update);
        // The table kept its row 0 selection, so this update opens on the same row.
        update again = window(update.class);
        onEdt(() -> again.pstorage.setText("5"));
        click(again.submit);
        answer("OK");
        // Storage is set to 5, not added to 4, and invest still stays at 200.
        assertEquals(Arrays.asList(Arrays.asList("A2", "5", "200")), rows("SELECT model,storage,invest FROM mobile"));
    }

    @Test
    public void deleteAsksThenRemovesTheRow() throws Exception {
        product("Mobile", "Acme", "A1", 100, 2);
        product("Cover", "Beta", "B1", 10, 5);
        int open = connectionMark();
        JFrame window = category("MOBILE'S", model.class);
        // A newer window of the same kind must not take over the older one's selection.
        category("MOBILE'S", model.class);
        onEdt(() -> find(window, JComboBox.class, null).setSelectedItem("Acme"));
        click(button(window, "SELECT"));
        onEdt(() -> table(window).setRowSelectionInterval(0, 0));
        click(button(window, "DELETE"));
        // Answering No leaves both rows in place.
        answer("No");
        assertEquals("2", value("SELECT count(*) FROM mobile"));
        click(button(window, "DELETE"));
        answer("Yes");
        assertEquals(" Product Deleted From The Database ", answer("OK"));
        // Yes removes the selected model of the first brand, and the Beta row remains.
        assertEquals("Beta", value("SELECT pbrand FROM mobile"));
        assertNoConnectionLeft(open);

        mupdate all = allProducts();
        // A second all-products window is opened, but the first one is the one used.
        allProducts();
        onEdt(() -> table(all).setRowSelectionInterval(0, 0));
        click(all.delete);
        answer("Yes");
        assertEquals(" Product Deleted From The Database ", answer("OK"));
        // No rows are left.
        assertEquals("0", value("SELECT count(*) FROM mobile"));
    }

    @Test
    public void buttonsWithoutASelectedRowWarn() throws Exception {
        product("Mobile", "Acme", "A1", 100, 2);
        JFrame window = category("MOBILE'S", model.class);
        for (String name : new String[]{"BILL", "DELETE"}) {
            click(button(window, name));
            // Even without a selection, BILL and DELETE ask for Yes before warning.
            answer("Yes");
            assertEquals(" Please Select A Product From Table...??? ", answer("OK"));
        }
        click(button(window, "UPDATE"));
        assertEquals(" Please Select A Product From Table...??? ", answer("OK"));

        mupdate all = allProducts();
        for (AbstractButton button : new AbstractButton[]{all.update, all.delete}) {
            click(button);
            if (button == all.delete) {
                answer("Yes");
            }
            assertEquals(" Please Select A Product From Table...??? ", answer("OK"));
        }
        // Nothing was sold or moved.
        assertEquals(Arrays.asList(Arrays.asList("2", "0")), rows("SELECT storage,ostock FROM mobile"));
    }

    mupdate allProducts() throws Exception {
        start(Shop::new);
        click(window(Shop.class).allproduct);
        return window(mupdate.class);
    }

    @Test
    public void allProductsListsEveryRowAndRefreshes() throws Exception {
        product("Mobile", "Acme", "A1", 100, 2);
        product("Cover", "Beta", "B1", 10, 5);
        mupdate all = allProducts();
        assertEquals(2, all.mode.getRowCount());
        // Column 4 holds the model, and rows follow insert order here.
        assertEquals("B1", all.mode.getValueAt(1, 4));
        product("Other", "Gamma", "G1", 10, 5);
        // Refresh rereads the table, so a row added behind the window appears.
        click(all.refresh);
        onEdt(() -> { });
        assertEquals(3, all.mode.getRowCount());
    }
}
