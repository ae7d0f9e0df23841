/*
 * Builds the wallet summary window over the MySQL mobile database. The constructor opens one
 * connection, creates the wallet table if it is absent and looks for the wallet row with id 1.
 * When that row is missing, it asks for a starting amount, inserts a row, sets its wamount and
 * bamount, and builds a fresh addview that finds the row and shows the summary; the first frame is
 * never made visible. The summary puts totals from CUSTOMER and wallet into labels, and its
 * buttons hand control to the wallet, wsearch and walletdetails windows. The connection is closed
 * when the constructor ends, so the click handler does no database work.
 */
package mobile;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class addview extends JFrame implements ActionListener {

    /**
     * These JDBC objects serve the constructor only and are reassigned for each query; con is
     * closed in the constructor's finally block.
     */
    Connection con;
    Statement st;
    PreparedStatement pst;
    ResultSet rs;
    /**
     * up receives the row counts returned by executeUpdate.
     */
    int up, profit;
    /**
     * tw, bn, bnb and brba hold query results as text for the labels, and nas and bnas hold SQL
     * for the prepared updates.
     */
    String tw, nas, bn, bnas, bnb, brba;
    static final String driver = "com.mysql.jdbc.Driver";
    static final String url = "jdbc:mysql://localhost:3306/mobile";
    /**
     * Credentials come from the mobile.dbuser and mobile.dbpass system properties, falling back to
     * root and an empty password.
     */
    static final String user = System.getProperty("mobile.dbuser", "root");
    static final String pass = System.getProperty("mobile.dbpass", "");
    JButton withdraw, view, sr;
    JTextField ser;

    public addview() {

        super("WALLET");
        setLayout(null);
        // The search field and its button are added before any database work, so they exist even
        // if that work fails.
        ser = new JTextField(15);
        ser.setBounds(120, 2, 100, 20);
        add(ser);

        sr = new JButton("SEARCH");
        sr.setBounds(120, 25, 100, 20);
        sr.setBackground(Color.green);
        sr.addActionListener(this);
        add(sr);                  //SEARCH BUTTON

        try {
            Class.forName(driver);
            con = DriverManager.getConnection(url, user, pass);
            st = con.createStatement();

            // The URL already names mobile, and this selects the same database again on this
            // connection.
            String use = "USE mobile";
            up = st.executeUpdate(use);// USING MOBILE DATABASE

            //  CREATING WALLET TABLE
            String create = "CREATE TABLE IF NOT EXISTS wallet(id INT(255) PRIMARY KEY NOT NULL auto_increment,"
                    + "pname TEXT NOT NULL,type text NOT NULL,amount long NOT NULL,date text NOT NULL,wamount long NOT NULL,bamount long NOT NULL)";
            // IF NOT EXISTS lets every opening of the window run this statement.
            up = st.executeUpdate(create);

            // FIND SUM OF ALL PRODUCTS FIRST TIME
            String amtq = "";
            // SUM returns one row, so after the loop tw holds the total price of all CUSTOMER rows
            // as text.
            String sql = "SELECT sum(price) as wallet FROM CUSTOMER";
            rs = st.executeQuery(sql);
            while (rs.next()) {
                tw = rs.getString("wallet");
            }

            // amtq keeps its initial value when no row has id 1, and that is what the check below
            // tests.
            String wamt = "SELECT wamount from wallet where id = 1";
            rs = st.executeQuery(wamt);
            while (rs.next()) {
                amtq = rs.getString("wamount");

            }

// IF WALLET AMOUNT IS EMPTY INSERT

            if (amtq.equals("")) {

                // The prompt shows the stock total so the user can judge the amount; cancelling
                // returns null.
                String val = JOptionPane.showInputDialog(this, "<html><p style='color:green';>Total Price In Stock Rs. " + tw + "</p>Enter Amount :", "Wallet Amount", JOptionPane.PLAIN_MESSAGE);
                // The confirmation echoes the typed text before anything is parsed.
                int cval = JOptionPane.showConfirmDialog(this, "<html><p style='color:green';>Total Price In Stock Rs. " + tw + "</p>Wallet Amount :" + val, "Confirm Amount", JOptionPane.YES_NO_OPTION);
                if (cval == JOptionPane.YES_OPTION) {
                    // A cancelled or non-numeric amount stops here, before any row is written.
                    long amount = Long.parseLong(val);
                    // The row starts with zeros. The updates below target id 1, so they reach this
                    // row only if the insert was given id 1.
                    String isn = "INSERT INTO wallet (pname,type,amount,date,wamount,bamount) VALUES ('Wallet','NULL',0,'NULL',0,0)";
                    up = st.executeUpdate(isn);
                    nas = "UPDATE wallet set wamount = ? where id = 1";
                    pst = con.prepareStatement(nas);
                    pst.setLong(1, amount);
                    up = pst.executeUpdate();
                    bnas = "UPDATE wallet set bamount = ? where id = 1";
                    pst = con.prepareStatement(bnas);
                    pst.setLong(1, amount);
                    up = pst.executeUpdate();
                    // The new instance reruns the whole constructor, now finds the row and shows
                    // the summary, while this frame stays hidden.
                    new addview();

                } else {
                    // Declining writes nothing, so the next opening asks again; the finally block
                    // still closes the connection.
                    return;
                }
            } else {

                sql = "SELECT sum(price) as wallet FROM CUSTOMER";         // CALCULATING TOTAL AMOUNT
                rs = st.executeQuery(sql);
                while (rs.next()) {
                    tw = rs.getString("wallet");
                }

                JLabel n = new JLabel("");
                n.setBounds(5, 5, 200, 30);
                n.setForeground(new Color(0, 230, 171));
                n.setFont(new Font("Georgia", Font.BOLD, 12));
                String nw = "<html><p>Total Amount</p><p> Rs ." + tw + "</p></html>";
                n.setText(nw);

                add(n);                                      //TOTAL AMOUNT

                // wamount of row 1 is shown as In Wallet.
                String bnm = "SELECT wamount from wallet where id = 1";
                rs = st.executeQuery(bnm);
                while (rs.next()) {
                    bn = rs.getString("wamount");
                }

                JLabel nm = new JLabel("");
                nm.setBounds(240, 5, 200, 30);
                nm.setForeground(new Color(0, 230, 171));
                nm.setFont(new Font("Georgia", Font.BOLD, 12));
                String nwm = "<html><p>In Wallet</p><p> Rs ." + bn + "</p></html>";
                nm.setText(nwm);

                add(nm);

                // bamount of row 1 is shown as Total Used.
                String bnml = "SELECT bamount from wallet where id = 1";
                rs = st.executeQuery(bnml);
                while (rs.next()) {
                    bnb = rs.getString("bamount");
                }

                JLabel nml = new JLabel("");
                nml.setBounds(240, 65, 200, 30);
                nml.setForeground(new Color(0, 230, 171));
                nml.setFont(new Font("Georgia", Font.BOLD, 12));
                String nwml = "<html><p>Total Used </p><p> Rs ." + bnb + "</p></html>";
                nml.setText(nwml);

                add(nml);                       // QUERY FOR BORROW

                // Adds up the amount of every wallet row whose type is BORROW.
                String bor = "SELECT sum(amount) as borrow from wallet where type = 'BORROW' ";
                rs = st.executeQuery(bor);
                while (rs.next()) {
                    brba = rs.getString("borrow");
                }

                JLabel borr = new JLabel("");
                borr.setBounds(5, 65, 200, 30);
                borr.setForeground(new Color(0, 230, 171));
                borr.setFont(new Font("Georgia", Font.BOLD, 12));
                String br = "<html><p>Total BORROW </p><p> Rs ." + brba + "</p></html>";
                borr.setText(br);

                add(borr);

                withdraw = new JButton("WITHDRAW");
                withdraw.setBounds(50, 98, 120, 20);
                withdraw.setBackground(Color.white);
                withdraw.setForeground(Color.red);
                withdraw.setFont(new Font("Georgia", Font.BOLD, 12));
                withdraw.addActionListener(this);
                add(withdraw);

                view = new JButton("VIEW");
                view.setBounds(180, 98, 120, 20);
                view.setBackground(Color.white);
                view.setForeground(Color.red);
                view.setFont(new Font("Georgia", Font.BOLD, 12));
                view.addActionListener(this);
                add(view);

                // Only this branch shows the frame, at a fixed size of 340 by 150.
                setVisible(true);
                setResizable(false);
                setBounds(510, 330, 340, 150);
                getContentPane().setBackground(Color.DARK_GRAY);

            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a non-numeric amount, ends here with one generic warning.
            JOptionPane.showMessageDialog(this, "Oops Somthing Went Wrong...!!! ", "ERROR", JOptionPane.WARNING_MESSAGE);
        } finally {
            // This runs even after the early return. If getConnection failed, con is null, and the
            // resulting exception is swallowed like any close error.
            try { con.close(); } catch (Exception ce) { }
        }
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // withdraw and view are created only when the summary branch ran.
        if (ae.getSource() == withdraw) {
            new wallet();
            // This frame is hidden once the wallet window has been opened.
            setVisible(false);
        } else if (ae.getSource() == sr) {
            // The raw field text is passed on, even when it is empty.
            String val = ser.getText();
            new wsearch(val);
        } else if (ae.getSource() == view) {
            new walletdetails();
        }
    }

}
