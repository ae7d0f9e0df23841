/*
 * Shows a stock window for products whose pname is 'other', backed by the mobile table of a local
 * MySQL database. The constructor fills a brand combo box from the distinct nbrand values, shows
 * the summed investment, and lists one grouped row per brand. Each button press in actionPerformed
 * opens its own connection, selects the mobile database and closes the connection in finally, so
 * no connection outlives a handler. SELECT swaps the table model between the 4-column brand view
 * and the 10-column product view. BILL, DELETE and UPDATE read the product id from column 0 of the
 * selected row.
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

public class other extends JFrame implements ActionListener{
/**
 * Shared statement slot, reassigned by each handler to whichever prepared query or update it runs
 * next.
 */
PreparedStatement pst;
/**
 * Reopened at the start of every database step and closed in the matching finally block.
 */
Connection con;
Statement st;
/**
 * Holds only update counts; none of the handlers ever reads it back.
 */
int rs;
/**
 * One per frame, so the handlers of each frame read the selection of its own table.
 */
JTable table;
ResultSet rst;
/**
 * Columns of the grouped per-brand view; handlers compare the model's column count with this
 * length (4) to tell that view from the product view.
 */
String[] colnamem = {"ID","PRODUCT","BRAND","IN-STOCK"};
/**
 * Columns of the per-brand product view, in the order the SELECT handler fills each row.
 */
String[] colname = {"ID","PRODUCT","TYPE","BRAND","MODEL","PRICE","IN-STOCK","OUT_STOCK","PROFIT","INVESTMENT",};
static final String driver = "com.mysql.jdbc.Driver";
static final String url = "jdbc:mysql://localhost:3306/";
/**
 * Credentials come from JVM system properties, so they can be changed with -D options at launch
 * without touching this code.
 */
static final String user =System.getProperty("mobile.dbuser", "root");
static final String pass = System.getProperty("mobile.dbpass", "");
/**
 * Scratch fields overwritten for each result row; they only carry values from one getString call
 * to the matching addRow.
 */
String id,name,bname,price,storage,model,from,os,profit,inve,chkin;
String cin,ptype;
JComboBox box;
JButton sell,check,update,delete;
DefaultTableModel mode  = new DefaultTableModel();
/**
 * Built in two try blocks, each with its own connection; the first places the combo box and
 * buttons, the second adds the totals label and the table, then shows the frame.
 */
public other(){
    super("Other Details");
    getContentPane().setBackground(Color.DARK_GRAY);
  try{
         Class.forName(driver);
         con = DriverManager.getConnection(url,user,pass);
         st = con.createStatement();
         String se = "USE mobile";
         // The URL names no database, so this statement picks the mobile schema before any table
         // is queried.
         rs = st.executeUpdate(se);
      
      
      
      JLabel mname = new JLabel("SELECT MODEL ");
      mname.setBounds(10,5,200,20);
      mname.setForeground(Color.white);
      add(mname);
      String s="";
      Vector v = new Vector();
   
      String sel = "SELECT DISTINCT nbrand from mobile where  pname = 'other' ";
      rst = st.executeQuery(sel);
      // ALL is always the first choice, so the SELECT button can go back to the grouped view.
      v.add("ALL"); 
while(rst.next()){
s=rst.getString("nbrand");
    
// Empty brand names are left out of the combo box; other values are added in the order the query
// returns them.
if(!"".equals(s)){
v.add(s);}
}
      
    box = new JComboBox(v);box.setBounds(2,25,165,20);
    box.setBackground(Color.DARK_GRAY);
    box.setForeground(new Color(0,250,171));
    add(box);
    
    check = new JButton("SELECT");
    check.setBounds(10,50,100,20);
    check.setForeground(Color.black);
    check.setBackground(Color.LIGHT_GRAY);
    check.addActionListener(this);
    add(check);
   
   /////////////////////////////////////Brands Total Investment///////////////////////////
     
    JLabel brandinv = new JLabel("TOTAL INVEST");
 brandinv.setBounds(12,100,150,20);
 brandinv.setFont(new Font("Georgia" , Font.BOLD , 12));
 brandinv.setForeground(Color.orange);
 add(brandinv);
    
    
    update = new JButton("UPDATE");
    update.setBounds(10,620,100,20);
    update.setForeground(Color.black);
    update.setBackground(Color.LIGHT_GRAY);
    update.addActionListener(this);
    add(update);
    
    
    delete = new JButton("DELETE");
    delete.setBounds(10,650,100,20);
    delete.setForeground(Color.black);
    delete.setBackground(Color.LIGHT_GRAY);
    delete.addActionListener(this);
    add(delete);
  
  }
  catch(Exception e){
  e.printStackTrace();
  } finally {
      // Closing here, before the second block reconnects, stops two connections from being open at
      // once.
      try { con.close(); } catch (Exception ce) { }
  }
  try{
      
      JLabel mname = new JLabel("SELECT MODEL ");
      mname.setBounds(10,5,200,20);
      mname.setForeground(Color.white);
      add(mname);
     Class.forName(driver);
         con = DriverManager.getConnection(url,user,pass);
         st = con.createStatement();
         String se = "USE mobile";
         rs = st.executeUpdate(se);
         ///////////////////////////////total amount////////////////////////
    chkin = "SELECT sum(invest) as pinvest from mobile where pname ='Other'";
    rst =  st.executeQuery(chkin);
    // The aggregate returns one row, so the loop keeps that single value.
    while(rst.next()){
    cin =  rst.getString("pinvest");
      
    }
     JLabel brandin = new JLabel();
    brandin.setText(cin);
 brandin.setBounds(30,120,150,20);
 brandin.setForeground(Color.orange);
 add(brandin);
         
         
         // A brand row stands for no single product, so BILL, DELETE and UPDATE treat it as no
         // selection.
         String sql = "select min(id) as id,pname,pbrand, sum(storage) as storage from mobile where  pname='other'  group by pbrand";
         // min(id) gives each brand row an id, but the selection handlers ignore it because
         // grouped rows count as no selection.
         rst= st.executeQuery(sql);
          // With no layout manager, the setBounds calls alone fix where each component sits.
          this.setLayout(null);
            mode.setColumnIdentifiers(colnamem);
         table = new JTable();
         table.setModel(mode);
         JScrollPane scroll = new JScrollPane();
         scroll.setBounds(170, 0,1155, 718);
         table.setBackground(Color.DARK_GRAY);
         table.setForeground(new Color(0 , 255 ,171));
         table.setFont(new Font("Georgia" , Font.BOLD , 14));
         sell = new JButton("BILL");
 sell.setBounds(10,680,100,20);
 sell.setBackground(Color.LIGHT_GRAY);
 sell.setForeground(Color.black);
 sell.addActionListener(this);
 add(sell);
            this.getContentPane().add(scroll);
            scroll.setViewportView(table);
         this.setVisible(true);
         // The frame is made visible before the rows are loaded, so rows appear in the shown table
         // as the loop below adds them.
         this.setBounds(0,0,1332,750);
         this.setResizable(false);
        
   while(rst.next()){
    id = rst.getString("id");
            name = rst.getString("pname");
            bname =  rst.getString("pbrand");
            storage = rst.getString("storage");
           mode.addRow(new Object[] {id,name,bname,storage});
  }
  }
  catch(Exception e){
               e.printStackTrace();
       JOptionPane.showMessageDialog(this,"Oops Somthing Went Wrong...!!! ","ERROR",JOptionPane.WARNING_MESSAGE);
       
      } finally {
          try { con.close(); } catch (Exception ce) { }
      }
  
    
}   

    @Override
    public void actionPerformed(ActionEvent ae) {
                
        // Empties the model first, so the rows of the previous view never mix with the new ones.
        if(ae.getSource() == check){
            mode.setRowCount(0);
           mode.setColumnIdentifiers(colname);  
            
        try{
            Class.forName(driver);
            con = DriverManager.getConnection(url,user,pass);
            st = con.createStatement();
            String us = "USE mobile";
            rs = st.executeUpdate(us);
                // The chosen brand feeds both the product query and the reorder query below.
                from = (String)box.getSelectedItem();
                if(from == "ALL"){
                    String chk = "select min(id) as id,pname,pbrand, sum(storage) as storage from mobile where  pname='other' group by pbrand  ";
                     rst = st.executeQuery(chk);
                    // Restores the 4 grouped columns after the 10 product columns were set above,
                    // so the selection handlers again see the grouped view.
                    mode.setColumnIdentifiers(colnamem);
                    while(rst.next()){
                        id = rst.getString("id");
                        name = rst.getString("pname");
                        bname =  rst.getString("pbrand");
                        storage = rst.getString("storage");
                       
                         mode.addRow(new Object[] {id,name,bname,storage});
                        
                    }
                    
                    
                }
                
                
                      // Runs for every choice; the brand parameter limits rows to that brand, and
                      // for ALL it matches only a brand actually stored under that name.
                      String chk = "SELECT * FROM mobile where pname = 'other' and pbrand = ?";
                     PreparedStatement chkst = con.prepareStatement(chk);
                     chkst.setString(1,from);
                     rst = chkst.executeQuery();
            while(rst.next()){
            id = rst.getString("id");
            name = rst.getString("pname");
            ptype =  rst.getString("ptype");
            bname =  rst.getString("pbrand");
            price = rst.getString("aprice");
            model =  rst.getString("model");
            storage = rst.getString("storage");
            os= rst.getString("ostock");
            profit = rst.getString("profit");
            inve= rst.getString("invest");
            
            
              // The order matches colname, so column 0 holds the id and column 2 the type, which
              // the other handlers read.
              mode.addRow(new Object[] {id,name ,ptype,bname,model,price,storage,os,profit,inve});
        }
            // out-of-stock products of the brand are queued into porder
            String cor = "SELECT * FROM mobile where storage < 1 and pname = 'other' and pbrand = ?";
            PreparedStatement corst = con.prepareStatement(cor);
            corst.setString(1,from);
            rst  = corst.executeQuery();
               while(rst.next()){
               id = rst.getString("id");
               name = rst.getString("pname");
               bname = rst.getString("pbrand");
               model = rst.getString("model");
               storage = rst.getString("storage");
               ptype = rst.getString("ptype");
                  System.out.println("\nLess than 5 :\n"+model+"\n");
            
                // A product still at zero stock is queued once, for one unit with today's date;
                // later presses find its porder row and add none.
                GregorianCalendar today = new GregorianCalendar();
                // Parameters 6 to 8 repeat brand, model and type for the NOT EXISTS check, so a
                // product with a queued order is inserted no second time.
                String inor = "INSERT INTO porder (brand,model,quantity,date,ptype) SELECT ?,?,?,?,? FROM DUAL WHERE NOT EXISTS (SELECT id FROM porder WHERE brand = ? AND model = ? AND ptype = ?)";
            pst=con.prepareStatement(inor);
            pst.setString(1,bname);
            pst.setString(2, model);
            pst.setString(3, "1");
             // Calendar.MONTH counts from zero, so one is added; for March, which is 2, the stored
             // text shows 3 between day and year.
             pst.setString(4, today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR));
             pst.setString(5,ptype);
             pst.setString(6, bname);
             pst.setString(7, model);
             pst.setString(8, ptype);
            pst.execute();
            }       
                  
               
        }
        catch(Exception e){
            e.printStackTrace();
          JOptionPane.showMessageDialog(this,"                     Somthing Went Wrong Please check The Drivers..?","Error",JOptionPane.WARNING_MESSAGE);
                    
        
        } finally {
            try { con.close(); } catch (Exception ce) { }
        }
    }
    
        
    else if(ae.getSource() == sell){
        int selt = JOptionPane.showConfirmDialog(this,"You Want TO Sell This Product.This Cannot Be Undone.","Sell",JOptionPane.YES_NO_OPTION);
                if(selt == JOptionPane.YES_OPTION){
        try{
            String spro ="";
            String id="";
            // With no selection, or a row of the grouped view, this is -1, and getValueAt below
            // throws. Every handler relies on its catch to report that as a missing selection.
            int  row = mode.getColumnCount() == colnamem.length ? -1 : table.getSelectedRow();
            int   col = table.getColumnCount();
                // Both bounds equal row, so the body runs once for that row, and the inner loop
                // rereads the same two cells col times.
                for(int j = row;j<=row;j++){
                    for (int i = 0;i<col;i++){
                        id = (String)table.getValueAt(j,0);
                        // Column 2 of the product view is TYPE; the value is only printed after a
                        // sale.
                        spro =(String)table.getValueAt(j,2);
                    }
           
                }
            Class.forName(driver);
            con = DriverManager.getConnection(url,user,pass);
            st = con.createStatement();
            long s1 = 0;
            String us = "USE mobile";
            rs = st.executeUpdate(us);
            // The id is the key, so this sum covers one product's storage; for example, 3 units
            // pass the check below and a sale leaves 2.
            String chk = "select sum(storage) as SUM from mobile where id = ?";
            pst = con.prepareStatement(chk);
            pst.setString(1,id);
            rst = pst.executeQuery();
            while(rst.next()){
            String sum =  rst.getString("SUM");
            // If the id has no row, the loop never runs and s1 stays 0, which gives the
            // out-of-stock message.
            s1 = Integer.parseInt(sum);
               
            }
            if(s1 == 0){
               JOptionPane.showMessageDialog(this,"Product is Out of Stock Please Buy Some More.","Stock",JOptionPane.WARNING_MESSAGE);
               
            }
            else{
            // The sale moves one unit from storage to ostock through two separate updates, then
            // hands the id to nsell.
            String min = "UPDATE mobile set storage = storage-1 where id= ?";
            pst = con.prepareStatement(min);
            pst.setString(1,id);
            rs = pst.executeUpdate();
            System.out.print(spro+"\n");
            
             String plus = "UPDATE mobile set ostock = ostock+1 where id= ?";
            pst = con.prepareStatement(plus);
            pst.setString(1,id);
            rs = pst.executeUpdate();
            new nsell(id);
            
            
            
            }
       
      }
      catch(SQLException e){
          e.printStackTrace();
          JOptionPane.showMessageDialog(this, "Oops Somthing Went Wrong...!!! ", "ERROR", JOptionPane.WARNING_MESSAGE);
      }
      catch(Exception e){
          // Any other failure, such as no selected row, is reported as a missing selection.
          JOptionPane.showMessageDialog(this," Please Select A Product From Table...??? ","Selection Error",JOptionPane.WARNING_MESSAGE);
                   
         
      } finally {
          try { con.close(); } catch (Exception ce) { }
      }
    }
    }
    else if(ae.getSource() == delete){
        
        
         // Nothing is read or deleted unless the user confirms with Yes.
         int delt = JOptionPane.showConfirmDialog(this,  " Do You Really Want Delete This Product.","Delete",JOptionPane.YES_NO_OPTION);
            if(delt == JOptionPane.YES_OPTION){
        try{
                     
                String spro ="";
                String id="";
                // Same rule as the BILL handler: the grouped view or no selection gives -1, and
                // getValueAt then throws into the catch.
                int  row = mode.getColumnCount() == colnamem.length ? -1 : table.getSelectedRow();
                int   col = table.getColumnCount();
                for(int j = row;j<=row;j++){
                    for (int i = 0;i<col;i++){
                    id =(String) table.getValueAt(j,0);
                      spro =(String)table.getValueAt(j,2);
                        }
           
                     }
                 System.out.print(spro);
                 Class.forName(driver);
                con = DriverManager.getConnection(url,user,pass);
                st = con.createStatement();
                String us = "USE mobile";
                rs = st.executeUpdate(us);
                // Removes the product by its key only; the table keeps showing the row until the
                // view is reloaded.
                String del = "DELETE from mobile where id= ?";
            pst = con.prepareStatement(del);
            pst.setString(1,id);
            rs = pst.executeUpdate();
           // Shown after the statement runs, even when no row had that id.
           JOptionPane.showMessageDialog(this," Product Deleted From The Database ","Delete",JOptionPane.WARNING_MESSAGE);                      
           
        } catch(Exception e){
            e.printStackTrace();
                  JOptionPane.showMessageDialog(this," Please Select A Product From Table...??? ","Deletion Error",JOptionPane.WARNING_MESSAGE);
                   
         
      } finally {
          try { con.close(); } catch (Exception ce) { }
      }
        
        }  
    }
    else if(ae.getSource() == update){
        try{
                
               String id="";
                // Same selection rule as BILL and DELETE, so only a product-view row reaches the
                // update window.
                int  row = mode.getColumnCount() == colnamem.length ? -1 : table.getSelectedRow();
                int   col = table.getColumnCount();
                for(int j = row;j<=row;j++){
                    for (int i = 0;i<col;i++){
                     id =(String) table.getValueAt(j,0);
                     }
          }
                    // The id comes from column 0 of the per-brand product view.
                    new update(id);    
             
        } catch(Exception e){
          
                    // No stack trace is printed here; any failure, including a missing selection,
                    // gives only this dialog.
                    JOptionPane.showMessageDialog(this," Please Select A Product From Table...??? ","Updation Error",JOptionPane.WARNING_MESSAGE);
                   
         
                }
    }
}
}
