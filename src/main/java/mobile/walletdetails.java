/*
 * Opens a fixed-size window and, once at construction, fills its table with the name, type, amount
 * and date of every wallet row except id 1. That row is skipped through the query's parameter. The
 * connection is closed in finally on every path.
 */
package mobile;

import java.awt.Color;
import java.awt.Font;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Window listing the wallet entries. The row with id 1 holds the balances and is left out.
 */
public class walletdetails extends JFrame
{
    String colnamem[]={"NAME","TYPE","AMOUNT","DATE"};
    ResultSet rst;
    Connection con;
    static JTable table;
    DefaultTableModel mode=new DefaultTableModel();
    static final String driver="com.mysql.jdbc.Driver";
    static final String url ="jdbc:mysql://localhost:3306/mobile";
    static final String user=System.getProperty("mobile.dbuser", "root");
    static final String pass=System.getProperty("mobile.dbpass", "");
    public walletdetails()
    {
        super("Wallet Details");
        try
        {
            Class.forName(driver);
            con=DriverManager.getConnection(url,user,pass);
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
            // Shown before the query runs, so a failing query leaves an empty table on screen,
            // while a failed connection leaves the window never shown.
            setVisible(true);
            setBounds(300, 200, 930, 325);
            setResizable(false);
            // With the parameter bound to 1, every entry except the balance row is returned, in no
            // stated order.
            String sql="SELECT pname,type,amount,date from wallet where id <> ?";
            PreparedStatement pst=con.prepareStatement(sql);
            pst.setInt(1,1);
            rst=pst.executeQuery();
            while(rst.next())
            {
                mode.addRow(new Object[]{rst.getString("pname"),rst.getString("type"),rst.getString("amount"),rst.getString("date")});
            }
        }
        catch (Exception ex)
        {
            // Failures are only printed, and no dialog is shown to the user.
            ex.printStackTrace();
        } finally {
            try { con.close(); } catch (Exception ce) { }
        }
    }
}
