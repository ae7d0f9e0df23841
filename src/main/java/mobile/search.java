/*
 * Opens a window listing products and customers whose fields contain the given search text. The
 * constructor connects, builds the table, runs one parameterized UNION query and adds one row per
 * result, then closes the connection in finally. Product and customer rows share the same six
 * columns, so several headings carry two meanings.
 */
package mobile;

import java.awt.Color;
import java.awt.Font;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class search  extends JFrame{
    /**
     * Product rows put ptype under TYPE and storage in the last column; customer rows put the
     * phone number and the date there.
     */
    String[] colnamem = {"ID", "PRODUCT / CUST_NAME","TYPE / CUST_NO", "BRAND","MODEL", "DATE / QUANTITY"};
    
    Connection con;
    Statement st;
    int rs;
    /**
     * Static, so each new search window replaces the reference held by all instances.
     */
    static JTable table;
    DefaultTableModel mode = new DefaultTableModel();
    static final String driver = "com.mysql.jdbc.Driver";
    /**
     * This URL already names the database, so the USE statement below selects the same one again.
     */
    static final String url = "jdbc:mysql://localhost:3306/mobile";
    static final String user = System.getProperty("mobile.dbuser", "root");
    static final String pass = System.getProperty("mobile.dbpass", "");
    public search(String in){
        // Hold the current result row's values; they are overwritten on every pass of the loop.
        String i="";
        String n="";
        String b="";
        String m="";
        String d="";
        String p="";
        try{
                 Class.forName(driver);
                con = DriverManager.getConnection(url, user, pass);
                st = con.createStatement();
            
                mode.setColumnIdentifiers(colnamem);
                table = new JTable();
                table.setModel(mode);
                JScrollPane scroll = new JScrollPane();
                scroll.setBounds(170, 0, 1155, 718);
                table.setBackground(Color.DARK_GRAY);
                table.setForeground(Color.white);
                table.setFont(new Font("Georgia", Font.BOLD, 14));
                
                this.getContentPane().add(scroll);
                scroll.setViewportView(table);
                // The window is shown before the query runs, so it appears even when the search
                // fails.
                this.setVisible(true);
                this.setBounds(0, 0, 1332, 750);
                this.setResizable(false);
                String use ="USE mobile";
                rs = st.executeUpdate(use);
                System.out.print("\n"+in);
                ResultSet rst;
                // Products and customers matching the search text, shown in one table
                String sql = " SELECT m.ptype as type,m.storage as date,m.id as id,m.pname as name,m.pbrand as brand,m.model as model from mobile "
                        + " m where model like ? OR pbrand like ?"
                        + " union SELECT c.cphn as type,c.date as date,c.id as id,c.cname as name,c.pbrand as brand,c.model as model from customer c where cname like ? OR model like ?" ;
                // Wrapping the text in % matches it anywhere: "A5" becomes "%A5%". A % or _ typed
                // by the user keeps its LIKE meaning.
                String pattern = "%" + in + "%";
                PreparedStatement pst = con.prepareStatement(sql);
                pst.setString(1, pattern);
                pst.setString(2, pattern);
                pst.setString(3, pattern);
                pst.setString(4, pattern);
                        
                // UNION drops rows that are identical across both selects, so a repeated match is
                // listed once.
                rst = pst.executeQuery();
                while(rst.next()){
                    i = rst.getString("id");
                    n = rst.getString("name");
                    b = rst.getString("brand");
                    m = rst.getString("model");
                    d = rst.getString("date");
                    p = rst.getString("type");
                    System.out.print("\nID :" + i+"\nName :"+n+"\n"+"Brand :"+b+"\n"+"Model :"+m);
                    // Values are added in heading order: id, name, type, brand, model, then date
                    // or stock.
                    mode.addRow(new Object[]{i, n,p, b, m, d});
                }
            
        }catch(Exception e){
            // The window stays open with whatever rows were added before the failure, so the
            // failure is printed and shown.
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Oops Somthing Went Wrong...!!! ", "ERROR", JOptionPane.WARNING_MESSAGE);
        } finally {
            try { con.close(); } catch (Exception ce) { }
        }
    }
    
}
