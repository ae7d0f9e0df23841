/*
 * Builds a small fixed form for recording a wallet withdrawal. On SUBMIT it writes in two
 * statements over one connection: an INSERT adds the entry row, then an UPDATE lowers the balance
 * kept in the row with id 1 by the same amount. Name and amount must both be filled, and the
 * amount must parse as an int, before any database work starts. On success the form hides and an
 * addview window is constructed, and on any failure a warning dialog appears and the form stays
 * open.
 */
package mobile;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * WITHDRAW form of the wallet: records an entry in the wallet table and takes its amount off the
 * In Wallet balance (wamount of the row with id 1).
 */
public class wallet extends JFrame implements ActionListener {

    JLabel name, type, amount, date;
    JTextField pname, amt, da;
    JComboBox box;
    JButton submit, clear;
    Connection con;
    PreparedStatement pst;
    int up;
    static final String driver = "com.mysql.jdbc.Driver";
    static final String url = "jdbc:mysql://localhost:3306/mobile";
    static final String user = System.getProperty("mobile.dbuser", "root");
    static final String pass = System.getProperty("mobile.dbpass", "");

    public wallet() {
        super("Withdraw ");
        setLayout(null);

        JLabel top = new JLabel("WALLET DETAIL'S");
        top.setBounds(100, 0, 200, 20);
        top.setFont(new Font("Georgia", Font.BOLD, 12));
        top.setForeground(Color.DARK_GRAY);
        add(top);

        name = new JLabel("Name :");
        name.setBounds(25, 20, 200, 20);
        name.setFont(new Font("Georgia", Font.BOLD, 12));
        name.setForeground(Color.DARK_GRAY);
        add(name);

        pname = new JTextField(20);
        pname.setBounds(80, 20, 200, 20);
        add(pname);

        type = new JLabel("Type :");
        type.setBounds(30, 50, 200, 20);
        type.setFont(new Font("Georgia", Font.BOLD, 12));
        type.setForeground(Color.DARK_GRAY);
        add(type);

        // Whichever choice is picked is stored as the entry's type, and both choices subtract from
        // the balance in the same way.
        String items[] = {"WITHDRAW", "BORROW"};
        box = new JComboBox(items);
        box.setBounds(80, 50, 200, 20);
        add(box);

        amount = new JLabel("Amount :");
        amount.setBounds(15, 80, 200, 20);
        amount.setFont(new Font("Georgia", Font.BOLD, 12));
        amount.setForeground(Color.DARK_GRAY);
        add(amount);

        amt = new JTextField(20);
        amt.setBounds(80, 80, 200, 20);
        add(amt);

        date = new JLabel("Date :");
        date.setBounds(30, 110, 200, 20);
        date.setFont(new Font("Georgia", Font.BOLD, 12));
        date.setForeground(Color.DARK_GRAY);
        add(date);

        GregorianCalendar cal = new GregorianCalendar();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        da = new JTextField(20);
        da.setBounds(80, 110, 200, 20);
        // Calendar.MONTH counts from 0, hence the +1. No field is zero-padded, so single-digit
        // days and months stay one digit wide.
        da.setText(day + "/" + (month + 1) + "/" + year);
        add(da);

        submit = new JButton("SUBMIT");
        submit.setForeground(Color.white);
        submit.setBackground(Color.DARK_GRAY);
        submit.setBounds(95, 140, 90, 20);
        submit.addActionListener(this);
        add(submit);

        clear = new JButton("RESET");
        clear.setBounds(188, 140, 90, 20);
        clear.setForeground(Color.white);
        clear.setBackground(Color.DARK_GRAY);
        clear.addActionListener(this);
        add(clear);

        getContentPane().setBackground(new Color(0, 255, 171));
        setVisible(true);
        setResizable(false);
        setBounds(500, 270, 300, 200);
    }

    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == submit) {
            // Only name and amount are checked, and the date field is stored as typed, even when
            // empty.
            if (!pname.getText().equals("") && !amt.getText().equals("")) {
                try {
                    // Parsed before connecting: text such as 12a throws NumberFormatException,
                    // which lands in the catch below with the error dialog and no row written. A
                    // negative amount parses and then raises the balance in the UPDATE, so -50
                    // adds 50.
                    int value = Integer.parseInt(amt.getText());

                    Class.forName(driver);
                    con = DriverManager.getConnection(url, user, pass);

                    // The entry row carries zero in wamount and bamount, because the running
                    // balance lives only in the row with id 1.
                    String sql = "INSERT INTO wallet (pname,type,amount,date,wamount,bamount) VALUES (?,?,?,?,?,?)";
                    pst = con.prepareStatement(sql);
                    pst.setString(1, pname.getText());
                    pst.setString(2, (String) box.getSelectedItem());
                    pst.setInt(3, value);
                    pst.setString(4, da.getText());
                    pst.setInt(5, 0);
                    pst.setInt(6, 0);
                    up = pst.executeUpdate();

                    // Subtracts inside SQL, so the stored balance at that moment is used: wamount
                    // 500 with an amount of 120 ends at 380. If no row has id 1, zero rows change
                    // and no error is raised.
                    String wamt = "UPDATE wallet set wamount = wamount - ? where id = ?";
                    pst = con.prepareStatement(wamt);
                    pst.setInt(1, value);
                    pst.setInt(2, 1);
                    up = pst.executeUpdate();

                    JOptionPane.showMessageDialog(this, "  Amount Taken From Wallet...!!! ", "Wallet", JOptionPane.PLAIN_MESSAGE);
                    // Reached only after both statements succeed. The form is hidden rather than
                    // disposed, and a new addview window is constructed.
                    setVisible(false);
                    new addview();
                } catch (Exception e) {
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(this, " Oops Somthing Went Wrong", "ERROR", JOptionPane.WARNING_MESSAGE);
                } finally {
                    // Runs on both paths, and the empty catch also absorbs con still being null
                    // when the connection never opened.
                    try { con.close(); } catch (Exception ce) { }
                }
            } else {
                JOptionPane.showMessageDialog(this, " Please Fill All The Required Field's", "ERROR", JOptionPane.WARNING_MESSAGE);
            }
        } else if (ae.getSource() == clear) {
            // Leaves the type choice and the date field as they are.
            pname.setText("");
            amt.setText("");
        }
    }

}
