package mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoginTest extends Harness {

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

        onEdt(() -> login.pas.setText("secret"));
        click(login.login);
        assertTrue(answer("OK").startsWith("Welcome boss"));
        window(Shop.class);
        assertTrue(!login.isShowing());
    }
}
