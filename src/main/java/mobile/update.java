/*
 * A product edit form: the constructor loads one row of the mobile table by id into widgets, and
 * keeps its id in pid. SUBMIT writes each widget back to that row with one UPDATE per column,
 * keyed by pid. RESET only blanks the editable fields and writes nothing. The constructor and the
 * handler each open their own connection and close it in finally, so the two share only pid and
 * the widgets.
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
import javax.swing.JTextField;

/**
 * Edit form for one product row. Submit rewrites each column of that row, and when another row with
 * the typed brand and model exists it also adds the typed quantity to that brand and model's stock
 * and investment.
 */
public class update extends JFrame implements ActionListener{
    /**
     * Column mapping: ppprice edits aprice, pstorage (labelled QUANTITY) edits storage, ostack
     * edits ostock, tp edits ptype and fname edits nbrand.
     */
    JTextField pbrand,ppprice,psprice,pstorage,model,tp,fname;
    JLabel pname,stack;
    JButton submit,clear;
    JLabel top,name,brand,pprice,sprice,storage,mname,ctype,sname;
    JTextField ostack;
    /**
     * Values read at load time. pid is the key for every SUBMIT update and for excluding this row
     * from the brand and model match.
     */
    String pid,nam,bname,price,strg,mod,os,pctype,psbrand;
    Connection con;
    Statement st;
    PreparedStatement pst;
    ResultSet rs;
    /**
     * Holds update counts; no branch depends on it.
     */
    int exc;
    static final String driver = "com.mysql.jdbc.Driver";
    /**
     * The url names no schema, so each connection issues USE mobile before touching the table.
     */
    static final String url = "jdbc:mysql://localhost:3306/";
    static final String user = System.getProperty("mobile.dbuser", "root");
    static final String pass = System.getProperty("mobile.dbpass", "");
    /**
     * A lookup error is shown; the fields then open empty and pid stays null, so later updates by
     * id match no row.
     */
    public update(String id){
        super("Update Product Details");
        setLayout(null);
        try {
            Class.forName(driver);
            con = DriverManager.getConnection(url, user, pass);
            st = con.createStatement();
            String usd = "USE mobile";
            exc = st.executeUpdate(usd);
            String upd = "SELECT * FROM mobile where id =?";
            pst = con.prepareStatement(upd);
            pst.setString(1,id);
            rs = pst.executeQuery();
            // If several rows share the id, the last one read fills the fields.
            while(rs.next()){
                pid = rs.getString("id");
                nam = rs.getString("pname");
                bname = rs.getString("pbrand");
                price = rs.getString("aprice");
                mod = rs.getString("model");
                strg = rs.getString("storage");
                os = rs.getString("ostock");
                pctype = rs.getString("ptype");
                psbrand = rs.getString("nbrand");
            }
        } 
        catch(Exception e){
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Oops Somthing Went Wrong...!!! ", "ERROR", JOptionPane.WARNING_MESSAGE);
        } finally {
            // When getConnection failed, con is null and the empty catch absorbs the resulting
            // exception.
            try { con.close(); } catch (Exception ce) { }
        }
        top = new JLabel("Product  Details");
        top.setBounds(150,5,200,20);
        top.setFont(new Font("Georgia",Font.BOLD,20));
        top.setForeground(Color.LIGHT_GRAY);
        add(top);
        getContentPane().setBackground(Color.DARK_GRAY);
        name = new JLabel("NAME :");
        name.setBounds(81,35,110,20);
        name.setFont(new Font("Georgia",Font.BOLD,12));
        name.setForeground(Color.LIGHT_GRAY);
        add(name);
        // The name is shown in a label, so it cannot be edited. SUBMIT writes this label's text
        // back to pname unchanged.
        pname = new JLabel();
        pname.setBounds(133,35,200,20);
        pname.setForeground(Color.white);
        pname.setText(nam);
        add(pname);
        ctype = new JLabel("(COV/SCR) TYPE :");
        ctype.setBounds(10,65,200,20);
        ctype.setFont(new Font("Georgia",Font.BOLD,12));
        ctype.setForeground(Color.LIGHT_GRAY);
        add(ctype);
        tp = new JTextField();
        tp.setBounds(133,65,200,20);
        tp.setForeground(Color.black);
        tp.setText(pctype);
        add(tp);
        brand = new JLabel("BRAND :");
        brand.setBounds(72,95,112,20);
        brand.setFont(new Font("Georgia",Font.BOLD,12));
        brand.setForeground(Color.LIGHT_GRAY);
        add(brand);
        pbrand = new JTextField(20);
        pbrand.setBounds(133,95,200,20);
        pbrand.setForeground(Color.black);
        pbrand.setText(bname);
        add(pbrand);
        mname = new JLabel("MODEL NAME :");
        mname.setBounds(28,125,112,20);
        mname.setFont(new Font("Georgia",Font.BOLD,12));
        mname.setForeground(Color.LIGHT_GRAY);
        add(mname);
        model = new JTextField(20);
        model.setBounds(133,125,200,20);
        model.setForeground(Color.black);
        model.setText(mod);
        add(model);
        pprice = new JLabel("ACTUAL  PRICE :");
        pprice.setBounds(18,155,110,20);
        pprice.setFont(new Font("Georgia",Font.BOLD,12));
        pprice.setForeground(Color.LIGHT_GRAY);
        add(pprice);
        ppprice = new JTextField(20);
        ppprice.setBounds(133,155,200,20);
        ppprice.setForeground(Color.black);
        ppprice.setText(price);
        add(ppprice);
        storage = new JLabel("QUANTITY :");
        storage.setBounds(45,185,110,20);
        storage.setFont(new Font("Georgia",Font.BOLD,12));
        storage.setForeground(Color.LIGHT_GRAY);
        add(storage);
        pstorage = new JTextField(20);
        pstorage.setBounds(133,185,200,20);
        pstorage.setForeground(Color.black);
        pstorage.setText(strg);
        add(pstorage);
        stack = new JLabel("OUT OF STOCK :");
        stack.setBounds(20,215,110,20);
        stack.setFont(new Font("Georgia",Font.BOLD,12));
        stack.setForeground(Color.LIGHT_GRAY);
        add(stack);
        ostack = new JTextField(20);
        ostack.setBounds(133,215,200,20);
        ostack.setForeground(Color.black);
        ostack.setText(os);
        add(ostack);
        sname = new JLabel("MAIN BRAND :");
        sname.setBounds(30,245,110,20);
        sname.setFont(new Font("Georgia",Font.BOLD,12));
        sname.setForeground(Color.LIGHT_GRAY);
        add(sname);
        fname = new JTextField(20);
        fname.setBounds(133,245,200,20);
        fname.setForeground(Color.black);
        fname.setText(psbrand);
        add(fname);
        submit = new JButton("SUBMIT");
        submit.setBounds(165,275,80,20);
        submit.setForeground(Color.black);
        submit.setBackground(Color.LIGHT_GRAY);
        submit.addActionListener(this);
        add(submit);
        clear = new JButton("RESET");
        clear.setBounds(252,275,80,20);
        clear.setForeground(Color.black);
        clear.setBackground(Color.LIGHT_GRAY);
        clear.addActionListener(this);
        add(clear);
        setBounds(200,200,400,330);
        setResizable(false);
        setVisible(true);
    }
    public void actionPerformed(ActionEvent ae) {       
        if(ae.getSource()==submit){
            try{
                Class.forName(driver);
                con = DriverManager.getConnection(url, user, pass);
                st = con.createStatement();
                String ue = "USE mobile";
                exc = st.executeUpdate(ue);
                String bnd="",md="",nb="";
                String b = pbrand.getText();
                String m = model.getText();
                String p= pstorage.getText();
                // Both numbers are parsed before any UPDATE. Blank or non-integer quantity or
                // price text throws into the catch, leaving every row as it was.
                long avr=Integer.parseInt(p);
                long pri = Integer.parseInt(ppprice.getText());
                // The added investment is price times quantity: 10000 and 5 give 50000. It is
                // added to the matching rows' invest below.
                long totinv = pri * avr;
                System.out.print("\nTotal Investement :"+totinv);
                // bnd and md start empty, so the stock increase below runs only when another row
                // has exactly the typed brand and model.
                String up = "SELECT pbrand,model,nbrand from mobile where pbrand = ? and model = ? and id <> ? ";
                pst = con.prepareStatement(up);
                pst.setString(1,b);
                pst.setString(2,m);
                // If pid is null, "id <> NULL" is never true in SQL. No row then matches and the
                // stock increase is skipped.
                pst.setString(3,pid);
                rs = pst.executeQuery();
                while (rs.next()) {
                    bnd = rs.getString("pbrand");
                    md = rs.getString("model");     
                    nb=rs.getString("nbrand");      
                }
                System.out.print("String :"+b+"\t"+m+"\nTable :"+bnd+"\t"+md+"\n");
                // The row being edited is left out, since its storage and invest are its own.
                if (bnd.equals(b) && md.equals(m)) {
                    System.out.print("Yes");
                    // The increase applies to every other row with this brand and model.
                    String updt = "UPDATE mobile set storage = storage+? where pbrand = ?  and model = ? and id <> ? ";
                    pst = con.prepareStatement(updt);
                    pst.setLong(1,avr);
                    pst.setString(2,bnd);
                    pst.setString(3,md);
                    pst.setString(4,pid);
                    int pup = pst.executeUpdate();
                    String inves = "UPDATE mobile set invest = invest+? where pbrand = ?  and model = ? and id <> ? ";
                    pst = con.prepareStatement(inves);
                    pst.setLong(1,totinv);
                    pst.setString(2,bnd);
                    pst.setString(3,md);
                    pst.setString(4,pid);
                    pup = pst.executeUpdate();
                }
                System.out.print(pid);
                String matxt = pname.getText();
                // Each column is written by its own statement, with no transaction. If one fails
                // partway, the columns already written keep their new values and the error dialog
                // is shown.
                String masql = "update mobile set pname =?  where id = ?";
                pst = con.prepareStatement(masql);
                pst.setString(1,matxt);
                pst.setString(2,pid);
                exc = pst.executeUpdate();
                
                System.out.print(pid);
                String ptxt = pbrand.getText();
                String bsql = "update mobile set pbrand =?  where id = ?";
                pst = con.prepareStatement(bsql);
                pst.setString(1,ptxt);
                pst.setString(2,pid);
                exc = pst.executeUpdate();
                
                System.out.print(pid);
                String mtxt = model.getText();
                String msql = "update mobile set model =?  where id = ?";
                pst = con.prepareStatement(msql);
                pst.setString(1,mtxt);
                pst.setString(2,pid);
                exc = pst.executeUpdate();
                

                System.out.print(pid);
                String atxt = ppprice.getText();
                // aprice is written from the typed text, which the earlier parse has confirmed is
                // an integer.
                String asql = "update mobile set aprice =?  where id = ?";
                pst = con.prepareStatement(asql);
                pst.setString(1,atxt);
                pst.setString(2,pid);
                exc = pst.executeUpdate();
                
                System.out.print(pid);
                String stxt = pstorage.getText();
                // This row's storage is replaced by the typed quantity, not increased. Only other
                // rows received the addition above.
                String ssql = "update mobile set storage =?  where id = ?";
                pst = con.prepareStatement(ssql);
                pst.setString(1,stxt);
                pst.setString(2,pid);
                exc = pst.executeUpdate();

                String otxt = ostack.getText();
                // Unlike price and quantity, ostock text is not parsed first. Whether it is
                // accepted is left to the database.
                String osql = "update mobile set ostock =?  where id = ?";
                pst = con.prepareStatement(osql);
                pst.setString(1,otxt);
                pst.setString(2,pid);
                exc = pst.executeUpdate();

                System.out.print(pid);
                String catxt = tp.getText();
                String tsql = "update mobile set ptype =?  where id = ?";
                pst = con.prepareStatement(tsql);
                pst.setString(1,catxt);
                pst.setString(2,pid);
                exc = pst.executeUpdate();
                
                System.out.print(pid);
                String fatxt = fname.getText();
                String fsql = "update mobile set nbrand =?  where id = ?";
                pst = con.prepareStatement(fsql);
                pst.setString(1,fatxt);
                pst.setString(2,pid);
                exc = pst.executeUpdate();
                
                // The frame is only hidden after success; on failure it stays open so the fields
                // can be corrected and resubmitted.
                JOptionPane.showMessageDialog(this,"Product Detail's updateed Succesfully","Data updateed",JOptionPane.PLAIN_MESSAGE);
                this.setVisible(false);
            }
            catch(Exception e){
                e.printStackTrace();
                JOptionPane.showMessageDialog(this,"Oops Somthing Went Wrong...!!! Please Check The Detail's","ERROR",JOptionPane.WARNING_MESSAGE);
            } finally {
                try { con.close(); } catch (Exception ce) { }
            }
            
        }
        // RESET blanks the editable fields, leaving the name label and pid untouched. A SUBMIT
        // after it would write empty text and fail on the number parse.
        if(ae.getSource()==clear){
            pbrand.setText("");
            ppprice.setText("");
            pstorage.setText("");
            model.setText("");
            tp.setText("");
            ostack.setText("");
            fname.setText("");
        }
    }
}
