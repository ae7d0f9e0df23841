/*
 * Shows headphone stock from the mobile table in a grid and lets the user pick a brand, sell one
 * unit, delete a row or open an edit window. The constructor runs in two phases, each opening and
 * closing its own connection. The first fills the brand combo box and adds the buttons; the second
 * shows total investment and loads a four-column per-brand summary into the shared table model
 * mode. actionPerformed branches on the button pressed: SELECT switches the model to the
 * nine-column detail view, and BILL, DELETE and UPDATE read the selected row's id from column 0
 * and pass it on to nsell or update.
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
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class headfones extends JFrame implements ActionListener {

    PreparedStatement pst;
    Connection con;
    Statement st;
    int rs;
    JTable table;
    ResultSet rst;
    /**
     * These are the column sets for the two views; the BILL, DELETE and UPDATE branches tell which
     * view is active by comparing the model's column count with colnamem.length, which is four.
     */
    String colnamem[] = {"ID", "PRODUCT", "BRAND", "IN-STOCK"};
    String colname[] = {"ID", "PRODUCT", "BRAND", "MODEL", "PRICE", "IN-STOCK", "OUT_STOCK", "PROFIT", "INVESTMENT"};
    static final String driver = "com.mysql.jdbc.Driver";
    static final String url = "jdbc:mysql://localhost:3306/";
    static final String user = System.getProperty("mobile.dbuser", "root");
    static final String pass = System.getProperty("mobile.dbpass", "");
    /**
     * These are scratch strings reused by every query loop; they hold only the last row read and
     * carry nothing meaningful between events.
     */
    String id, name, bname, price, storage, model, from, os, profit, inve, chkin, cin, ptype;
    JComboBox box;
    JButton sell, check, update, delete;
    /**
     * A single model backs the table for its whole life; switching views resets its rows and
     * column identifiers rather than creating a new model.
     */
    DefaultTableModel mode = new DefaultTableModel();

    public headfones() {
        super("HeadPhone Details");
        getContentPane().setBackground(Color.DARK_GRAY);
        try {
            Class.forName(driver);
            con = DriverManager.getConnection(url, user, pass);
            st = con.createStatement();
            String se = "USE mobile";
            rs = st.executeUpdate(se);
            JLabel mname = new JLabel("SELECT MODEL ");
            mname.setBounds(10, 5, 200, 20);
            mname.setForeground(Color.white);
            add(mname);
            Vector<String> v = new Vector<>();
            // Distinct brand names for headphones fill the combo box after a leading ALL entry;
            // empty names are skipped so no blank choice appears.
            String sel = "SELECT DISTINCT nbrand from mobile where  pname = 'headphone' ";
            rst = st.executeQuery(sel);
            v.add("ALL");
            while (rst.next()) {
                String na = rst.getString("nbrand");
                if (!"".equals(na)) {
                    v.add(na);
                }
            }
            box = new JComboBox<>(v);
            box.setBounds(2, 25, 165, 20);
            box.setBackground(Color.DARK_GRAY);
            box.setForeground(new Color(0, 250, 171));
            add(box);
            JLabel brandinv = new JLabel("TOTAL INVEST");
            brandinv.setBounds(12, 100, 150, 20);
            brandinv.setFont(new Font("Georgia", Font.BOLD, 12));
            brandinv.setForeground(Color.orange);
            add(brandinv);
            check = new JButton("SELECT");
            check.setBounds(10, 50, 100, 20);
            check.setForeground(Color.black);
            check.setBackground(Color.LIGHT_GRAY);
            check.addActionListener(this);
            add(check);
            update = new JButton("UPDATE");
            update.setBounds(10, 620, 100, 20);
            update.setForeground(Color.black);
            update.setBackground(Color.LIGHT_GRAY);
            update.addActionListener(this);
            add(update);
            delete = new JButton("DELETE");
            delete.setBounds(10, 650, 100, 20);
            delete.setForeground(Color.black);
            delete.setBackground(Color.LIGHT_GRAY);
            delete.addActionListener(this);
            add(delete);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try { con.close(); } catch (Exception ce) { }
        }
        try {
            JLabel mname = new JLabel("SELECT MODEL ");
            mname.setBounds(10, 5, 200, 20);
            mname.setForeground(Color.white);
            add(mname);
            Class.forName(driver);
            con = DriverManager.getConnection(url, user, pass);
            st = con.createStatement();
            String se = "USE mobile";
            rs = st.executeUpdate(se);
            chkin = "SELECT sum(invest) as pinvest from mobile where pname ='Headphone'";
            rst = st.executeQuery(chkin);
            while (rst.next()) {
                // SUM over no matching rows yields NULL, so cin becomes null and the label below
                // shows no text.
                cin = rst.getString("pinvest");
            }
            JLabel brandin = new JLabel();
            brandin.setText(cin);
            brandin.setBounds(30, 120, 150, 20);
            brandin.setForeground(Color.orange);
            add(brandin);
            // The summary view has one row per brand, with the lowest id in that brand and its
            // total units; for example, brand rows with ids 7 and 9 holding 3 and 2 units give id
            // 7 and IN-STOCK 5.
            String sql = "select min(id) as id,pname,pbrand, sum(storage) as storage from mobile where  pname='headphone'  group by pbrand";
            rst = st.executeQuery(sql);
            // With a null layout every component is positioned only by its setBounds rectangle.
            setLayout(null);
            mode.setColumnIdentifiers(colnamem);
            table = new JTable();
            table.setModel(mode);
            JScrollPane scroll = new JScrollPane();
            scroll.setBounds(170, 0, 1155, 718);
            table.setBackground(Color.DARK_GRAY);
            table.setForeground(new Color(0, 255, 171));
            table.setFont(new Font("Georgia", Font.BOLD, 14));
            sell = new JButton("BILL");
            sell.setBounds(10, 680, 100, 20);
            sell.setBackground(Color.LIGHT_GRAY);
            sell.setForeground(Color.black);
            sell.addActionListener(this);
            add(sell);
            getContentPane().add(scroll);
            scroll.setViewportView(table);
            setVisible(true);
            setBounds(0, 0, 1332, 750);
            setResizable(false);
            // Rows are added after the frame is shown; DefaultTableModel fires a change event per
            // addRow, so the visible table updates as they arrive.
            while (rst.next()) {
                id = rst.getString("id");
                name = rst.getString("pname");
                bname = rst.getString("pbrand");
                storage = rst.getString("storage");
                mode.addRow(new Object[]{id, name, bname, storage});
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Oops Somthing Went Wrong...!!! ", "ERROR", JOptionPane.WARNING_MESSAGE);
        } finally {
            try { con.close(); } catch (Exception ce) { }
        }
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource() == check) {
            // Clearing the rows first makes each press rebuild the grid from scratch, and the nine
            // detail columns are set before any rows are added.
            mode.setRowCount(0);
            mode.setColumnIdentifiers(colname);
            try {
                Class.forName(driver);
                con = DriverManager.getConnection(url, user, pass);
                st = con.createStatement();
                String us = "USE mobile";
                rs = st.executeUpdate(us);
                from = (String) box.getSelectedItem();
                // Choosing ALL restores the four summary columns and reloads the per-brand totals
                // with the same query the constructor runs.
                if (from == "ALL") {
                    String chk = "select min(id) as id,pname,pbrand, sum(storage) as storage from mobile where  pname='headphone' group by pbrand  ";
                    rst = st.executeQuery(chk);
                    mode.setColumnIdentifiers(colnamem);
                    while (rst.next()) {
                        id = rst.getString("id");
                        name = rst.getString("pname");
                        bname = rst.getString("pbrand");
                        storage = rst.getString("storage");
                        mode.addRow(new Object[]{id, name, bname, storage});
                    }
                }
                // The brand is bound as a parameter. Values are added in colname order, so aprice
                // goes under PRICE, storage under IN-STOCK and ostock under OUT_STOCK.
                String chk = "SELECT * FROM mobile where pname = 'headphone' and pbrand = ?";
                PreparedStatement chks = con.prepareStatement(chk);
                chks.setString(1, from);
                rst = chks.executeQuery();
                while (rst.next()) {
                    id = rst.getString("id");
                    name = rst.getString("pname");
                    bname = rst.getString("pbrand");
                    price = rst.getString("aprice");
                    model = rst.getString("model");
                    storage = rst.getString("storage");
                    os = rst.getString("ostock");
                    profit = rst.getString("profit");
                    inve = rst.getString("invest");
                    mode.addRow(new Object[]{id, name, bname, model, price, storage, os, profit, inve});

                }

                // out-of-stock models of this brand are queued as purchase orders
                String cor = "SELECT * FROM mobile where storage < 1 and pname = 'headphone' and pbrand = ?";
                PreparedStatement cors = con.prepareStatement(cor);
                cors.setString(1, from);
                rst = cors.executeQuery();
                while (rst.next()) {
                    id = rst.getString("id");
                    name = rst.getString("pname");
                    bname = rst.getString("pbrand");
                    model = rst.getString("model");
                    storage = rst.getString("storage");
                    ptype = rst.getString("ptype");
                    System.out.println("\nLess than 5 :\n" + model + "\n");

                    GregorianCalendar today = new GregorianCalendar();
                    // NOT EXISTS makes the insert do nothing when porder already has a row with
                    // the same brand, model and ptype, so repeated SELECT presses queue each model
                    // once; parameters 6 to 8 repeat the values of 1, 2 and 5.
                    String inor = "INSERT INTO porder (brand,model,quantity,date,ptype) SELECT ?,?,?,?,? FROM DUAL WHERE NOT EXISTS (SELECT id FROM porder WHERE brand = ? AND model = ? AND ptype = ?)";

                    pst = con.prepareStatement(inor);
                    pst.setString(1, bname);
                    pst.setString(2, model);
                    pst.setString(3, "1");
                    // The date is stored as unpadded day/month/year text; Calendar.MONTH counts
                    // from 0, so the third month reads 2 and the +1 writes it as 3.
                    pst.setString(4, today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR));
                    pst.setString(5, ptype);
                    pst.setString(6, bname);
                    pst.setString(7, model);
                    pst.setString(8, ptype);

                    pst.execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, "                     Somthing Went Wrong Please check The Drivers..?", "Error", JOptionPane.WARNING_MESSAGE);
            } finally {
                try { con.close(); } catch (Exception ce) { }
            }
        } else if (ae.getSource() == sell) {
            int selt = JOptionPane.showConfirmDialog(this, "You Want To Sell This Product.This Cannot Be Undone.", "Sell", JOptionPane.YES_NO_OPTION);
            if (selt == JOptionPane.YES_OPTION) {
                try {
                    String spro = "";
                    String id = "";
                    // In the four-column summary view row is forced to -1, and with no selection
                    // getSelectedRow also returns -1; either way getValueAt throws, and the
                    // generic catch shows the select-a-product warning instead of selling a
                    // grouped row.
                    int row = mode.getColumnCount() == colnamem.length ? -1 : table.getSelectedRow();
                    int col = table.getColumnCount();
                    // The outer loop runs once for the chosen row, reading the id from column 0
                    // and the brand from column 2; the inner loop only repeats the same two reads
                    // col times.
                    for (int j = row; j <= row; j++) {
                        for (int i = 0; i < col; i++) {
                            id = (String) table.getValueAt(j, 0);
                            spro = (String) table.getValueAt(j, 2);
                        }
                    }
                    Class.forName(driver);
                    con = DriverManager.getConnection(url, user, pass);
                    st = con.createStatement();
                    long s1 = 0;
                    String us = "USE mobile";
                    rs = st.executeUpdate(us);
                    // This reads the current stock for the id; an unknown id makes SUM NULL,
                    // parseInt then throws, and the selection warning is shown.
                    String chk = "select sum(storage) as SUM from mobile where id = ?";
                    PreparedStatement chks = con.prepareStatement(chk);
                    chks.setString(1, id);
                    rst = chks.executeQuery();
                    while (rst.next()) {
                        String sum = rst.getString("SUM");
                        s1 = Integer.parseInt(sum);
                    }
                    // Zero stock stops the sale before any update; the return still runs the
                    // finally that closes the connection.
                    if (s1 == 0) {
                        JOptionPane.showMessageDialog(this, "Product is Out of Stock Please Buy Some More.", "Stock", JOptionPane.WARNING_MESSAGE);
                        return;
                    }
                    // Each sale moves one unit from storage to ostock through two separate
                    // updates; for example, storage 4 and ostock 2 become 3 and 3.
                    String min = "UPDATE mobile set storage = storage-1 where id= ?";
                    PreparedStatement mins = con.prepareStatement(min);
                    mins.setString(1, id);
                    rs = mins.executeUpdate();
                    System.out.print(spro + "\n");
                    String plus = "UPDATE mobile set ostock = ostock+1 where id= ?";
                    PreparedStatement pluss = con.prepareStatement(plus);
                    pluss.setString(1, id);
                    rs = pluss.executeUpdate();
                    // nsell receives the sold row's id only after both stock updates have run.
                    new nsell(id);
                } catch (SQLException e) {
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(this, "Oops Somthing Went Wrong...!!! ", "ERROR", JOptionPane.WARNING_MESSAGE);
                } catch (Exception e) {

                    JOptionPane.showMessageDialog(this, " Please Select A Product From Table...??? ", "Selection Error", JOptionPane.WARNING_MESSAGE);
                } finally {
                    try { con.close(); } catch (Exception ce) { }
                }

            }
        } else if (ae.getSource() == delete) {

            int delt = JOptionPane.showConfirmDialog(this, " Do You Really Want Delete This Product.", "Delete", JOptionPane.YES_NO_OPTION);
            if (delt == JOptionPane.YES_OPTION) {

                try {
                    String spro = "";
                    String id = "";
                    // The same row rule as BILL applies: in the summary view or with no selection,
                    // getValueAt throws and the Deletion Error warning appears before any
                    // connection opens.
                    int row = mode.getColumnCount() == colnamem.length ? -1 : table.getSelectedRow();
                    int col = table.getColumnCount();

                    for (int j = row; j <= row; j++) {
                        for (int i = 0; i < col; i++) {
                            id = (String) table.getValueAt(j, 0);
                            spro = (String) table.getValueAt(j, 2);
                        }
                    }
                    System.out.print(spro);
                    Class.forName(driver);
                    con = DriverManager.getConnection(url, user, pass);
                    st = con.createStatement();
                    String us = "USE mobile";
                    rs = st.executeUpdate(us);

                    // The whole row with this id is removed; the grid is not refreshed, so the row
                    // stays visible until SELECT is pressed again.
                    String del = "DELETE from mobile where id= ?";
                    PreparedStatement dels = con.prepareStatement(del);
                    dels.setString(1, id);
                    rs = dels.executeUpdate();

                    JOptionPane.showMessageDialog(this, " Product Deleted From The Database ", "Delete", JOptionPane.WARNING_MESSAGE);

                } catch (Exception e) {
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(this, " Please Select A Product From Table...??? ", "Deletion Error", JOptionPane.WARNING_MESSAGE);

                } finally {
                    try { con.close(); } catch (Exception ce) { }
                }
            }
        } else if (ae.getSource() == update) {

            try {

                String id = "";

                // The row rule matches the other branches, but no connection is opened here: only
                // the id is passed to update, and a summary view or empty selection shows the
                // Updation warning.
                int row = mode.getColumnCount() == colnamem.length ? -1 : table.getSelectedRow();
                int col = table.getColumnCount();

                for (int j = row; j <= row; j++) {
                    for (int i = 0; i < col; i++) {
                        id = (String) table.getValueAt(j, 0);

                    }
                }
                new update(id);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(this, " Please Select A Product From Table...??? ", "Updation Error", JOptionPane.WARNING_MESSAGE);

            }

        }

    }

}
