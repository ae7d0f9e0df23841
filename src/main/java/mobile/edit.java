/*
 * Lets the single login account stored in row 1 of the login table be renamed and given a new
 * password. The constructor only lays out the form and wires the Reset button to actionPerformed,
 * which does all the work. It checks that all four fields are filled, opens a MySQL connection,
 * reads the stored credentials and compares them with the old ones typed in. After a yes/no
 * confirmation it writes the new username and password. Each click opens and closes its own
 * connection through the shared con field.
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

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Frame and listener in one: the frame registers itself on the Reset button, so every click
 * arrives in actionPerformed.
 */
public class edit extends JFrame implements ActionListener{
  
   public JLabel un,pa,top,uname,pass,ntop,oun,opa;
   public JButton reset,ok;
   public JTextField user,usr,ousr;
   public JTextField op;
   public JPasswordField pas,p;
   Connection con;
   int rs;
   ResultSet rst;
   Statement st;
   
   static final String driver="com.mysql.jdbc.Driver";
   static final String url="jdbc:mysql://localhost:3306/";
   /**
    * The database account comes from the mobile.dbuser and mobile.dbpass system properties,
    * falling back to root with an empty password when they are unset.
    */
   static final String dbuser=System.getProperty("mobile.dbuser", "root");
   static final String dbpass=System.getProperty("mobile.dbpass", "");
   
   String db,use,create,usernm,userps,chk,opt,nuname,npass;
   
   /**
    * These start empty and are overwritten by the row read in actionPerformed; if no row with id 1
    * exists they stay empty, and since all four fields must be non-empty the old-credential check
    * then fails.
    */
   String luname="";
   String lpass="";
   String ouname,opass;
public edit(){
 
  super("Edit Profile ");
  // With a null layout every component is placed only by the absolute setBounds rectangles below,
  // and setResizable(false) keeps the window at the size those positions assume.
  setLayout(null);

  top=new JLabel("SUNRISE  PHONE  CENTRE");
  top.setBounds(40, 5,250, 20);
  top.setForeground(Color.red);
  top.setFont(new Font("Georgia",Font.BOLD,12));
  add(top);
  
  oun=new JLabel("Old Username :");
  oun.setBounds(6,30,200,18);
  oun.setForeground(Color.red);
  oun.setFont(new Font("Georgia",Font.BOLD,12));
  add(oun);
  
  ousr=new JTextField(20);
  ousr.setBounds(108,30,150,18);
  add(ousr);
  
  opa=new JLabel("Old Password :");
  opa.setBounds(12,60,200,18);
  opa.setForeground(Color.red);
  opa.setFont(new Font("Georgia",Font.BOLD,12));
  add(opa);
  
  op=new JTextField(20);
  op.setBounds(108,60,150,18);
  add(op);
  
  uname=new JLabel("New Username :");
  uname.setBounds(0,90,200,18);
  uname.setForeground(Color.white);
  uname.setFont(new Font("Georgia",Font.BOLD,12));
  add(uname);
  
  user=new JTextField(20);
  user.setBounds(108,90,150,18);
  add(user);
  
  pass=new JLabel("New Password :");
  pass.setBounds(5,120,200,18);
  pass.setForeground(Color.white);
  pass.setFont(new Font("Georgia",Font.BOLD,12));
  add(pass);
  
  pas=new JPasswordField(20);
  pas.setBounds(108, 120, 150,18);
  add(pas);
  
  reset=new JButton("Reset");
  reset.setBounds(175, 145, 70, 20);
  reset.setBackground(Color.black);
  reset.setForeground(Color.white);
  reset.setFont(new Font("Arial",Font.BOLD,12));
  reset.addActionListener(this);
  add(reset);
  
  getContentPane().setBackground(Color.DARK_GRAY);
  setBounds(400,200,280,200);
  setResizable(false);
  setVisible(true);
  
}
        public void actionPerformed( ActionEvent ae){
            
            
             // All four fields must be non-empty before any database work; otherwise only the
             // fill-in warning in the else branch is shown.
             if ((!user.getText().equals("")) && (!pas.getText().equals("")) && (!ousr.getText().equals(""))&& (!op.getText().equals("")))
             {
         
         try{
     
             Class.forName(driver);
            // The URL names no schema, so the USE statement that follows is needed before the
            // unqualified table name login resolves.
            con=DriverManager.getConnection(url,dbuser,dbpass);
             st=con.createStatement();
         use="USE mobile";
         rs=st.executeUpdate(use);
         System.out.println("db selected");
            chk="SELECT uname,pass from login where id=1";
            rst=st.executeQuery(chk);
            System.out.print("Query Done");
            
            // Each row read overwrites luname and lpass, so the values kept are those of the last
            // row returned.
            while(rst.next()){
                
                luname=rst.getString("uname");
                lpass=rst.getString("pass");
               
            }
                  
           
            // The comparison is exact and case-sensitive; on a mismatch the warning is shown and
            // the table is left untouched.
            if((ousr.getText().equals(luname)) && (op.getText().equals(lpass)))
            {   
          int nun=JOptionPane.showConfirmDialog(this, "<html><p>Your New Detail's,</p><p></p><p>Usename : "+user.getText()+"</p><p>Password : "+pas.getText()+"</p>", "Reset Profile", JOptionPane.YES_NO_OPTION);
           
               if(nun==JOptionPane.YES_OPTION){
               
               String u=user.getText();
               String p=pas.getText(); 
               
               // Username and password are written by two separate statements on one connection;
               // under JDBC's default auto-commit each takes effect on its own, so if the second
               // throws, the first is already applied and the error dialog appears.
               String up="UPDATE login set uname = ? where id=1";
               PreparedStatement ups=con.prepareStatement(up);
               ups.setString(1,u);
               rs=ups.executeUpdate();
               String pu="UPDATE login set pass = ? where id=1";
               PreparedStatement pus=con.prepareStatement(pu);
               pus.setString(1,p);
               rs=pus.executeUpdate();
          
          // The window is hidden only after a confirmed update; answering No leaves the form open
          // for another attempt.
          setVisible(false);
               }
            
            
            }else{
            
                 JOptionPane.showMessageDialog(this, "Enter Correct 'Old Username and Password'", "Warning", JOptionPane.WARNING_MESSAGE);
            }
            
            
         }catch(Exception e){
            
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Oops Somthing Went Wrong...!!! ", "ERROR", JOptionPane.WARNING_MESSAGE);
         
         } finally {
             // Closing runs on success and failure alike, and any error from it is swallowed,
             // including when con is still null because the connection was never opened.
             try { con.close(); } catch (Exception ce) { }
         }
       
    }else{
   
     JOptionPane.showMessageDialog(this, "Please Fill The Required Field", "Warning", JOptionPane.WARNING_MESSAGE);
   }
}

}
