/*
 * Builds a bill form for one product row, looked up by id in the mobile table, and fills brand and
 * model from that row. The row's id, model, brand, storage and purchase price are kept in fields.
 * On PRINT, the handler uses those fields to take one unit's cost off the row's invest, add the
 * sale margin to its profit and insert a customer row. It then prints the window's content pane as
 * a single page through print. The constructor and the handler each open their own connection and
 * close it in finally, so the two share only field values.
 */
package mobile;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class sell extends JFrame implements ActionListener,Printable
{
    /**
     * Reassigned by the constructor and by each recording PRINT, and closed in finally each time,
     * so it is never held open between events.
     */
    Connection con;
    PreparedStatement pst;
    Statement st;
    ResultSet rs;
    int up;
    JFrame f;
    JLabel top,top1,cname,cno,brand,model,price,date1,strg,da,chg;
    JTextField cust,phn,mobbrand,mmodel,mstrg,apri,imei1,imei2,chrg;
    JButton ok,clear;
    /**
     * pid, mname, mbrand and store hold the looked-up row. The handler later targets its invest
     * and profit updates at pid.
     */
    String store,mbrand,mname,pid;
    /**
     * aprice is the row's purchase price, read with getInt, so it always holds a whole number. It
     * stays 0 when no row matched.
     */
    double aprice,sprice;
    /**
     * Starts false and is set only after the customer insert executes.
     */
    boolean recorded;
    static final String driver = "com.mysql.jdbc.Driver";
    static final String url = "jdbc:mysql://localhost/";
    /**
     * The credentials come from the system properties mobile.dbuser and mobile.dbpass, with fixed
     * defaults when those are unset.
     */
    static final String user = System.getProperty("mobile.dbuser", "root");
    static final String pass = System.getProperty("mobile.dbpass", "");
    sell(String id){
        super("CORNER PHONE STORE : BILL ");
        setLayout(null);
        getContentPane().setBackground(Color.white);
        top = new JLabel("CORNER  PHONE  STORE  ");
        top.setFont(new Font("Arial",Font.BOLD,17));
        top.setForeground(Color.BLACK);
        top.setBounds(78,3,800,30);
            add(top);
        top1 = new JLabel();
        top1.setFont(new Font("Arial",Font.BOLD,20)); 
        top1.setForeground(Color.red);
        top1.setBounds(200,30,800,30);
        cname = new JLabel("Full Name :");
        cname.setBounds(65,80,100,20);
        cname.setFont(new Font("Arial",Font.BOLD,10)); 
        cname.setForeground(Color.black);
        add(cname);
        cno = new JLabel("Contact No. :");
        cno.setBounds(59,110,100,20);
        cno.setFont(new Font("Arial",Font.BOLD,10)); 
        cno.setForeground(Color.black);
        add(cno);
        // Every widget from here to the PRINT button is created inside the try. If the driver,
        // connection or lookup fails, none of them is added and the frame shows only the header
        // and the first two labels.
        try {
            Class.forName(driver);
            con = DriverManager.getConnection(url, user, pass);
            st = con.createStatement();
            String use = "USE mobile";
            // The url names no schema, so each connection must select mobile before any table is
            // used.
            up = st.executeUpdate(use);
            String sql="SELECT * from mobile where id = ?";
            pst = con.prepareStatement(sql);
            pst.setString(1,id);
            rs=pst.executeQuery();
            // If several rows share the id, the last one read wins. If none match, the fields stay
            // null, so brand and model open empty and aprice stays 0.
            while (rs.next())
            {
                pid = rs.getString("id");
                mname = rs.getString("model");
                mbrand = rs.getString("pbrand");
                store = rs.getString("storage");
                aprice=rs.getInt("aprice");
                System.out.print(pid+"\t"+mname+"\t"+mbrand+"\t"+store+"\t"+aprice);
            }
            cust = new JTextField(20);
            cust.setBounds(130,80,130,20);
            cust.setFont(new Font("Arial",Font.BOLD,10)); 
            add(cust);
            phn = new JTextField(20);
            phn.setBounds(130,110,100,20);
            phn.setFont(new Font("Arial",Font.BOLD,10)); 
            add(phn);
            brand = new JLabel("Brand Name :");
            brand.setBounds(56,140,200,20);
            brand.setFont(new Font("Arial",Font.BOLD,10)); 
            brand.setForeground(Color.black);
            add(brand);
            mobbrand = new JTextField(20);
            mobbrand.setBounds(130,140,100,22);
            mobbrand.setFont(new Font("Arial",Font.BOLD,10)); 
            mobbrand.setForeground(Color.BLACK);
            mobbrand.setText(mbrand);
            add(mobbrand);
            model = new JLabel("Model :");
            model.setBounds(85,170,100,20);
            model.setFont(new Font("Arial",Font.BOLD,10)); 
            model.setForeground(Color.black);
            add(model);
            mmodel = new JTextField(20);
            mmodel.setBounds(130,170,100,22);
            mmodel.setFont(new Font("Arial",Font.BOLD,10)); 
            mmodel.setForeground(Color.BLACK);
            mmodel.setText(mname);
            add(mmodel);
            date1 = new JLabel("Date :");
            date1.setBounds(270,35,100,20);
            date1.setFont(new Font("Arial",Font.BOLD,10)); 
            date1.setForeground(Color.black);
            add(date1);
            GregorianCalendar date = new GregorianCalendar();
            int day=date.get(Calendar.DAY_OF_MONTH);
            int month=date.get(Calendar.MONTH);
            int year=date.get(Calendar.YEAR);
            da = new JLabel();
            da.setBounds(300,35,100,22);
            da.setFont(new Font("Arial",Font.BOLD,10)); 
            da.setForeground(Color.black);
            // Calendar.MONTH counts from 0, so one is added; a MONTH value of 2 is shown as 3. The
            // handler stores this label's text as the sale date.
            da.setText(day+"/"+(month+1)+"/"+year);
            add(da);
            chg = new JLabel("Charger NO :");
            chg.setBounds(58,200,100,20);
            chg.setFont(new Font("Arial",Font.BOLD,10)); 
            chg.setForeground(Color.black);
            add(chg);
            chrg = new JTextField(20);
            chrg.setBounds(130,200,110,22);
            chrg.setFont(new Font("Arial",Font.BOLD,10)); 
            chrg.setForeground(Color.BLACK);
            add(chrg);
            JLabel battery = new JLabel("Battery No :");
            battery.setBounds(64,230,100,20);
            battery.setFont(new Font("Arial",Font.BOLD,10)); 
            battery.setForeground(Color.black);
            add(battery);
            // A local, so its text is neither kept nor written to the customer row.
            JTextField batno = new JTextField(15);
            batno.setBounds(130,230,110,22);
            batno.setFont(new Font("Arial",Font.BOLD,10)); 
            batno.setForeground(Color.BLACK);
            add(batno);
            JLabel pricep = new JLabel("Price :"); 
            pricep.setBounds(88,320,100,20);
            pricep.setFont(new Font("Arial",Font.BOLD,10)); 
            pricep.setForeground(Color.black);
            add(pricep);   
            // The selling price. The handler parses it with Integer.parseInt, so blank or decimal
            // text throws and nothing is recorded.
            apri = new JTextField(15);
            apri.setBounds(130,320,100,20);
            apri.setFont(new Font("Arial",Font.BOLD,10)); 
            apri.setForeground(Color.BLACK);
            add(apri);
            JLabel imei = new JLabel("IMEI :");
            imei.setBounds(92,260,100,20);
            imei.setFont(new Font("Arial",Font.BOLD,10)); 
            imei.setForeground(Color.black);
            add(imei);
            imei1 = new JTextField(15);
            imei1.setBounds(130,260,130,22);
            imei1.setFont(new Font("Arial",Font.BOLD,10)); 
            imei1.setForeground(Color.BLACK);
            add(imei1);
            imei2 = new JTextField(15);
            imei2.setBounds(130,290,130,22);
            imei2.setFont(new Font("Arial",Font.BOLD,10)); 
            imei2.setForeground(Color.BLACK);
            add(imei2);
            JLabel contc = new JLabel("Contact No. : 5550100123");
            contc.setBounds(50,35,200,20);
            contc.setFont(new Font("Arial",Font.BOLD,10)); 
            contc.setForeground(Color.BLACK);
            add(contc);
            JLabel terms = new JLabel();
            terms.setText("<html><p><h2>&nbsp&nbsp&nbsp&nbsp;<u>Terms & Condition</u></h2></p>"+"<p>&nbsp&nbsp&nbsp&nbsp;1. Please Check The Product Before You Leave The Shop.</p>"+"<p>&nbsp&nbsp&nbsp&nbsp;2. No product will be Replaced,If its Phisically Damaged.</p>"+"<p>&nbsp&nbsp&nbsp&nbsp;3. Please Contact Service Center, If there any Problem.</p> <p></p><br>"
            + "<p>&nbsp&nbsp&nbsp&nbsp;&nbsp&nbsp&nbsp&nbsp;&nbsp&nbsp&nbsp&nbsp;&nbsp&nbsp&nbsp&nbsp;&nbsp&nbsp&nbsp&nbsp;&nbsp&nbsp&nbsp&nbsp;&nbsp&nbsp&nbsp&nbsp;&nbsp&nbsp&nbsp&nbsp;&nbsp&nbsp&nbsp&nbsp;&nbsp&nbsp&nbsp&nbsp;Signature __________________.</p> </html>"); 
            terms.setBounds(7,275,400,250);
            terms.setForeground(Color.black);
            terms.setBackground(Color.DARK_GRAY);
            terms.setFont(new Font("Georgia",Font.BOLD,10)); 
            add(terms);   
            ok = new JButton("PRINT");
            ok.setBounds(370,580,85,20);
            ok.addActionListener(this);
            ok.setBackground(Color.DARK_GRAY);
            ok.setForeground(Color.black);
            add(ok);
        } 
        catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Oops Something is Wrong With Your Database...!!!", "Mysql : Error", JOptionPane.WARNING_MESSAGE);
        } finally {
            // When getConnection failed, con is null or unchanged. The empty catch absorbs
            // whatever close throws.
            try { con.close(); } catch (Exception ce) { }
        }
        System.out.println(id);
        setVisible(true);
        setResizable(false);
        setBounds(400,30,510,650);

    }
    /**
     * PRINT first records the sale, once per bill, then opens the print dialog. Printing is offered
     * even when the database step fails, and a later PRINT only prints again.
     */
    public void actionPerformed(ActionEvent e) { 
        
        if(e.getSource()==ok){
            // Once a sale is recorded, this whole database block is skipped and control goes
            // straight to printing.
            if (!recorded) try {
                Class.forName(driver);
                con = DriverManager.getConnection(url, user, pass);
                st = con.createStatement();
                String getinv="";
                String cuse = "USE mobile";
                up = st.executeUpdate(cuse);
                System.out.print(pid);
                // This local sprice shadows the field of the same name. Parsing happens before any
                // write, so bad price text leaves the tables untouched.
                int sprice=Integer.parseInt(apri.getText());
                System.out.print("\nSelling :"+sprice+"\nPurchase :"+aprice);
                // The margin on the sale. Selling at 12000 a phone bought at 10000 gives 2000,
                // which is added to profit and stored in the customer row.
                double total = sprice-aprice;
                System.out.print("\nProfit :"+total);
                // Reads the current invest of the row with this id.
                String invquery= "select  SUM(invest) as tot from mobile where id = "+pid;
                rs=st.executeQuery(invquery);
                while(rs.next()){
                    getinv = rs.getString("tot");
                }
                // If no row matches, SUM yields NULL and getString returns null. Integer.parseInt
                // then throws, so neither update below runs.
                long purinvs=Integer.parseInt(getinv);
                // Takes one unit's purchase price off the investment. An invest of 50000 with
                // aprice 10000 becomes 40000.
                long savinv=(long) (purinvs-aprice);
                System.out.print("Total INVESTMEBN :"+getinv);
                System.out.print("\nAfter Sell investment :"+savinv);
                // Each update commits on its own. If a later step throws, recorded stays false and
                // the next PRINT runs this block again from the top.
                String inm="UPDATE mobile set invest="+savinv+" where id ="+pid;
                up = st.executeUpdate(inm);
                System.out.print("\ndata Profit :"+inm);
                inm="UPDATE mobile set profit=profit+"+total+" where id ="+pid;
                up = st.executeUpdate(inm);
                System.out.print("\ndata Profit :"+inm);
                // IF NOT EXISTS lets the first sale create the customer table; later sales reuse
                // it.
                String ccreate = "CREATE TABLE IF NOT EXISTS customer(" +
                "id int PRIMARY KEY NOT NULL AUTO_INCREMENT," +
                "cname text NOT NULL,"+
                "cphn text NOT NULL,"+
                "pbrand text NOT NULL,"+
                "model text NOT NULL,"+
                "price int(255) not null,"+
                "profit int(255) not null,"+
                "date text NOT NULL,"+
                "pimei1 text NOT NULL,"+
                "pimei2 TEXT NOT NULL)";
                up=st.executeUpdate(ccreate);
                // The column list is not in table order: placeholder 6 is date and 7 is profit,
                // matching the setters below.
                String cquery = "INSERT INTO customer(cname,cphn,pbrand,model,price,date,profit,pimei1,pimei2)"
                    +"  VALUES (?,?,?,?,?,?,?,?,?)";
                PreparedStatement pst = con.prepareStatement(cquery);
                pst.setString(1,cust.getText());
                pst.setString(2,phn.getText());
                pst.setString(3,mobbrand.getText());
                pst.setString(4,mmodel.getText());
                // The typed price text is bound as a string into the int price column.
                pst.setString(5,apri.getText());
                pst.setString(6,da.getText());
                // total comes from an int price minus a whole-number aprice, so the cast to long
                // drops nothing.
                pst.setLong(7,(long)total);
                pst.setString(8,imei1.getText());
                pst.setString(9,imei2.getText());
                pst.execute();
                recorded = true;
            } catch (Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this, "Oops Something is Wrong With Your Database...!!!", "Mysql : Error", JOptionPane.WARNING_MESSAGE);
            } finally {
                try { con.close(); } catch (Exception ce) { }
            }
            // Printing follows whether the recording above succeeded, failed or was skipped.
            PrinterJob pj=PrinterJob.getPrinterJob();
            PageFormat pf = pj.defaultPage();
            Paper paper = new Paper();
            // A fresh Paper has the default Letter size, 612 by 792 points. Its imageable area is
            // reset to start at the page origin, so no margin is applied.
            paper.setImageableArea(0,0, 800, 800);
            pf.setPaper(paper);
            pj.setPrintable(this, pf);
            // printDialog returns false when the user cancels, and then nothing is printed.
            if(pj.printDialog()){
                try {
                    pj.print();
                } 
                catch (PrinterException pe) {
                        System.err.println("Error printing: " + pe.getMessage());
                    }
            }
            
        }
    
    }
    /**
     * Renders the whole bill as page 0. Any higher page index reports NO_SUCH_PAGE, so the job
     * ends after one page.
     */
    public int print(Graphics g, PageFormat pf, int page)throws PrinterException {

        if (page > 0) {
            return NO_SUCH_PAGE;
        }

        Graphics2D g2d = (Graphics2D) g;
        g2d.translate(pf.getImageableX(), pf.getImageableY());

        // The snapshot image is used only for its width; the pane itself is painted below.
        Rectangle rec = this.getContentPane().getBounds();
        BufferedImage snapshot = new BufferedImage(rec.width, rec.height, BufferedImage.TYPE_INT_ARGB);
        // scaleX fits the pane's width to the page: a 612-point page and a 500-pixel pane give
        // 1.224. scaleY is the raw page height, so the minimum is scaleX for any page taller than
        // that ratio. The extra 0.3 then enlarges the print, to 1.524 in this example.
        double scaleX = pf.getWidth() / snapshot.getWidth();
        double scaleY = pf.getHeight();
        double scaleValue = Math.min(scaleX, scaleY);
       System.out.println(scaleValue);
        g2d.scale(scaleValue+0.3, scaleValue+0.3);
        // Paints the pane and its children through the translated, scaled printer graphics.
        this.getContentPane().print(g2d);
        return Printable.PAGE_EXISTS;
    }
    
}
