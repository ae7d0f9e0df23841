/*
 * Opens a window listing the wallet rows whose name or date contains a search string. The
 * constructor does all the work in order: it connects to the MySQL database, builds a three-column
 * table inside a scroll pane, shows the frame, and then runs a parameterized LIKE query, appending
 * one row per result to the table model. Any failure prints the stack trace and shows a warning
 * dialog, and the connection is closed in the finally block.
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

public class wsearch extends JFrame
{
    String colnamem[]={"NAME","AMOUNT","DATE"};
    ResultSet rst;
    Connection con;
    Statement st;
    int rs;
    /**
     * Static, so each new search window replaces the single reference shared by all instances.
     */
    static JTable table;
    DefaultTableModel mode=new DefaultTableModel();
    static final String driver="com.mysql.jdbc.Driver";
    static final String url ="jdbc:mysql://localhost:3306/mobile";
    static final String user=System.getProperty("mobile.dbuser", "root");
    static final String pass=System.getProperty("mobile.dbpass", "");
    public wsearch(String val)
    {
        super("Search Reslut");
        try
        {
            Class.forName(driver);
            con=DriverManager.getConnection(url,user,pass);
            st=con.createStatement();
            mode.setColumnIdentifiers(colnamem);
            table=new JTable();
            table.setModel(mode);
            JScrollPane scroll=new JScrollPane();
            scroll.setBounds(130, 0, 795,295);
            table.setBackground(Color.DARK_GRAY);
            table.setForeground(Color.white);
            table.setFont(new Font("Georgia", Font.BOLD, 14));
            getContentPane().add(scroll);
            scroll.setViewportView(table);
            // The frame is made visible before the query runs, so rows show up as they are
            // appended to the model.
            setVisible(true);
            setBounds(300, 200, 930, 325);
            setResizable(false);
            String use="USE mobile";
            rs=st.executeUpdate(use);
            
            String nm="";
            String amt="";
            String dae="";
            // match the search text anywhere in the name or the date
            String sql4="SELECT pname,date,amount from wallet where pname like ? "
                    + "or date like ? ";
            PreparedStatement pst=con.prepareStatement(sql4);
            // Wrapping the value in percent signs turns it into a substring match, so a value of
            // 12 matches any name or date containing 12.
            pst.setString(1,"%"+val+"%");
            pst.setString(2,"%"+val+"%");
            rst=pst.executeQuery();
            
            while(rst.next())
            {
                // Columns are read by name because the SELECT order (pname, date, amount) differs
                // from the table's NAME, AMOUNT, DATE order.
                nm=rst.getString("pname");
                amt=rst.getString("amount");
                dae=rst.getString("date");
                System.out.print("\nName :"+nm+"\nAmount :"+amt+"\nDate :"+dae+"\n");
                mode.addRow(new Object[]{nm,amt,dae});
                
            }
        }
         catch (Exception ex) 
        {
            // The frame is already visible and may show an empty or partial table, so the failure
            // is shown as well as printed.
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "Oops Somthing Went Wrong...!!! ", "ERROR", JOptionPane.WARNING_MESSAGE);
        } finally {
            // If the connection was never opened, con is null and the resulting exception is
            // swallowed here.
            try { con.close(); } catch (Exception ce) { }
        } 
    }
}
