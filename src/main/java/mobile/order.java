/*
 * Lets the user place a stock order for a phone, stored as one row in the porder table of the
 * mobile database. The constructor creates that table if needed and builds a form with today's
 * date filled in. ORDER inserts the typed brand, model, quantity, date and type once brand, model
 * and quantity are non-empty. RESET clears the form. Each database action opens its own connection
 * and closes it in a finally block.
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
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class order extends JFrame implements ActionListener {

    JLabel brand, model, quentity, date, varity;
    JTextField bname, mname, qu, da, va;
    JButton order, clear;
    Connection con;
    ResultSet rs;
    PreparedStatement pst;
    Statement st;
    int up;
    static final String driver = "com.mysql.jdbc.Driver";
    /**
     * Credentials come from the mobile.dbuser and mobile.dbpass system properties when they are
     * set.
     */
    static final String url = "jdbc:mysql://localhost:3306/";
    static final String user = System.getProperty("mobile.dbuser", "root");
    static final String pass = System.getProperty("mobile.dbpass", "");
    String pbrand;
    String pmodel;
    String pqu;
    String pdate;

    /**
     * All setup, including building the form, sits inside the try. If the connection or table
     * creation fails, only the warning dialog appears and the window is never made visible.
     */
    public order() {
        super("Order ");

        try {
            Class.forName(driver);
            con = DriverManager.getConnection(url, user, pass);
            st = con.createStatement();

            String use = "USE mobile";

            up = st.executeUpdate(use);

            // Every column is text, so quantity and date are stored exactly as typed, with no
            // numeric or date check.
            String create = "CREATE TABLE IF NOT EXISTS porder(id INT PRIMARY KEY NOT NULL auto_increment,"
                    + "brand TEXT NOT NULL,"
                    + "model TEXT NOT NULL,"
                    + "quantity TEXT NOT NULL,"
                    + "date TEXT NOT NULL,"
                    + "ptype text NOT NULL)";

            up = st.executeUpdate(create);

            setLayout(null);
            JLabel top = new JLabel("ORDER DETAIL'S");
            top.setBounds(100, 0, 200, 20);
            top.setFont(new Font("Georgia", Font.BOLD, 12));
            top.setForeground(Color.DARK_GRAY);
            add(top);

            brand = new JLabel("Brand :");
            brand.setBounds(25, 20, 200, 20);
            brand.setFont(new Font("Georgia", Font.BOLD, 12));
            brand.setForeground(Color.DARK_GRAY);
            add(brand);

            bname = new JTextField(20);
            bname.setBounds(80, 20, 200, 20);
            add(bname);

            model = new JLabel("Model :");
            model.setBounds(25, 50, 200, 20);
            model.setFont(new Font("Georgia", Font.BOLD, 12));
            model.setForeground(Color.DARK_GRAY);
            add(model);

            mname = new JTextField(20);
            mname.setBounds(80, 50, 200, 20);
            add(mname);

            quentity = new JLabel("Quantity :");
            quentity.setBounds(10, 80, 200, 20);
            quentity.setFont(new Font("Georgia", Font.BOLD, 12));
            quentity.setForeground(Color.DARK_GRAY);
            add(quentity);

            qu = new JTextField(20);
            qu.setBounds(80, 80, 200, 20);
            add(qu);

            varity = new JLabel("Type :");
            varity.setBounds(30, 110, 200, 20);
            varity.setFont(new Font("Georgia", Font.BOLD, 12));
            varity.setForeground(Color.DARK_GRAY);
            add(varity);

            va = new JTextField(20);
            va.setBounds(80, 110, 200, 20);
            add(va);

            date = new JLabel("Date :");
            date.setBounds(30, 140, 200, 20);
            date.setFont(new Font("Georgia", Font.BOLD, 12));
            date.setForeground(Color.DARK_GRAY);
            add(date);

            GregorianCalendar date = new GregorianCalendar();
            int day = date.get(Calendar.DAY_OF_MONTH);
            int month = date.get(Calendar.MONTH);
            int year = date.get(Calendar.YEAR);

            da = new JTextField(20);
            da.setBounds(80, 140, 200, 20);
            // Calendar.MONTH is zero-based, hence the +1 in the shown date.
            da.setText(day + "/" + (month + 1) + "/" + year);
            add(da);

            order = new JButton("ORDER");
            order.setForeground(Color.white);
            order.setBackground(Color.DARK_GRAY);
            order.setBounds(95, 170, 90, 20);
            order.addActionListener(this);
            add(order);

            clear = new JButton("RESET");
            clear.setBounds(188, 170, 90, 20);
            clear.setForeground(Color.white);
            clear.setBackground(Color.DARK_GRAY);
            clear.addActionListener(this);
            add(clear);

            getContentPane().setBackground(new Color(0, 255, 171));
            setVisible(true);
            setResizable(false);
            setBounds(500, 270, 300, 230);
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Oops Somthing Went Wrong...!!! ", "ERROR", JOptionPane.WARNING_MESSAGE);
        } finally {
            // con is null when the connection failed; the empty catch absorbs that.
            try { con.close(); } catch (Exception ce) { }
        }
    }

    /**
     * ORDER validates the form and inserts one porder row. RESET only clears fields and touches no
     * database.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == order) {
            // Only brand, model and quantity are required; type and date may be empty. A field
            // holding only spaces passes, since the test compares against the empty string.
            if (bname.getText().equals("") != true && mname.getText().equals("") != true && qu.getText().equals("") != true) {
                try {
                    Class.forName(driver);
                    con = DriverManager.getConnection(url, user, pass);
                    st = con.createStatement();

                    String use = "USE mobile";
                    up = st.executeUpdate(use);

                    // Values bind in the column order listed here, with the type field going to
                    // ptype.
                    String sql = "INSERT INTO porder (brand,model,quantity,date,ptype) VALUES (?,?,?,?,?)";
                    pst = con.prepareStatement(sql);

                    pst.setString(1, bname.getText());
                    pst.setString(2, mname.getText());
                    pst.setString(3, qu.getText());
                    pst.setString(4, da.getText());
                    pst.setString(5, va.getText());

                    pst.execute();
                    JOptionPane.showMessageDialog(this, "  Your Order Is placed...!!! Thank you.", "Order Placed", JOptionPane.PLAIN_MESSAGE);
                } catch (Exception e) {

                    // The exception is not printed, so the dialog is the only sign of the failure.
                    JOptionPane.showMessageDialog(this, " Oops Somthing Went Wrong", "ERROR", JOptionPane.WARNING_MESSAGE);
                } finally {
                    try { con.close(); } catch (Exception ce) { }
                }
            } else {
                JOptionPane.showMessageDialog(this, " Please Fill All The Required Field's", "ERROR", JOptionPane.WARNING_MESSAGE);
            }
        } else if (ae.getSource() == clear) {
            // The date is cleared too, so an ORDER after RESET stores an empty date unless one is
            // typed. The Type field keeps its text.
            bname.setText("");
            mname.setText("");
            qu.setText("");
            da.setText("");
        }
    }

}
