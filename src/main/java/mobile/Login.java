/*
 * Sets up the single stored account and checks sign-in against it. On construction it opens a
 * MySQL connection, creates the mobile database and login table if they are absent, and reads the
 * row with id 1 to choose which form to build. With no stored row it shows a registration form,
 * whose OK button inserts the account and then builds a fresh Login that finds the row and shows
 * the sign-in form. The sign-in form's Login button re-reads row 1 and, when both fields match,
 * opens Shop and hides itself. Each database path opens its own connection and closes it in a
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
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * One frame serves as either the registration form or the sign-in form, and only one is built per
 * instance, so the components of the other form stay null and never equal an event source in
 * actionPerformed.
 */
public class Login extends JFrame implements ActionListener
{
    public JLabel un,pa,top,uname,pass,ntop;
    public JButton login,ok;
    public JTextField user,usr;
    public JPasswordField pas,p;
    /**
     * These JDBC handles are reassigned on every database path and are not kept open between
     * events.
     */
    Connection con;
    int rs;
    ResultSet rst;
    Statement st;
    static final String driver="com.mysql.jdbc.Driver";
    static final String url="jdbc:mysql://localhost:3306/";
    /**
     * The database credentials come from the system properties mobile.dbuser and mobile.dbpass,
     * and fall back to root and an empty password when those properties are unset.
     */
    static final String dbuser=System.getProperty("mobile.dbuser", "root");
    static final String dbpass=System.getProperty("mobile.dbpass", "");
    
    String db,use,create,usernm,userps,chk,opt,nuname,npass;
    /**
     * Both start empty, so the first-run test in the constructor is true when the query returns no
     * row, because the read loop only overwrites them when a row exists.
     */
    String luname="";
    String lpass="";
    
    public Login()
    {
        super("New User");
        setLayout(null);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        try{
        Class.forName(driver);
        // The URL names no database, so the statements below create and then select it before any
        // table is touched.
        con=DriverManager.getConnection(url, dbuser, dbpass);
        st=con.createStatement();
        // IF NOT EXISTS lets these statements run on every launch without error once the schema is
        // in place.
        db="CREATE DATABASE IF NOT EXISTS mobile";
        rs=st.executeUpdate(db);
            System.out.println("db created");
        use="USE mobile";
        rs=st.executeUpdate(use);
            System.out.println("db selected");
        create="CREATE TABLE IF NOT EXISTS login(id INT PRIMARY KEY NOT NULL auto_increment,uname TEXT NOT NULL,pass TEXT NOT NULL)";
        rs=st.executeUpdate(create);
            System.out.println("table created");
        // Only the row with id 1 is treated as the account; in a fresh table the auto_increment
        // key gives the first inserted row that id.
        chk = "SELECT uname,pass from login where id=1";
        rst = st.executeQuery(chk);
        System.out.print("Query Done");
        
        // The id is the primary key, so this loop sees at most one row.
        while(rst.next())
        {
        luname = rst.getString("uname");
        lpass = rst.getString("pass");
        }
        
        // No stored account yet: show the first-run registration form
        if(luname.equals("")&&lpass.equals(""))
        {
        // Both dialogs are modal, so they are dismissed before the registration components are
        // added.
        JOptionPane.showMessageDialog(this,"<html><p>Hello,</p>"
                + "<p>This Application is Created By Alex. The Main Purpose Of Creating This Application is To"
                + " Reduce</p>"
                + "<p> The Human Work Related To 'DATA MANAGEMENT' Just Like"
                + "Product details.</p>"
                + "<p>By Using This Software You Can Easily Maintaine or Manupluate Your Data According To Your Need's. </p>"
                + "<p>This Software will help You by Storing Your product Detail's as well "
                + "Billing Detial's.</p><p></p><p>Thank You</p><p>Alex</p> ","About Alex",JOptionPane.PLAIN_MESSAGE);
        
        JOptionPane.showMessageDialog(this,"Welcome To Product Management Application ", "New User" , JOptionPane.PLAIN_MESSAGE);
        
        ntop = new JLabel("PLEASE PROVIDE YOUR DETAIL'S");
        ntop.setBounds(35,5,250,20);
        ntop.setForeground(Color.red);
        ntop.setFont(new Font("Georgia",Font.BOLD,12));
        add(ntop);        
        
        un = new JLabel("Username :");
        un.setBounds(20,30,200,18);
        un.setForeground(Color.red);
        un.setFont(new Font("Georgia",Font.BOLD,12));
        add(un);
        
        usr = new JTextField(20);
        usr.setBounds(98,30,150,18);
        add(usr);
        
        pa = new JLabel("Password :");
        pa.setBounds(20,60,200,18);
        pa.setForeground(Color.red);
        pa.setFont(new Font("Georgia",Font.BOLD,12));
        add(pa);
        
        p = new JPasswordField(20);
        p.setBounds(98,60,150,18);
        add(p);
        
        ok = new JButton("OK");
        ok.setBounds(175,85,70,20);
        ok.setBackground(Color.black);
        ok.setForeground(Color.white);
        ok.setFont(new Font("Arial",Font.BOLD,12));
        ok.addActionListener(this);
        add(ok);
        
        getContentPane().setBackground(Color.DARK_GRAY);
        // The layout is null, so every component and the frame itself rely on these absolute
        // bounds.
        setBounds(400,200,280,150);
        setResizable(false);
        setVisible(true);
        }
        else
        {
        // A stored row exists, so the sign-in form is built on this same frame.
        user();
        }
        }catch(Exception e)
        {
          // A failure while loading the driver, connecting or running SQL lands here before
          // setVisible, so only the warning dialog appears and the frame stays hidden.
          e.printStackTrace();  
          JOptionPane.showMessageDialog(this, "Oops Something is Wrong With Your Database...!!!", "Mysql : Error", JOptionPane.WARNING_MESSAGE);
        } finally {
            // The empty catch also absorbs this call when getConnection failed and con is still
            // null.
            try { con.close(); } catch (Exception ce) { }
        }
    }
    
    /**
     * Builds the sign-in form with the same coordinates as the registration form, so both screens
     * share one frame size.
     */
    private void user()
        {
        setTitle("Login");
        top = new JLabel("NORTHSIDE  PHONE  STORE");
        top.setBounds(40,5,250,20);
        top.setForeground(Color.red);
        top.setFont(new Font("Georgia",Font.BOLD,12));
        add(top);
        
        uname = new JLabel("Username :");
        uname.setBounds(20,30,200,18);
        uname.setForeground(Color.red);
        uname.setFont(new Font("Georgia",Font.BOLD,12));
        add(uname);
        
        user = new JTextField(20);
        user.setBounds(98,30,150,18);
        add(user);
        
        pass = new JLabel("Password :");
        pass.setBounds(20,60,200,18);
        pass.setForeground(Color.red);
        pass.setFont(new Font("Georgia",Font.BOLD,12));
        add(pass);
        
        pas = new JPasswordField(20);
        pas.setBounds(98,60,150,18);
        add(pas);
        
        login = new JButton("Login");
        login.setBounds(175,85,70,20);
        login.setBackground(Color.black);
        login.setForeground(Color.white);
        login.setFont(new Font("Arial",Font.BOLD,12));
        login.addActionListener(this);
        add(login);
        
        getContentPane().setBackground(Color.DARK_GRAY);
        setBounds(400,200,280,150);
        setResizable(false);
        setVisible(true);
        }
    
    @Override
    public void actionPerformed(ActionEvent ae)
    {
        if(ae.getSource()==ok)
        {
            // Both fields must be non-empty; a value made only of spaces counts as filled.
            if(!(usr.getText().equals(""))&&!(p.getText().equals("")))
            {
                // Both values are echoed back for confirmation, and answering No leaves the form
                // open for editing.
                int ans = JOptionPane.showConfirmDialog(this,"<html><p>Check your Details,</p><p></p><p>Username :"+usr.getText()+"</p> "
                        +"<p>Password :"+p.getText()+"</p></html>","Warning",JOptionPane.YES_NO_OPTION);
                
                if(ans==JOptionPane.YES_OPTION)
                {
                    try{
                        Class.forName(driver);
                        con = DriverManager.getConnection(url,dbuser,dbpass);
                        st = con.createStatement();
                        use = "USE mobile";
                        rs = st.executeUpdate(use);
                        // The typed values are bound as parameters, so they are stored as plain
                        // values rather than being spliced into the SQL text.
                        opt = "INSERT INTO login(uname,pass) VALUES (?,?)";
                        PreparedStatement pst= con.prepareStatement(opt);
                        pst.setString(1, usr.getText());
                        pst.setString(2, p.getText());
                        pst.execute();
                        JOptionPane.showMessageDialog(this,"              Congratulations ...!!! "+usr.getText(),"Succes",JOptionPane.PLAIN_MESSAGE);
                        System.out.println("Data Inserted Successfully");
                        // The new Login re-runs the constructor, which now finds row 1 when this
                        // insert received id 1 and shows the sign-in form; this frame is only
                        // hidden, not disposed.
                        new Login();
                        this.setVisible(false);
                        
                    }catch(Exception e)
                    {
                        e.printStackTrace();
                        JOptionPane.showMessageDialog(this, "Oops Something is Wrong With Your Database...!!!", "Mysql : Error", JOptionPane.WARNING_MESSAGE);
                    } finally {
                        try { con.close(); } catch (Exception ce) { }
                    }
                }
            }
            else
            {
            JOptionPane.showMessageDialog(this,"Please Fill The Required Field","Warning",JOptionPane.WARNING_MESSAGE);
            }
        }
        
        if(ae.getSource()==login)
        {
            if(!(user.getText().equals(""))&&!(pas.getText().equals("")))
            {
            try{
                Class.forName(driver);
                con=DriverManager.getConnection(url, dbuser, dbpass);
                st=con.createStatement();
                use="USE mobile";
                rs=st.executeUpdate(use);
                
                // The stored account is re-read on every attempt; if no row comes back, luname and
                // lpass keep the values from the last read.
                chk = "SELECT uname,pass from login where id =1";
                rst = st.executeQuery(chk);
                while(rst.next())
                {
                    luname = rst.getString("uname");
                    lpass = rst.getString("pass");
                }
                
                // Both comparisons are exact and case-sensitive: with a stored "admin" and "pw1",
                // typing "Admin" fails.
                if(user.getText().equals(luname)&&(pas.getText().equals(lpass)))
                {
                    JOptionPane.showMessageDialog(this, "Welcome "+luname+" ,Press Ok To Continue...","Login Succesfull",JOptionPane.PLAIN_MESSAGE);
                    // Shop takes over and this frame is only hidden; Shop's sign-out later
                    // disposes it together with every other window.
                    new Shop();
                    this.setVisible(false);
                }
                else
                {
                    JOptionPane.showMessageDialog(this,"Invalid Username or Password","Login Faild",JOptionPane.ERROR_MESSAGE);
                }
            }catch(Exception e)
            {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, "Oops Something is Wrong With Your Database...!!!", "Mysql : Error", JOptionPane.WARNING_MESSAGE);
            } finally {
                try { con.close(); } catch (Exception ce) { }
            }
            }
            else
            {
            JOptionPane.showMessageDialog(this,"Please Fill The Required Field","Warning",JOptionPane.WARNING_MESSAGE);
            }
        }
    }
}
