/*
 * Shows screen-guard stock from a MySQL table in a fixed-layout window and lets the user sell,
 * delete or edit one item. The constructor fills a brand combo box, shows the total investment and
 * adds a per-brand summary to the table. The SELECT button swaps the table to a detailed per-item
 * view for the chosen brand and queues purchase orders for that brand's items that have no stock.
 * BILL, DELETE and UPDATE read the ID from the selected detailed row, so they need SELECT first.
 * Each database action opens its own connection, runs USE mobile, and closes the connection in a
 * finally block.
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

public class screen extends JFrame implements ActionListener {
    /**
     * JDBC objects shared by the constructor and every handler; each action reassigns them, so
     * none keeps a value from one action to the next.
     */
    PreparedStatement pst;
    Connection con;
    Statement st;
    int rs;
    JTable table;
    ResultSet rst;
    /**
     * Four-column summary heading; handlers compare the model's column count with this length to
     * tell whether the summary view is showing.
     */
    String[] colnamem = {"ID", "PRODUCT","BRAND", "IN-STOCK"};
    /**
     * Ten-column detailed heading; its order matches the array added to the model in the brand
     * query loop.
     */
    String[] colname = {"ID", "PRODUCT", "TYPE","BRAND","MODEL", "PRICE", "IN-STOCK","OUT_STOCK","PROFIT","INVESTMENT"};
    static final String driver = "com.mysql.jdbc.Driver";
    /**
     * The URL names no database, which is why every connection is followed by USE mobile.
     */
    static final String url = "jdbc:mysql://localhost:3306/";
    /**
     * Credentials come from the mobile.dbuser and mobile.dbpass system properties, with built-in
     * fallbacks when they are not set.
     */
    static final String user = System.getProperty("mobile.dbuser", "root");
    static final String pass = System.getProperty("mobile.dbpass", "");
    /**
     * Scratch strings overwritten for every result row; after a loop only the last row's values
     * remain.
     */
    String id,name,bname,price,storage,model,from,os,profit,inve,ptype,chkin,cin,ptype1;
    JComboBox box;
    JButton sell,check,update,delete;
    /**
     * A single model serves both views; the SELECT handler clears its rows and swaps its column
     * identifiers.
     */
    DefaultTableModel mode = new DefaultTableModel();
    public screen() {
        super("Screen Guard Details");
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
            this.add(mname);
            Vector v = new Vector();
            // The combo box always starts with "ALL", followed by each nbrand value once. Only empty
            // strings are dropped; null values still pass this check and are added.
            String sel = "SELECT DISTINCT nbrand from mobile where  pname = 'screen' ";
            rst = st.executeQuery(sel);
            v.add("ALL");
            while (rst.next()) {
                String na = rst.getString("nbrand");
                if (!"".equals(na)) {
                    v.add(na);
                }
            }
            box = new JComboBox(v);
            box.setBounds(2, 25, 165, 20);
            box.setBackground(Color.DARK_GRAY);
            box.setForeground(new Color(0, 250, 171));
            this.add(box);
            check = new JButton("SELECT");
            check.setBounds(10, 50, 100, 20);
            check.setForeground(Color.black);
            check.setBackground(Color.LIGHT_GRAY);
            check.addActionListener(this);
            this.add(check);
            JLabel brandinv = new JLabel("TOTAL INVEST");
            brandinv.setBounds(12, 100, 150, 20);
            brandinv.setFont(new Font("Georgia", Font.BOLD, 12));
            brandinv.setForeground(Color.orange);
            this.add(brandinv);
            update = new JButton("UPDATE");
            update.setBounds(10, 620, 100, 20);
            update.setForeground(Color.black);
            update.setBackground(Color.LIGHT_GRAY);
            update.addActionListener(this);
            this.add(update);
            delete = new JButton("DELETE");
            delete.setBounds(10, 650, 100, 20);
            delete.setForeground(Color.black);
            delete.setBackground(Color.LIGHT_GRAY);
            delete.addActionListener(this);
            this.add(delete);
        }
         catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing here means the second block below must connect again before its queries.
            try { con.close(); } catch (Exception ce) { }
        }
        try {
            JLabel mname = new JLabel("SELECT MODEL ");
                    mname.setBounds(10, 5, 200, 20);
                    mname.setForeground(Color.white);
                    this.add(mname);
            Class.forName(driver);
            con = DriverManager.getConnection(url, user, pass);
            st = con.createStatement();
            String se = "USE mobile";
            rs = st.executeUpdate(se);
            // SUM over no matching rows gives NULL, so cin stays null and the label under TOTAL
            // INVEST shows no text.
            chkin = "SELECT sum(invest) as pinvest from mobile where pname ='Screen'";
            rst = st.executeQuery(chkin);
            // The aggregate returns one row, so the loop runs once and cin keeps that value.
            while (rst.next()) {
                cin = rst.getString("pinvest");
            }
            JLabel brandin =new JLabel();
            brandin.setText(cin);
            brandin.setBounds(30, 120, 150, 20);
            brandin.setForeground(Color.orange);
            this.add(brandin);
            // One row per brand with its lowest id and total stock; two rows with ids 4 and 9
            // holding 3 and 2 units show as ID 4, IN-STOCK 5.
            String sql = "select min(id) as id,pname,pbrand, sum(storage) as storage from mobile where  pname='screen'  group by pbrand";
            rst = st.executeQuery(sql);
            // A null layout is needed for the setBounds calls on every component to take effect.
            this.setLayout(null);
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
            this.add(sell);
            this.getContentPane().add(scroll);
            scroll.setViewportView(table);
            // The frame is shown before the rows are read, so rows appear as the loop adds them.
            this.setVisible(true);
            this.setBounds(0, 0, 1332, 750);
            this.setResizable(false);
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
               // Rows are cleared before the heading changes so no summary row stays under
               // detailed columns.
               mode.setRowCount(0);
               mode.setColumnIdentifiers(colname);
        
            try {
                Class.forName(driver);
                con = DriverManager.getConnection(url, user, pass);
                st = con.createStatement();
                String us = "USE mobile";
                rs = st.executeUpdate(us);
                // The chosen brand is bound as a parameter in both detailed queries below.
                from = (String) box.getSelectedItem();
                if (from == "ALL") {
                    String chk = "select min(id) as id,pname,pbrand, sum(storage) as storage from mobile where  pname='screen' group by pbrand  ";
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
                // Every item row of the chosen brand, shown with all ten detailed columns.
                String chk = "SELECT * FROM mobile where pname = 'screen' and pbrand = ?";
                pst = con.prepareStatement(chk);
                pst.setString(1, from);
                rst = pst.executeQuery();
                while (rst.next()) {
                    id = rst.getString("id");
                    name = rst.getString("pname");
                    bname = rst.getString("pbrand");
                    price = rst.getString("aprice");
                    model =  rst.getString("model");
                    storage = rst.getString("storage");
                    os = rst.getString("ostock");
                    profit =  rst.getString("profit");
                    inve = rst.getString("invest");
                    ptype = rst.getString("ptype");
                    
                    System.out.println("\n" + id + "\t" + name + "\t" + bname + "\t" + price + "\t"+ model + "\t" + storage);
                    // TYPE lands in column 2 here, the column BILL and DELETE read back as spro.
                    mode.addRow(new Object[]{id, name,ptype, bname,model, price, storage, os, profit, inve});
                }
                // storage < 1 picks both zero and negative stock.
                String cor = "SELECT * FROM mobile where storage < 1 and pname = 'screen' and pbrand = ?";
                PreparedStatement corst = con.prepareStatement(cor);
                corst.setString(1, from);
                rst = corst.executeQuery();
               
                // Place a purchase order for every out-of-stock item of the selected brand
                while (rst.next()) {
                    id = rst.getString("id");
                    name = rst.getString("pname");
                    bname = rst.getString("pbrand");
                    model =  rst.getString("model");
                    storage = rst.getString("storage");
                    ptype1 = rst.getString("ptype");
                    System.out.println("\nLess than 5 :\n" + model + "\n");
                    // A porder row is inserted only when none exists for the item, so repeated
                    // presses for the same brand add no repeated rows.
                    GregorianCalendar today = new GregorianCalendar();
                    String inor = "INSERT INTO porder (brand,model,quantity,date,ptype) SELECT ?,?,?,?,? FROM DUAL WHERE NOT EXISTS (SELECT id FROM porder WHERE brand = ? AND model = ? AND ptype = ?)";
                    pst=con.prepareStatement(inor);
                    pst.setString(1,bname);
                    pst.setString(2, model);
                    // Each queued order asks for a quantity of 1.
                    pst.setString(3, "1");
                    // Calendar.MONTH counts from zero, hence the +1; no padding is added, so day 5
                    // of month index 2 becomes "5/3/" followed by the year.
                    pst.setString(4, today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR));
                    pst.setString(5, ptype1);
                    pst.setString(6, bname);
                    pst.setString(7, model);
                    pst.setString(8, ptype1);
                    pst.execute();
                }
                
                
            } catch (Exception e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, "                     Somthing Went Wrong Please check The Drivers..?", "Error", JOptionPane.WARNING_MESSAGE);
            } finally {
                try { con.close(); } catch (Exception ce) { }
            }
        } else {
            if (ae.getSource() == sell) {
                int selt = JOptionPane.showConfirmDialog(this, "You Want Sell To This Product.This Cannot Be Undone.", "Sell", JOptionPane.YES_NO_OPTION);
                if (selt == JOptionPane.YES_OPTION) {
                    try {
                        String spro ="";
                        String id="";
                        // row is -1 when nothing is selected or a per-brand summary row is. getValueAt(-1, ...)
                        // then throws, and the catch below shows the selection message.
                        int row = mode.getColumnCount() == colnamem.length ? -1 : table.getSelectedRow();
                        int col = table.getColumnCount();
                        // The outer loop runs exactly once for the chosen row; the inner loop
                        // repeats the same two reads once per column.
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
                        // If no row has this id, the loop never runs, s1 stays 0 and the item is
                        // reported out of stock. A NULL sum makes parseInt throw, which lands in
                        // the generic catch and shows the selection message.
                        String chk = "select sum(storage) as SUM from mobile where id = ?";
                        pst = con.prepareStatement(chk);
                        pst.setString(1, id);
                        rst = pst.executeQuery();
                        while (rst.next()) {
                            String sum = rst.getString("SUM");
                            s1 = Integer.parseInt(sum);
                        }
                        if (s1 == 0) {
                            JOptionPane.showMessageDialog(this, "Product is Out of Stock Please Buy Some More.", "Stock", JOptionPane.WARNING_MESSAGE);
                            // Returning from inside the try still runs the finally block, so the
                            // connection is closed.
                            return;
                        }
                        // Selling one unit moves it from storage to ostock: storage 3 and ostock 0
                        // become 2 and 1.
                        String min = "UPDATE mobile set storage = storage-1 where id= ?";
                        pst = con.prepareStatement(min);
                        pst.setString(1, id);
                        rs = pst.executeUpdate();
                        System.out.print(spro+"\n");
                        String plus = "UPDATE mobile set ostock = ostock+1 where id= ?";
                        pst = con.prepareStatement(plus);
                        pst.setString(1, id);
                        rs = pst.executeUpdate();
                        // The nsell window receives the sold item's id.
                        new nsell(id);
                        
                        
                    } catch (SQLException e) {
                        e.printStackTrace();
                        JOptionPane.showMessageDialog(this, "Oops Somthing Went Wrong...!!! ", "ERROR", JOptionPane.WARNING_MESSAGE);
                    } catch (Exception e) {
                        // Any other failure, such as no selected row, is reported as a selection
                        // error.
                        JOptionPane.showMessageDialog(this, " Please Select A Product From Table...??? ", "Selection Error", JOptionPane.WARNING_MESSAGE);
                    } finally {
                        try { con.close(); } catch (Exception ce) { }
                    }
                }
            } else if (ae.getSource() == delete) {
                int delt = JOptionPane.showConfirmDialog(this, " Do You Really Want Delete This Product.", "Delete", JOptionPane.YES_NO_OPTION);
                if (delt == JOptionPane.YES_OPTION) {
                    try {
                        String spro="";
                            String id="";
                            // Same row rule as BILL: in the summary view row is -1, getValueAt
                            // throws and the deletion message is shown.
                            int row = mode.getColumnCount() == colnamem.length ? -1 : table.getSelectedRow();
                            int col = table.getColumnCount();
                            for (int j = row; j <= row; j++) {
                                for (int i = 0; i < col; i++) {
                                    id = (String) table.getValueAt(j, 0);
                                    spro = (String) table.getValueAt(j, 2);
                                    
                                }
                            }
                          
                            // Prints the TYPE cell read from column 2.
                            System.out.print(spro);
                            Class.forName(driver);
                            con = DriverManager.getConnection(url, user, pass);
                            st = con.createStatement();
                            String us = "USE mobile";
                            rs = st.executeUpdate(us);
                            // Removes the single row with this id; the table keeps showing it
                            // until the view is loaded again.
                            String del = "DELETE from mobile where id= ?";
                            pst = con.prepareStatement(del);
                            pst.setString(1, id);
                            rs = pst.executeUpdate();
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
                    String id ="";
                    // Same selection rule as BILL and DELETE; this branch opens no connection, so
                    // it has no finally block.
                    int row = mode.getColumnCount() == colnamem.length ? -1 : table.getSelectedRow();
                            int col = table.getColumnCount();
                            for (int j = row; j <= row; j++) {
                                for (int i = 0; i < col; i++) {
                                    id = (String) table.getValueAt(j, 0);
                                    }
                            }
                    
                    // The update window is opened with the selected item's id.
                    new update(id);
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(this, " Please Select A Product From Table...??? ", "Updation Error", JOptionPane.WARNING_MESSAGE);
                }
            }
        }
    }
}
