/*
 * Opens one read-only window that fills a table with every row of porder. The constructor does all
 * the work: it connects, selects the mobile schema, runs the query, lays out a fixed-size frame
 * and then copies each result row into the table model. The connection is closed in finally
 * whether or not a step failed.
 */
package mobile;

import java.awt.Color;
import java.awt.Font;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Window listing every row of the porder table: orders placed by hand and out-of-stock models
 * queued by a category window's SELECT.
 */
public class vieworder extends JFrame {

    Connection con;
    Statement st;
    int rs;
    /**
     * Static, so each new window replaces the reference held here, while the rows themselves stay
     * in that window's own mode model.
     */
    static JTable table;
    ResultSet rst;
    String[] colname = {"ID", "BRAND", "MODEL", "QUANTITY", "DATE", "TYPE"};
    static final String driver = "com.mysql.jdbc.Driver";
    static final String url = "jdbc:mysql://localhost:3306/";
    static final String user = System.getProperty("mobile.dbuser", "root");
    static final String pass = System.getProperty("mobile.dbpass", "");
    DefaultTableModel mode = new DefaultTableModel();

    public vieworder() {
        super("Order Details");
        getContentPane().setBackground(Color.DARK_GRAY);
        try {
            Class.forName(driver);
            con = DriverManager.getConnection(url, user, pass);
            st = con.createStatement();
            String se = "USE mobile";
            // The URL names no schema, so this selects mobile on the same connection before porder
            // is queried unqualified.
            rs = st.executeUpdate(se);
            String sql = "SELECT * from porder";
            rst = st.executeQuery(sql);
            setLayout(null);
            mode.setColumnIdentifiers(colname);
            table = new JTable();
            table.setModel(mode);
            JScrollPane scroll = new JScrollPane();
            scroll.setBounds(0, 0, 925, 295);
            table.setBackground(Color.DARK_GRAY);
            table.setForeground(Color.white);
            table.setFont(new Font("Georgia", Font.BOLD, 14));
            getContentPane().add(scroll);
            scroll.setViewportView(table);
            // The frame is shown before the loop, and rows added to mode afterwards reach the
            // visible table through the model's change events. A failure before this line leaves
            // the window built but never shown.
            setVisible(true);
            setBounds(300, 200, 930, 325);
            setResizable(false);
            while (rst.next()) {
                // Every column, the numeric id included, is read with getString, so the model
                // holds text such as "1" rather than numbers.
                mode.addRow(new Object[]{rst.getString("id"), rst.getString("brand"), rst.getString("model"),
                    rst.getString("quantity"), rst.getString("date"), rst.getString("ptype")});
            }
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Oops Somthing Went Wrong...!!! ", "ERROR", JOptionPane.WARNING_MESSAGE);
        } finally {
            // Runs on both paths, and the empty catch also absorbs con still being null when the
            // connection never opened.
            try { con.close(); } catch (Exception ce) { }
        }
    }
}
