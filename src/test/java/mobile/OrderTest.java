/*
 * Tests the order form, the order list and the investment and profit prompts reached from Shop.
 * Order tests type into the form fields directly and read porder back. Prompt tests answer an
 * input dialog with a brand and read the result dialog. They then check that every connection the
 * prompts opened has been closed.
 */
package mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class OrderTest extends Harness {

    @Test
    public void placesAnOrderAndResets() throws Exception {
        start(Shop::new);
        click(window(Shop.class).or);
        order form = window(order.class);
        // The date field is prefilled with today, so the expected row takes its date text from the
        // form itself.
        String today = form.da.getText();
        onEdt(() -> {
            form.bname.setText("Apple");
            form.mname.setText("X");
            form.qu.setText("3");
            form.va.setText("Phone");
        });
        click(form.order);
        assertTrue(answer("OK").contains("Your Order Is placed"));
        assertEquals(Arrays.asList(Arrays.asList("Apple", "X", "3", today, "Phone")),
                rows("SELECT brand,model,quantity,date,ptype FROM porder"));

        click(form.clear);
        onEdt(() -> { });
        // RESET empties the prefilled date as well as the three typed fields.
        assertEquals("", form.bname.getText() + form.mname.getText() + form.qu.getText() + form.da.getText());
    }

    @Test
    public void orderNeedsBrandModelAndQuantity() throws Exception {
        start(Shop::new);
        click(window(Shop.class).or);
        order form = window(order.class);
        onEdt(() -> {
            form.bname.setText("Apple");
            form.mname.setText("X");
        });
        // Quantity is left empty, and the type field va is not filled either.
        click(form.order);
        assertEquals(" Please Fill All The Required Field's", answer("OK"));
        assertEquals("0", value("SELECT count(*) FROM porder"));
    }

    @Test
    public void viewOrderListsEveryOrder() throws Exception {
        sql("INSERT INTO porder(brand,model,quantity,date,ptype) VALUES ('Apple','X','3','1/1/2026','Phone')");
        sql("INSERT INTO porder(brand,model,quantity,date,ptype) VALUES ('Acme','A0','1','2/1/2026','')");
        start(Shop::new);
        click(window(Shop.class).vor);
        vieworder orders = window(vieworder.class);
        // TRUNCATE in clearDatabase resets the auto-increment counter, so the first inserted order
        // gets id 1, shown as text in the first column.
        assertEquals(2, orders.mode.getRowCount());
        assertEquals(Arrays.asList("1", "Apple", "X", "3", "1/1/2026", "Phone"),
                Arrays.asList(orders.mode.getDataVector().get(0).toArray()));
    }

    @Test
    public void totalInvestByBrandOrAll() throws Exception {
        // product stores invest as price times storage: 200 and 50 for the first brand and 70 for
        // the other. A brand total is therefore 250, and the all total is 320.
        product("Mobile", "Acme", "A1", 100, 2);
        product("Cover", "Acme", "C1", 10, 5);
        product("Mobile", "Beta", "B1", 70, 1);
        start(Shop::new);
        Shop shop = window(Shop.class);
        // Taken after Shop is up, so only connections opened by the prompts count.
        // assertNoConnectionLeft polls up to 40 times, 50 ms apart.
        int open = connectionMark();
        String[][] asked = {{"Acme", "Your Total Investment is : Rs. 250"}, {"acme", "Your Total Investment is : Rs. 250"}, {"ALL", "Your Total Investment is : Rs. 320"},
            {"all", "Rs. 320"}, {"Zeta", "Sorry There Is No Product Related To This Name :Zeta"}};
        // Each round opens the input dialog, types the brand and confirms, then reads the result
        // dialog. The lowercase entries show that the brand match ignores case.
        for (String[] ask : asked) {
            click(shop.in);
            answer("OK", ask[0]);
            String message = answer("OK");
            assertTrue(message, message.contains(ask[1]));
        }
        assertNoConnectionLeft(open);
    }

    @Test
    public void totalProfitByBrandOrAll() throws Exception {
        product("Mobile", "Acme", "A1", 100, 2);
        product("Mobile", "Beta", "B1", 70, 1);
        sql("UPDATE mobile SET profit = 40 WHERE pbrand = 'Acme'");
        sql("UPDATE mobile SET profit = 15 WHERE pbrand = 'Beta'");
        start(Shop::new);
        Shop shop = window(Shop.class);
        int open = connectionMark();
        // The all message has two spaces before profit, unlike the per-brand one, so its expected
        // text differs. Its value is 40 plus 15, giving 55.
        String[][] asked = {{"Beta", "Your Total profit is : Rs. 15"}, {"beta", "Your Total profit is : Rs. 15"}, {"all", "Your Total  profit is : Rs. 55"},
            {"Zeta", "Sorry There Is No Product Related To This Name :Zeta"}};
        for (String[] ask : asked) {
            click(shop.pr);
            answer("OK", ask[0]);
            String message = answer("OK");
            assertTrue(message, message.contains(ask[1]));
        }
        assertNoConnectionLeft(open);
    }
}
