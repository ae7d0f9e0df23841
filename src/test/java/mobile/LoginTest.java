/*
 * Drives the start-up, login, profile-editing and sign-out screens through Harness. Each test
 * starts a window on the event thread, types into its fields and clicks its buttons. It then
 * answers the dialogs that follow, in the order they appear, and checks the login table. Harness
 * truncates every table before each test, so an account exists only where a test inserts one.
 */
package mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class LoginTest extends Harness {

    @Test
    public void registersTheShopAccountOnFirstStart() throws Exception {
        // Started through main, the program first shows two information dialogs, which must be
        // answered in order before the Login form is reachable.
        start(() -> mobile_2.main(new String[0]));
        assertTrue(answer("OK").contains("This Application is Created By Alex"));
        assertTrue(answer("OK").startsWith("Welcome To Product Management Application"));
        Login form = window(Login.class);
        onEdt(() -> {
            form.usr.setText("boss");
            form.p.setText("secret");
        });
        click(form.ok);
        // Registration first asks for a Yes confirmation that echoes the chosen username.
        assertTrue(answer("Yes").contains("Username :boss"));
        assertTrue(answer("OK").contains("Congratulations"));
        // window returns the newest showing Login, so this checks the fresh window that replaces
        // the registration form, which itself must then be hidden.
        assertEquals("Login", window(Login.class).getTitle());
        assertFalse(form.isShowing());
        // Exactly one account row, holding the typed values.
        assertEquals(Arrays.asList(Arrays.asList("boss", "secret")), rows("SELECT uname,pass FROM login"));
    }

    @Test
    public void registrationAndLoginNeedBothFields() throws Exception {
        // Started directly on an empty login table, Login also raises the two start-up dialogs
        // first.
        start(Login::new);
        answer("OK");
        answer("OK");
        Login form = window(Login.class);
        onEdt(() -> form.usr.setText("boss"));
        click(form.ok);
        assertEquals("Please Fill The Required Field", answer("OK"));
        // Rejected input writes no row.
        assertEquals(null, value("SELECT uname FROM login"));

        sql("INSERT INTO login(uname,pass) VALUES ('boss','secret')");
        start(Login::new);
        Login login = window(Login.class);
        // With an account stored, the test fills the login fields user and pas rather than the
        // registration fields usr and p.
        onEdt(() -> login.user.setText("boss"));
        click(login.login);
        assertEquals("Please Fill The Required Field", answer("OK"));
    }

    @Test
    public void logsInWithTheRightPasswordOnly() throws Exception {
        sql("INSERT INTO login(uname,pass) VALUES ('boss','secret')");
        start(() -> mobile_2.main(new String[0]));
        Login login = window(Login.class);
        onEdt(() -> {
            login.user.setText("boss");
            login.pas.setText("wrong");
        });
        click(login.login);
        assertEquals("Invalid Username or Password", answer("OK"));

        // The same form stays open after a wrong password, so the retry reuses it.
        onEdt(() -> login.pas.setText("secret"));
        click(login.login);
        assertTrue(answer("OK").startsWith("Welcome boss"));
        window(Shop.class);
        assertFalse(login.isShowing());
    }

    /** EDIT PROFILE for the account boss/secret, submitted with the old password given. */
    static edit editProfile(String oldPassword) throws Exception {
        // Seeds the one account that the old-account fields must match.
        sql("INSERT INTO login(uname,pass) VALUES ('boss','secret')");
        start(Shop::new);
        click(window(Shop.class).ep);
        edit form = window(edit.class);
        onEdt(() -> {
            form.ousr.setText("boss");
            form.op.setText(oldPassword);
            form.user.setText("chief");
            form.pas.setText("hidden");
        });
        // reset is the button that submits the edit form, and callers answer the dialogs it
        // raises.
        click(form.reset);
        return form;
    }

    @Test
    public void editProfileStoresTheNewAccount() throws Exception {
        edit form = editProfile("secret");
        assertTrue(answer("Yes").contains("Usename : chief"));
        window(Shop.class);
        assertFalse(form.isShowing());
        // The account is replaced, not added, so there is still exactly one row.
        assertEquals(Arrays.asList(Arrays.asList("chief", "hidden")), rows("SELECT uname,pass FROM login"));
    }

    @Test
    public void editProfileRefusesAWrongOrMissingOldAccount() throws Exception {
        edit form = editProfile("guess");
        assertEquals("Enter Correct 'Old Username and Password'", answer("OK"));

        // The form stays open after the refusal, and blanking the old password now hits the
        // empty-field check instead.
        onEdt(() -> form.op.setText(""));
        click(form.reset);
        assertEquals("Please Fill The Required Field", answer("OK"));
        assertEquals("boss", value("SELECT uname FROM login"));
    }

    @Test
    public void signOutThanksAndHidesTheShop() throws Exception {
        start(Shop::new);
        Shop shop = window(Shop.class);
        click(shop.exit);
        assertTrue(answer("OK").contains("Thank You"));
        // Flushes the event queue so the hide that follows the dialog has run before the check.
        onEdt(() -> { });
        assertFalse(shop.isShowing());
    }
}
