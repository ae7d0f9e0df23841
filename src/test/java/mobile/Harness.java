package mobile;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import static org.junit.Assert.assertEquals;

/**
 * Runs the program's windows against the local mobile database: clears it before each test,
 * presses buttons on the event thread and answers the modal dialogs from the test thread.
 */
abstract class Harness {

    static final String URL = "jdbc:mysql://localhost:3306/mobile";

    @Before
    public void clearDatabase() throws Exception {
        for (String table : new String[]{"login", "mobile", "wallet", "customer", "porder"}) {
            sql("TRUNCATE " + table);
        }
    }

    @After
    public void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    static void sql(String query, Object... values) throws Exception {
        try (Connection con = DriverManager.getConnection(URL, "root", "")) {
            PreparedStatement pst = con.prepareStatement(query);
            for (int i = 0; i < values.length; i++) {
                pst.setObject(i + 1, values[i]);
            }
            pst.execute();
        }
    }

    static List<List<String>> rows(String query, Object... values) throws Exception {
        try (Connection con = DriverManager.getConnection(URL, "root", "")) {
            PreparedStatement pst = con.prepareStatement(query);
            for (int i = 0; i < values.length; i++) {
                pst.setObject(i + 1, values[i]);
            }
            ResultSet rs = pst.executeQuery();
            List<List<String>> rows = new ArrayList<>();
            while (rs.next()) {
                List<String> row = new ArrayList<>();
                for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
                    row.add(rs.getString(c));
                }
                rows.add(row);
            }
            return rows;
        }
    }

    static String value(String query, Object... values) throws Exception {
        List<List<String>> rows = rows(query, values);
        return rows.isEmpty() ? null : rows.get(0).get(0);
    }

    /** A mark for assertNoConnectionLeft: connections opened later get higher ids. */
    static int connectionMark() throws Exception {
        return Integer.parseInt(value("SELECT CONNECTION_ID()"));
    }

    /** Fails when a connection opened after the mark is still open. */
    static void assertNoConnectionLeft(int mark) throws Exception {
        String open = "SELECT count(*) FROM information_schema.PROCESSLIST WHERE ID > ? AND ID <> CONNECTION_ID()";
        String left = value(open, mark);
        for (int i = 0; i < 40 && !"0".equals(left); i++) {
            Thread.sleep(50);
            left = value(open, mark);
        }
        assertEquals("connections left open", "0", left);
    }

    /** Adds a product row as the ADD NEW ITEM form writes it. */
    static void product(String pname, String brand, String model, int price, int storage) throws Exception {
        sql("INSERT INTO mobile(pname,ptype,pbrand,model,aprice,storage,ostock,nbrand,profit,invest) VALUES (?,'',?,?,?,?,0,?,0,?)",
                pname, brand, model, price, storage, brand, price * storage);
    }

    /** Starts a piece of the program on the event thread, as its own caller would. */
    static void start(Runnable program) {
        SwingUtilities.invokeLater(program);
    }

    static void click(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    static void onEdt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    /** Waits for the newest showing window of the type. */
    static <T extends Window> T window(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            onEdt(() -> { });
            T found = null;
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    found = type.cast(w);
                }
            }
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName() + " window showed");
    }

    /** Waits for a dialog, presses its button and gives back its message. */
    static String answer(String button) throws Exception {
        return answer(button, null);
    }

    /** As answer(button), typing the input first where the dialog asks for one. */
    static String answer(String button, String input) throws Exception {
        JDialog dialog = window(JDialog.class);
        String[] message = new String[1];
        onEdt(() -> {
            JOptionPane pane = find(dialog, JOptionPane.class, null);
            message[0] = String.valueOf(pane.getMessage());
            if (input != null) {
                find(pane, JTextField.class, null).setText(input);
            }
            find(pane, AbstractButton.class, button).doClick();
        });
        return message[0];
    }

    /** The first component of the type inside the container, with the text when one is given. */
    static <T extends Component> T find(Container container, Class<T> type, String text) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T inner = find((Container) c, type, text);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    static AbstractButton button(Container container, String text) {
        return find(container, AbstractButton.class, text);
    }

    static JTable table(Container container) {
        return find(container, JTable.class, null);
    }

    /** Every label's text in the window, joined. */
    static String labels(Container container) {
        StringBuilder all = new StringBuilder();
        for (Component c : container.getComponents()) {
            if (c instanceof JLabel) {
                all.append(((JLabel) c).getText()).append('\n');
            } else if (c instanceof Container) {
                all.append(labels((Container) c));
            }
        }
        return all.toString();
    }
}
