/*
 * Shows and edits the cover items of the mobile table in a Swing window. The constructor fills a
 * brand combo box, shows the summed invest of Cover items and lists one grouped row per brand.
 * SELECT shows either those grouped rows again (for ALL) or one row per item of the chosen brand,
 * and it queues porder rows for that brand's items that are out of stock. BILL, DELETE and UPDATE
 * take the id from column 0 of the selected row and work only in the per-item view, which they
 * detect from the model's column count. Each handler opens its own connection and closes it in
 * finally, while the shared table model carries the current view between handlers.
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

public class cover extends JFrame implements ActionListener {

    PreparedStatement pst;
    Connection con;
    /**
     * rs receives executeUpdate row counts, while rst holds the current query result.
     */
    int rs;

    Statement st;
    JTable table;
    ResultSet rst;
    /**
     * colnamem heads the per-brand view and colname heads the per-item view. Column 0 of the
     * per-item view holds the id that BILL, DELETE and UPDATE act on.
     */
    String[] colnamem = {"ID", "PRODUCT", "BRAND", "IN-STOCK"};
    String[] colname = {"ID", "PRODUCT","TYPE", "BRAND", "MODEL", "PRICE", "IN-STOCK", "OUT_STOCK", "PROFIT", "INVESTMENT"};
    static final String driver = "com.mysql.jdbc.Driver";
    /**
     * The URL names no database, so every connection issues USE mobile before querying.
     */
    static final String url = "jdbc:mysql://localhost:3306/";
    static final String user = System.getProperty("mobile.dbuser", "root");
    static final String pass = System.getProperty("mobile.dbpass", "");
    /**
     * These fields hold the last row read; each query loop overwrites them.
     */
    String id, name, bname, price, storage, model, from, os, profit, inve, ptype, chkin, cin, ptype1;
    JComboBox box;
    JButton sell, check, update, delete;
    /**
     * mode backs the table for the window's lifetime. Four columns mean the grouped view and ten
     * mean the per-item view, which is the test the action handlers use.
     */
    DefaultTableModel mode = new DefaultTableModel();              // USING DEFAULTTABLE

    public cover() {

        super("Cover Details");
        this.getContentPane().setBackground(Color.DARK_GRAY);

        try {    // CONNECTION WITH DATABASE
            Class.forName(driver);
            con = DriverManager.getConnection(url, user, pass);
            st = con.createStatement();
            String se = "USE mobile";
            rs = st.executeUpdate(se);
            // FIRST COMPONENT STARTS

            JLabel mname = new JLabel("SELECT MODEL ");
            mname.setBounds(10, 5, 200, 20);
            mname.setForeground(Color.white);
            add(mname);

            Vector v = new Vector();
            // Brand names come from the nbrand column, while the item queries below filter on
            // pbrand with the chosen value.
            String sel = "SELECT DISTINCT nbrand from mobile where  pname = 'cover' ";      // ALL THE BRANDS VALUES
            rst = st.executeQuery(sel);
            // ALL goes in first, so it is the combo box's default selection.
            v.add("ALL");
            while (rst.next()) {
                String na = rst.getString("nbrand");
                // Empty brand names are skipped; a null name is added as is.
                if (!"".equals(na)) {
                    v.add(na);         // ADDING ALL THE BRANDS
                }
            }

            box = new JComboBox(v);      // BRANDS VECTOR STORED IN JCOMBOBOX
            box.setBounds(2, 25, 165, 20);
            box.setBackground(Color.DARK_GRAY);
            box.setForeground(new Color(0, 250, 171));
            add(box);

            check = new JButton("SELECT");     // SELECT BUTTON
            check.setBounds(10, 50, 100, 20);
            check.setForeground(Color.black);
            check.setBackground(Color.LIGHT_GRAY);
            check.addActionListener(this);
            add(check);

            JLabel brandinv = new JLabel("TOTAL INVEST");
            brandinv.setBounds(12, 100, 150, 20);
            brandinv.setFont(new Font("Georgia", Font.BOLD, 12));
            brandinv.setForeground(Color.orange);
            add(brandinv);

            update = new JButton("UPDATE");         //    UPDATE BUTTON
            update.setBounds(10, 620, 100, 20);
            update.setForeground(Color.black);
            update.setBackground(Color.LIGHT_GRAY);
            update.addActionListener(this);
            add(update);

            delete = new JButton("DELETE");
            delete.setBounds(10, 650, 100, 20);     // DELETE BUTTON
            delete.setForeground(Color.black);
            delete.setBackground(Color.LIGHT_GRAY);
            delete.addActionListener(this);
            add(delete);
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // The first connection closes here, and the block below opens a second one for the
            // invest total and the table.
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

            // cin receives the summed invest as text and is shown under TOTAL INVEST.
            chkin = "SELECT sum(invest) as pinvest from mobile where pname ='Cover'";
            rst = st.executeQuery(chkin);
            while (rst.next()) {
                cin = rst.getString("pinvest");
            }

            JLabel brandin = new JLabel();
            brandin.setText(cin);
            brandin.setBounds(30, 120, 150, 20);
            brandin.setForeground(Color.orange);
            add(brandin);

            // Storage is summed per brand. A brand row stands for no single item, so BILL, DELETE
            // and UPDATE treat it as no selection.
            String sql = "select min(id) as id,pname,pbrand, sum(storage) as storage from mobile where  pname='cover'  group by pbrand";    // DISPLAYING ON TABLE
            rst = st.executeQuery(sql);

            setLayout(null);
            // The window opens on the four-column grouped view.
            mode.setColumnIdentifiers(colnamem);           // USING DEFAULTTABLE
            table = new JTable();
            table.setModel(mode);

            JScrollPane scroll = new JScrollPane();                // JSCROLLPANE
            scroll.setBounds(170, 0, 1155, 718);

            table.setBackground(Color.DARK_GRAY);
            table.setForeground(new Color(0, 255, 171));
            table.setFont(new Font("Georgia", Font.BOLD, 14));

            sell = new JButton("BILL");             // BILL  BUTTON
            sell.setBounds(10, 680, 100, 20);
            sell.setBackground(Color.LIGHT_GRAY);
            sell.setForeground(Color.black);

            sell.addActionListener(this);
            add(sell);

            getContentPane().add(scroll);         // CONTAINER ADD SCROLL PANE
            scroll.setViewportView(table);

            // Rows are added after the frame is shown, and the model's change events refresh the
            // table.
            setVisible(true);
            setBounds(0, 0, 1332, 750);
            setResizable(false);

// TABLE ---------------------------------------------------------------------------------------------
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
            // Old rows are cleared, and switching to colname makes the model ten columns wide
            // before either branch fills it.
            mode.setRowCount(0);
            mode.setColumnIdentifiers(colname);

            try {                                                 //SELECT BUTTON CODE

                Class.forName(driver);
                con = DriverManager.getConnection(url, user, pass);
                st = con.createStatement();

                String us = "USE mobile";
                rs = st.executeUpdate(us);
                from = (String) box.getSelectedItem();
                // == compares references. It holds for ALL because the combo box returns the same
                // literal object that was added at startup, and string literals are interned.
                if (from == "ALL") {
                    String chk = "select min(id) as id,pname,pbrand, sum(storage) as storage from mobile where  pname='cover' group by pbrand  ";
                    rst = st.executeQuery(chk);
                    // Going back to four columns makes BILL, DELETE and UPDATE treat this view as
                    // having no selection.
                    mode.setColumnIdentifiers(colnamem);
                    while (rst.next()) {
                        id = rst.getString("id");
                        name = rst.getString("pname");
                        bname = rst.getString("pbrand");
                        storage = rst.getString("storage");
                        mode.addRow(new Object[]{id, name, bname, storage});
                    }
                }

                // This query runs for every selection, so with ALL it compares pbrand with the
                // text ALL.
                String chk = "SELECT * FROM mobile where pname = 'cover' and pbrand = ?";
                pst = con.prepareStatement(chk);
                pst.setString(1, from);
                rst = pst.executeQuery();
                while (rst.next()) {
                    id = rst.getString("id");
                    name = rst.getString("pname");
                    bname = rst.getString("pbrand");
                    price = rst.getString("aprice");
                    model = rst.getString("model");
                    storage = rst.getString("storage");
                    os = rst.getString("ostock");
                    profit = rst.getString("profit");
                    ptype = rst.getString("ptype");
                    inve = rst.getString("invest");
                    System.out.println("\n" + id + "\t" + name + "\t" + bname + "\t" + price + "\t" + model + "\t" + storage);
                    // The values follow the colname order, and price shows the aprice column.
                    mode.addRow(new Object[]{id, name,ptype,bname, model, price, storage, os, profit, inve});
                }

// ORDER TABLE FROM

                // Items with storage below 1 get an order row for one unit, dated today, unless
                // porder already holds one for the same item.
                String cor = "SELECT * FROM mobile where storage < 1 and pname = 'cover' and pbrand = ?";
                pst = con.prepareStatement(cor);
                pst.setString(1, from);
                rst = pst.executeQuery();
                while (rst.next()) {
                    id = rst.getString("id");
                    name = rst.getString("pname");
                    bname = rst.getString("pbrand");
                    model = rst.getString("model");
                    storage = rst.getString("storage");
                    ptype1 = rst.getString("ptype");
                    System.out.println("\nLess than 5 :\n" + model + "\n");
                    GregorianCalendar today = new GregorianCalendar();
                    // NOT EXISTS matches on brand, model and ptype, so parameters 6 to 8 repeat
                    // parameters 1, 2 and 5. The quantity is the string 1.
                    String inor = "INSERT INTO porder (brand,model,quantity,date,ptype) SELECT ?,?,?,?,? FROM DUAL WHERE NOT EXISTS (SELECT id FROM porder WHERE brand = ? AND model = ? AND ptype = ?)"; // INSERT VALUES
                    pst = con.prepareStatement(inor);
                    pst.setString(1, bname);
                    pst.setString(2, model);
                    pst.setString(3, "1");
                    // Calendar.MONTH is zero-based, hence the +1. The parts are not padded, so the
                    // ninth day of the third month gives 9/3/ followed by the year.
                    pst.setString(4, today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR));
                    pst.setString(5, ptype1);
                    pst.setString(6, bname);
                    pst.setString(7, model);
                    pst.setString(8, ptype1);

                    pst.execute();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in this handler, whether driver, connection or SQL, shows this one
                // message.
                JOptionPane.showMessageDialog(this, "                     Somthing Went Wrong Please check The Drivers..?", "Error", JOptionPane.WARNING_MESSAGE);
            } finally {
                try { con.close(); } catch (Exception ce) { }
            }

        } else if (ae.getSource() == sell) {          // ACTION OF SELL BUTTON

            // The user confirms before the selection is read, so the selection warning can appear
            // after a yes.
            int selt = JOptionPane.showConfirmDialog(this, "You Want To Sell This Product.This Cannot Be Undone.", "Sell", JOptionPane.YES_NO_OPTION);
            if (selt == JOptionPane.YES_OPTION) {

                try {
                    String spro = "", id = "";

                    // getSelectedRow returns -1 when nothing is selected, and a per-brand row counts
                    // as none. getValueAt then throws, and the catch below shows the selection
                    // warning. The loops run once, for the selected row only.
                    int row = mode.getColumnCount() == colnamem.length ? -1 : table.getSelectedRow();
                    int col = table.getColumnCount();
                    for (int j = row; j <= row; j++) {
                        for (int i = 0; i < col; i++) {
                            // In the per-item view, column 0 holds the item id and column 2 holds
                            // TYPE.
                            id = (String) table.getValueAt(j, 0);

                            spro = (String) table.getValueAt(j, 2);
                        }
                    }

                    Class.forName(driver);
                    con = DriverManager.getConnection(url, user, pass);
                    st = con.createStatement();

// FOR FINDING THE SPECIFIC CAPACITY                
                    long s1 = 0;
                    String us = "USE mobile";
                    rs = st.executeUpdate(us);
                    // One id gives one row. Its SUM is NULL when the id matches nothing, and
                    // parseInt then throws, which leads to the selection warning.
                    String chk = "select sum(storage) as SUM from mobile where id = ?";
                    pst = con.prepareStatement(chk);
                    pst.setString(1, id);
                    rst = pst.executeQuery();
                    while (rst.next()) {
                        String sum = rst.getString("SUM");
                        s1 = Integer.parseInt(sum);

                    }
                    // Only a sum of exactly 0 stops the sale here.
                    if (s1 == 0) {
                        JOptionPane.showMessageDialog(this, "Product is Out of Stock Please Buy Some More.", "Stock", JOptionPane.WARNING_MESSAGE);
                        // Returning inside the try still runs the finally block, which closes the
                        // connection.
                        return;
                    }
                    // One unit moves from storage to ostock through two separate updates on the
                    // same id.
                    String min = "UPDATE mobile set storage = storage-1 where id= ?";
                    pst = con.prepareStatement(min);
                    pst.setString(1, id);
                    rs = pst.executeUpdate();
                    System.out.print(spro + "\n");
                    String plus = "UPDATE mobile set ostock = ostock+1 where id= ?";
                    pst = con.prepareStatement(plus);
                    pst.setString(1, id);
                    rs = pst.executeUpdate();
                    // nsell receives the item id after both updates have run.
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
                    String spro = "", id = "";

                    // This uses the same selection rule as BILL, so the grouped view or no
                    // selection throws and shows the deletion warning.
                    int row = mode.getColumnCount() == colnamem.length ? -1 : table.getSelectedRow();
                    int col = table.getColumnCount();
                    for (int j = row; j <= row; j++) {
                        for (int i = 0; i < col; i++) {
                            id = (String) table.getValueAt(j, 0);

                            spro = (String) table.getValueAt(j, 2);
                        }
                    }

                    // spro is read only for this console print.
                    System.out.print(spro);

                    Class.forName(driver);
                    con = DriverManager.getConnection(url, user, pass);
                    st = con.createStatement();
                    String us = "USE mobile";
                    rs = st.executeUpdate(us);
                    // This deletes the single row with the shown id.
                    String del = "DELETE from mobile where id= ?";
                    pst = con.prepareStatement(del);
                    pst.setString(1, id);
                    rs = pst.executeUpdate();

                    // This message appears without checking the count that executeUpdate returned.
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

                // UPDATE asks for no confirmation and does no database work here; it only passes
                // the id on.
                String id = "";

                // This uses the same selection rule as BILL and DELETE, and any throw shows the
                // update warning.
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
