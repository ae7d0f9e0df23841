/*
 * Acts as the store's main window: it lays out buttons and a search field at fixed positions and
 * routes every click through one actionPerformed, which either opens another window or runs a
 * query itself. Most buttons only construct a matching window class. The add-item button first
 * creates the mobile database and the mobile product table, and the invest and profit buttons sum
 * a column of that table for one brand or for all rows. Every database click opens a fresh
 * connection and closes it in finally. Sign-out disposes all open windows.
 */
package mobile;

import java.awt.Color;
import java.awt.Font;
import java.awt.Window;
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
import javax.swing.JTextField;

public class Shop extends JFrame implements ActionListener
{
    public final String driver="com.mysql.jdbc.Driver";
    public final String url="jdbc:mysql://localhost:3306/";
    /**
     * These use the same system properties and defaults as Login, but they are instance fields, so
     * they are read each time a Shop is built.
     */
    public final String user=System.getProperty("mobile.dbuser", "root");
    public final String pass=System.getProperty("mobile.dbpass", "");
    
    /**
     * The connection is reopened on each database click and closed in that click's finally block.
     */
    Connection con;
    int rs;
    Statement st;
    
    /**
     * Each button registers this frame as its listener, and actionPerformed tells them apart by
     * reference equality.
     */
    JButton insert,mobile,headfone,cover,screen,other,history,allproduct,searchbtn,exit,in,pr,ep,or,vor,my;
    JTextField search;
    /**
     * The layout is null, so each component's setBounds fixes its place within the 700 by 340
     * frame.
     */
    public Shop()
    {
        super("NORTHSIDE PHONE STORE");  
        setLayout(null);
        getContentPane().setBackground(Color.DARK_GRAY);        
        
         //Top Head's   
        JLabel top = new JLabel("NORTHSIDE  PHONE  STORE  :  SELLING  AND  REPAIRING ");
        top.setFont(new Font("Georgia",Font.BOLD,20));
        top.setForeground(Color.red);
        top.setBounds(30,3,800,30);
        this.add(top);
        
        //Insert New Product  
        JLabel item = new JLabel("ENTER  NEW  DETAIL'S :");
        item.setForeground(Color.white);
        item.setBounds(20,50,162,20);
        item.setFont(new Font("Georgia",Font.BOLD,12));
        this.add(item);
        
        insert = new JButton(" ADD NEW ITEM");
        insert.setBounds(20,70,160,20);
        insert.setBackground(Color.LIGHT_GRAY);
        insert.setForeground(Color.DARK_GRAY);
        insert.setFont(new Font("Georgia",Font.BOLD,12));
        insert.addActionListener(this);
        this.add(insert);
        
        //IN STOCK PRODUCT'S
        
        JLabel instock = new JLabel("MOBILE  &  ACCESSORIES :");
        instock.setForeground(Color.white);
        instock.setBounds(20,130,180,20);
        instock.setFont(new Font("Georgia",Font.BOLD,12));
        this.add(instock);
        
        mobile = new JButton("MOBILE'S");
        mobile.setBounds(20,150,158,20);
        mobile.setBackground(Color.LIGHT_GRAY);
        mobile.setForeground(Color.DARK_GRAY);
        mobile.setFont(new Font("Georgia",Font.BOLD,12));
        mobile.addActionListener(this);
        this.add(mobile);
        
        headfone = new JButton("HEADPHONE'S");
        headfone.setBounds(20,180,158,20);
        headfone.setBackground(Color.LIGHT_GRAY);
        headfone.setForeground(Color.DARK_GRAY);
        headfone.addActionListener(this);
        headfone.setFont(new Font("Georgia",Font.BOLD,12));
        this.add(headfone);
        
        cover = new JButton("MOBILE COVER'S");
        cover.setBounds(20,210,158,20);
        cover.setBackground(Color.LIGHT_GRAY);
        cover.setForeground(Color.DARK_GRAY);
        cover.addActionListener(this);
        cover.setFont(new Font("Georgia",Font.BOLD,12));
        this.add(cover);
        
        screen = new JButton("SCREEN GUARD'S");
        screen.setBounds(20,240,158,20);
        screen.setBackground(Color.LIGHT_GRAY);
        screen.setForeground(Color.DARK_GRAY);
        screen.setFont(new Font("Georgia",Font.BOLD,12));
        screen.addActionListener(this);
        this.add(screen);
        
        other = new JButton("OTHER");
        other.setBounds(20,270,158,20);
        other.setBackground(Color.LIGHT_GRAY);
        other.setForeground(Color.DARK_GRAY);
        other.setFont(new Font("Georgia",Font.BOLD,12));
        other.addActionListener(this);
        this.add(other);
        
        //Serach A Product 
        
        JLabel pro = new JLabel("SEARCH  PRODUCT 'S");
        pro.setBounds(250,50,200,20);
        pro.setFont(new Font("Georgia",Font.BOLD,12));
        pro.setForeground(Color.white);
        this.add(pro);
        
        // The field's text is read only when SEARCH is clicked and is passed on as typed, empty
        // text included.
        search = new JTextField("");
        search.setBounds(208,70,200,20);
        this.add(search);
        
        searchbtn = new JButton("SEARCH");
        searchbtn.setBounds(412,70,93,20);
        searchbtn.setBackground(Color.LIGHT_GRAY);
        searchbtn.setForeground(Color.DARK_GRAY);
        searchbtn.setFont(new Font("Georgia",Font.BOLD,12));
        searchbtn.addActionListener(this);
        this.add(searchbtn);
        
        //Modify Detail's
        
        JLabel modify = new JLabel("MODIFY  DETAIL'S");
        modify.setForeground(Color.white);
        modify.setBounds(540,50,300,20);
        modify.setFont(new Font("Georgia", Font.BOLD,13));
        this.add(modify);
        
        history = new JButton("HISTORY");
        history.setBounds(525,70,135,20);
        history.setBackground(Color.LIGHT_GRAY);
        history.setForeground(Color.DARK_GRAY);
        history.setFont(new Font("Georgia",Font.BOLD,12));
        history.addActionListener(this);
        this.add(history);
        
        allproduct = new JButton("ALL PRODUCT");
        allproduct.setBounds(525,100,135,20);
        allproduct.setBackground(Color.LIGHT_GRAY);
        allproduct.setForeground(Color.DARK_GRAY);
        allproduct.addActionListener(this);
        allproduct.setFont(new Font("Georgia",Font.BOLD,12));
        this.add(allproduct);
        
        //Customer Order Detial's
        
        or = new JButton("PLACE ORDER");
        or.setBounds(208,270,135,20);
        or.setBackground(new Color(0,230,171));
        or.setForeground(Color.black);
        or.setFont(new Font("Georgia",Font.BOLD,12));
        or.addActionListener(this);
        this.add(or);
        
        vor = new JButton("VIEW ORDER");
        vor.setBounds(350,270,135,20);
        vor.setBackground(new Color(0,230,171));
        vor.setForeground(Color.black);
        vor.setFont(new Font("Georgia",Font.BOLD,12));
        vor.addActionListener(this);
        this.add(vor);
        
        
        //Profile
        
        my = new JButton("MY WALLET");
        my.setBounds(525,150,135,20);
        my.setBackground(new Color(0,230,171));
        my.setForeground(Color.black);
        my.setFont(new Font("Georgia",Font.BOLD,12));
        my.addActionListener(this);
        this.add(my);
        
        in = new JButton("TOTAL INVEST");
        in.setBounds(525,180,135,20);
        in.setBackground(Color.orange);
        in.setForeground(Color.black);
        in.setFont(new Font("Georgia",Font.BOLD,12));
        in.addActionListener(this);
        this.add(in);
        
        pr = new JButton("TOTAL PROFIT");
        pr.setBounds(525,210,135,20);
        pr.setBackground(Color.orange);
        pr.setForeground(Color.black);
        pr.setFont(new Font("Georgia",Font.BOLD,12));
        pr.addActionListener(this);
        this.add(pr);
        
        ep = new JButton("EDIT PROFILE");
        ep.setBounds(525,240,135,20);
        ep.setBackground(Color.white);
        ep.setForeground(Color.red);
        ep.setFont(new Font("Georgia",Font.BOLD,12));
        ep.addActionListener(this);
        this.add(ep);
        
        exit = new JButton("SIGN OUT");
        exit.setBounds(525,270,135,20);
        exit.setBackground(Color.white);
        exit.setForeground(Color.red);
        exit.setFont(new Font("Georgia",Font.BOLD,12));
        exit.addActionListener(this);
        this.add(exit);
        
        // setVisible runs before setBounds, so the frame is moved and resized just after it first
        // appears.
        this.setVisible(true);
        this.setResizable(false);
        this.setBounds(300,200,700,340);
    }
    
    @Override
    public void actionPerformed(ActionEvent ae)
    {
        // The database and product table are created here, so both exist before the insert window
        // is constructed.
        if(ae.getSource()==insert)
        {
            try{
            Class.forName(driver);
            con=DriverManager.getConnection(url,user,pass);
            st=con.createStatement();
            
            String db="CREATE DATABASE IF NOT EXISTS mobile";
            rs=st.executeUpdate(db);
            String use="USE mobile";
            rs=st.executeUpdate(use);
            // The profit and invest columns defined here are the ones that the TOTAL PROFIT and
            // TOTAL INVEST branches below sum.
            String create="CREATE TABLE IF NOT EXISTS mobile(id int(255) primary key not null auto_increment,pname text not null,ptype text NOT NULL,pbrand text not null,model text not null,aprice long not null,storage long not null,ostock long not null,nbrand TEXT NOT NULL,profit long NOT NULL,invest long NOT NULL)";
            rs=st.executeUpdate(create);
            
            new insert();    
            }catch(Exception e)
            {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this,"Oops Somthing Went Wrong...!!! ","ERROR",JOptionPane.WARNING_MESSAGE);
            } finally {
                // The empty catch also absorbs the call when the connection was never opened.
                try { con.close(); } catch (Exception ce) { }
            }
        }
        else if(ae.getSource()==mobile)
        {
            new model();
        }
        else if(ae.getSource()==headfone)
        {
            new headfones();
        }
        else if(ae.getSource()==cover)
        {
            new cover();
        }
        else if(ae.getSource()==history)
        {
            new history();
        }
        else if(ae.getSource()==searchbtn)
        {
            // The current search text is handed over as a constructor argument; nothing here
            // checks it first.
            new search(search.getText());
        }
        else if(ae.getSource()==screen)
        {
            new screen();
        }
        else if(ae.getSource()==ep)
        {
            new edit();
        }
        else if(ae.getSource()==other)
        {
            new other();
        }
        else if(ae.getSource()==or)
        {
            new order();
        }
        else if(ae.getSource()==vor)
        {
            new vieworder();
        }
        else if(ae.getSource()==my)
        {
            new addview();
        }
        else if(ae.getSource()==in)
        {
        // showInputDialog returns null if the prompt is cancelled, and that value flows into both
        // the query and the comparisons below.
        String imin=JOptionPane.showInputDialog(this, "Enter Brand Name: ","Investment",JOptionPane.PLAIN_MESSAGE);
        
        try{
            Class.forName(driver);
            con=DriverManager.getConnection(url,user,pass);
            st=con.createStatement();
            
            String tin="";
            String pnm="";
            
        String us="USE mobile";
        rs = st.executeUpdate(us);
        
        // An aggregate without GROUP BY always yields exactly one row, so a brand with no products
        // gives NULL for both columns and pnm ends up null.
        String cr = "SELECT pbrand,sum(invest) as INVESTMENT from mobile where pbrand=?";
        PreparedStatement pst=con.prepareStatement(cr);
        pst.setString(1, imin);
        ResultSet r=pst.executeQuery();
        while(r.next())
        {
        // Each value is read as a string: two rows for one brand with invest values 500 and 700
        // leave tin holding their sum, 1200.
        tin=r.getString("INVESTMENT");
        pnm=r.getString("pbrand");
        }
        
        // "all" or "ALL" sums the investment over every brand
        if(imin.equals("all")||imin.equals("ALL"))
        {
        us = "USE mobile";
        rs=st.executeUpdate(us);   
        
        // This overwrites the tin set by the brand query above, which also ran with the word all
        // as the brand.
        String ain = "SELECT sum(invest) as INVESTMENT from mobile";
        ResultSet ri = st.executeQuery(ain);
        while(ri.next())
        {
        tin=ri.getString("INVESTMENT");
        }
        
        JOptionPane.showMessageDialog(this, "          Your Total Investment is : Rs. "+tin, "Total Investment", JOptionPane.PLAIN_MESSAGE);
        }
        else if(imin.equalsIgnoreCase(pnm))
        {
            JOptionPane.showMessageDialog(this, "          Your Total Investment is : Rs. "+tin, "Total Investment", JOptionPane.PLAIN_MESSAGE);
        }
        else
        {
            JOptionPane.showMessageDialog(this,"Sorry There Is No Product Related To This Name :"+imin,"Total Investment",JOptionPane.PLAIN_MESSAGE);
        }
        }catch(Exception e)
        {
        // A cancelled prompt reaches this point too: the null imin makes imin.equals throw, and
        // the error dialog is shown instead of a total.
        e.printStackTrace();
        JOptionPane.showMessageDialog(this,"Sorry Somthing Went Wrong...???","Error",JOptionPane.WARNING_MESSAGE);
        } finally {
            try { con.close(); } catch (Exception ce) { }
        }    
        }
        else if(ae.getSource()==pr)
        {
        // This branch follows the same steps as the investment branch, but sums the profit column
        // instead.
        String imin=JOptionPane.showInputDialog(this, "Enter Brand Name: ","Profit",JOptionPane.PLAIN_MESSAGE);    
        try{
            Class.forName(driver);
            con=DriverManager.getConnection(url,user,pass);
            st=con.createStatement();
            
            String tin="";
            String pnm="";
            
        String us="USE mobile";
        rs = st.executeUpdate(us);
        
        // With no matching rows this still returns one row of NULLs, which makes pnm null and
        // sends control to the not-found branch.
        String cr = "SELECT pbrand,sum(profit) as PROFIT from mobile where pbrand=?";
        PreparedStatement pst=con.prepareStatement(cr);
        pst.setString(1, imin);
        ResultSet r=pst.executeQuery();
        while(r.next())
        {
        tin=r.getString("PROFIT");
        pnm=r.getString("pbrand");
        }
        
        // "all" or "ALL" sums the profit over every brand
        if(imin.equals("all")||imin.equals("ALL"))
        {
        us = "USE mobile";
        rs=st.executeUpdate(us);   
        
        // The all-brands total replaces whatever the brand query above put in tin.
        String ain = "SELECT sum(profit) as PROFIT from mobile";
        ResultSet ri = st.executeQuery(ain);
        while(ri.next())
        {
        tin=ri.getString("PROFIT");
        }
        
        JOptionPane.showMessageDialog(this, "          Your Total  profit is : Rs. "+tin, "Total Profit", JOptionPane.PLAIN_MESSAGE);
        }
        else if(imin.equalsIgnoreCase(pnm))
        {
            JOptionPane.showMessageDialog(this, "          Your Total profit is : Rs. "+tin, "Total Profitt", JOptionPane.PLAIN_MESSAGE);
        }
        else
        {
            JOptionPane.showMessageDialog(this,"Sorry There Is No Product Related To This Name :"+imin,"Total Investment",JOptionPane.PLAIN_MESSAGE);
        }
        }catch(Exception e)
        {
        e.printStackTrace();
        JOptionPane.showMessageDialog(this,"Sorry Somthing Went Wrong...???","Error",JOptionPane.WARNING_MESSAGE);
        } finally {
            try { con.close(); } catch (Exception ce) { }
        }    
        }
        else if(ae.getSource()==allproduct)
        {
            // ALL PRODUCT opens the mupdate window and does no database work here.
            new mupdate();
        }
        else if(ae.getSource()==exit)
        {
            // The message dialog is modal, so windows are hidden and disposed only after it is
            // dismissed.
            JOptionPane.showMessageDialog(this, "        Thank You Mr. Verma , See You Soon", "Exit",JOptionPane.PLAIN_MESSAGE);
            this.setVisible(false);
            // Every window goes, the hidden Login among them, so the program can end.
            for (Window w : Window.getWindows()) w.dispose();
        }
    } 
    /**
     * Starts the store window directly; on this path no Login frame is built.
     */
    public static void main(String[] args) {
        new Shop();
    }
      
    
}
