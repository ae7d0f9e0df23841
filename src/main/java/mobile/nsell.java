/*
 * Shows a bill window for one phone, looked up by its id in the mobile table, and records the sale
 * when PRINT is pressed. The constructor loads the phone row into fields and fills a form with its
 * brand, model and today's date. The seller types a selling price. On the first successful PRINT,
 * actionPerformed uses the stored id and purchase price to lower the row's investment, add the
 * profit and insert a customer row. Every PRINT then sends the window's content to the printer
 * through print(). Each database step opens its own connection and closes it in a finally block.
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

public class nsell extends JFrame implements ActionListener, Printable {

    Connection con;

    PreparedStatement pst;
    Statement st;
    ResultSet rs;
    int up;

    JFrame f;
    JLabel top, top1, cname, cno, brand, model, price, date1, strg;
    JTextField cust, phn, mobbrand, mmodel, mstrg, apri, da, imei1, imei2;
    JButton ok, clear;

    /**
     * Filled by the constructor from the phone row; pid and aprice are read again by
     * actionPerformed to update that same row.
     */
    String store, mbrand, mname, pid;
    double aprice, sprice;
    /**
     * Stays false until the customer insert succeeds, and gates the database part of PRINT.
     */
    boolean recorded;
    static final String driver = "com.mysql.jdbc.Driver";
    static final String url = "jdbc:mysql://localhost/";
    /**
     * Credentials can be set at launch with -Dmobile.dbuser and -Dmobile.dbpass.
     */
    static final String user = System.getProperty("mobile.dbuser", "root");
    static final String pass = System.getProperty("mobile.dbpass", "");

    /**
     * id is the key looked up in the mobile table. If the connection or query fails, the warning
     * is shown and the window still opens, holding only the heading label added above the try.
     */
    nsell(String id) {

        super("SAMPLE PHONE CENTRE : BILL ");
        setLayout(null);
        getContentPane().setBackground(Color.WHITE);
        top = new JLabel("SAMPLE  PHONE  CENTRE  ");
        top.setFont(new Font("Georgia", Font.BOLD, 20));
        top.setForeground(Color.red);
        top.setBounds(30, 3, 800, 30);
        add(top);

        try {
            // Loading the driver class registers it with DriverManager. The url names no database,
            // so USE mobile selects it before any query.
            Class.forName(driver);
            con = DriverManager.getConnection(url, user, pass);
            st = con.createStatement();
            String use = "USE mobile";
            up = st.executeUpdate(use);

            String sql = "SELECT * from mobile where id = ?";
            pst = con.prepareStatement(sql);
            pst.setString(1, id);

            rs = pst.executeQuery();

            // If several rows share the id, the last row's values are kept. If none match, the
            // strings stay null and aprice stays 0, so the brand and model fields show empty.
            while (rs.next()) {
                pid = rs.getString("id");
                mname = rs.getString("model");
                mbrand = rs.getString("pbrand");
                store = rs.getString("storage");
                // Read with getInt, so any fractional part of the purchase price is dropped before
                // it is stored in the double.
                aprice = rs.getInt("aprice");
                System.out.print(pid + "\t" + mname + "\t" + mbrand + "\t" + store + "\t" + aprice);
            }

            brand = new JLabel("Brand Name :");
            brand.setBounds(55, 70, 180, 20);
            brand.setFont(new Font("Georgia", Font.BOLD, 12));
            brand.setForeground(Color.BLACK);
            add(brand);

            mobbrand = new JTextField(20);
            mobbrand.setBounds(150, 70, 100, 22);
            mobbrand.setFont(new Font("Georgia", Font.BOLD, 12));
            mobbrand.setForeground(Color.BLACK);
            mobbrand.setText(mbrand);
            add(mobbrand);

            model = new JLabel("Model :");
            model.setBounds(98, 100, 100, 20);
            model.setFont(new Font("Georgia", Font.BOLD, 12));
            model.setForeground(Color.BLACK);
            add(model);

            mmodel = new JTextField(20);
            mmodel.setBounds(150, 100, 100, 22);
            mmodel.setFont(new Font("Georgia", Font.BOLD, 12));
            mmodel.setForeground(Color.BLACK);
            mmodel.setText(mname);
            add(mmodel);

            date1 = new JLabel("Date :");
            date1.setBounds(105, 130, 100, 20);
            date1.setFont(new Font("Georgia", Font.BOLD, 12));
            date1.setForeground(Color.BLACK);
            add(date1);
            GregorianCalendar date = new GregorianCalendar();

            int day = date.get(Calendar.DAY_OF_MONTH);
            int month = date.get(Calendar.MONTH);
            int year = date.get(Calendar.YEAR);

            da = new JTextField(15);
            da.setBounds(150, 130, 100, 22);
            da.setFont(new Font("Georgia", Font.BOLD, 12));
            da.setForeground(Color.BLACK);
            // Calendar.MONTH counts from 0, so 1 is added; day 7 of month index 0 shows as 7/1/
            // followed by the year.
            da.setText(day + "/" + (month + 1) + "/" + year);
            add(da);

            JLabel pricep = new JLabel("Price :");
            pricep.setBounds(102, 190, 100, 20);
            pricep.setFont(new Font("Georgia", Font.BOLD, 12));
            pricep.setForeground(Color.BLACK);
            add(pricep);

            // Left empty for the seller to type the selling price, which PRINT parses as a whole
            // number.
            apri = new JTextField(15);
            apri.setBounds(150, 190, 100, 22);
            apri.setFont(new Font("Georgia", Font.BOLD, 12));
            apri.setForeground(Color.BLACK);
            add(apri);

            JLabel contc = new JLabel("CONTACT NO. : 5550100100");
            contc.setBounds(100, 35, 200, 20);
            contc.setFont(new Font("Georgia", Font.BOLD, 12));
            contc.setForeground(Color.red);
            add(contc);

            JLabel warranty = new JLabel("Warranty :");
            warranty.setBounds(68, 160, 100, 20);
            warranty.setFont(new Font("Georgia", Font.BOLD, 12));
            warranty.setForeground(Color.BLACK);
            add(warranty);

            // Local only, so the warranty text appears on the printed bill but is never stored.
            JTextField warr = new JTextField(15);
            warr.setBounds(150, 160, 100, 22);
            warr.setFont(new Font("Georgia", Font.BOLD, 12));
            warr.setForeground(Color.BLACK);
            warr.setText("6 Month");
            add(warr);

            ok = new JButton("PRINT");
            ok.setBounds(200, 230, 85, 20);
            ok.addActionListener(this);
            ok.setBackground(Color.DARK_GRAY);
            ok.setForeground(Color.BLACK);
            add(ok);
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "Oops Something is Wrong With Your Database...!!!", "Mysql : Error", JOptionPane.WARNING_MESSAGE);
        } finally {
            // con is null if the connection failed, and the empty catch absorbs the resulting
            // exception. The connection is not kept; actionPerformed opens its own.
            try { con.close(); } catch (Exception ce) { }
        }
        System.out.println(id);
        setVisible(true);
        setResizable(false);
        setBounds(400, 30, 480, 300);

    }

    /**
     * Handles PRINT. It records the sale unless already recorded, then offers the print dialog
     * whether or not recording succeeded.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == ok) {

            // The sale is recorded once per bill; a later PRINT only prints again.
            if (!recorded) try {
                Class.forName(driver);
                con = DriverManager.getConnection(url, user, pass);
                st = con.createStatement();
                String cuse = "USE mobile";
                up = st.executeUpdate(cuse);

                String getinv = "";

                System.out.print(pid);
                // Non-integer or empty text throws here. The catch below then shows the warning,
                // nothing is written, and recorded stays false.
                int sprice = Integer.parseInt(apri.getText());

                System.out.print("\nSelling :" + sprice + "\nPurchase :" + aprice);
                // Profit is selling minus purchase price; selling 12000 against a purchase of
                // 10000 gives 2000.
                double total = sprice - aprice;
                System.out.print("\nProfit :" + total);

                // SUM folds all rows with this id into one value. With no matching rows SUM yields
                // NULL, getString returns null, and the parseInt below throws.
                String invquery = "select  SUM(invest) as tot from mobile where id = ?";
                PreparedStatement invst = con.prepareStatement(invquery);
                invst.setString(1, pid);
                rs = invst.executeQuery();
                while (rs.next()) {
                    getinv = rs.getString("tot");
                }
                // Remove the purchase price of the sold phone from the stored investment
                long purinvs = Integer.parseInt(getinv);
                // A stored investment of 30000 less a purchase price of 10000 writes back 20000.
                long savinv = (long) (purinvs - aprice);

                String inm = "UPDATE mobile set invest=? where id =?";
                PreparedStatement invupd = con.prepareStatement(inm);
                invupd.setLong(1, savinv);
                invupd.setString(2, pid);
                up = invupd.executeUpdate();

                System.out.print("\ndata Profit :" + inm);
                // Adding in SQL keeps the profit already stored. Under JDBC's default auto-commit
                // each statement commits alone, so a failure after the investment update leaves
                // that update in place.
                String pro = "UPDATE mobile set profit=profit+? where id =?";
                PreparedStatement proupd = con.prepareStatement(pro);
                proupd.setDouble(1, total);
                proupd.setString(2, pid);
                up = proupd.executeUpdate();

                System.out.print("\ndata Profit :" + pro);

                // Created on the first sale; IF NOT EXISTS makes later runs do nothing.
                String ccreate = "CREATE TABLE IF NOT EXISTS customer"
                        + "(id int PRIMARY KEY NOT NULL AUTO_INCREMENT,"
                        + "cname text NOT NULL,"
                        + "cphn text NOT NULL,"
                        + "pbrand text NOT NULL,"
                        + "model text NOT NULL,"
                        + "price long not null,"
                        + "profit long not null,"
                        + "date text NOT NULL,"
                        + "pimei1 text NOT NULL,"
                        + "pimei2 TEXT NOT NULL)";
                up = st.executeUpdate(ccreate);

                // Placeholders follow this column list, not the table's order, so index 6 is the
                // date and index 7 the profit.
                String cquery = "INSERT INTO customer(cname,cphn,pbrand,model,price,date,profit,pimei1,pimei2) "
                        + "  VALUES (?,?,?,?,?,?,?,?,?)";
                PreparedStatement pst;
                pst = con.prepareStatement(cquery);

                pst.setLong(1, 0);
                pst.setLong(2, 0);
                pst.setString(3, mobbrand.getText());
                pst.setString(4, mmodel.getText());
                pst.setString(5, apri.getText());
                pst.setString(6, da.getText());
                // The cast drops any fractional part of the profit.
                pst.setLong(7, (long) total);
                pst.setLong(8, 0);
                pst.setLong(9, 0);

                pst.execute();
                // Set only after the insert. If any earlier step fails it stays false, and the
                // next PRINT repeats the whole sequence, including the investment subtraction.
                recorded = true;

            } catch (Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this, "Oops Something is Wrong With Your Database...!!!", "Mysql : Error", JOptionPane.WARNING_MESSAGE);

            } finally {
                try { con.close(); } catch (Exception ce) { }
            }

            PrinterJob pj = PrinterJob.getPrinterJob();
            PageFormat pf = pj.defaultPage();

            Paper paper = new Paper();
            // Units are points (1/72 inch) measured from the paper's corner, so the print area
            // starts at the origin.
            paper.setImageableArea(0, 0, 800, 350);
            pf.setPaper(paper);

            pj.setPrintable(this, pf);
            // printDialog returns false when the user cancels, and nothing is printed then.
            if (pj.printDialog()) {
                try {
                    pj.print();
                } catch (PrinterException pe) {
                    System.err.println("Error printing: " + pe.getMessage());
                }
            }
        }
    }

    /**
     * Prints one page: every page index above 0 is refused, so the job ends after page 0.
     */
    public int print(Graphics g, PageFormat pf, int page) throws PrinterException {
        if (page > 0) {
            return Printable.NO_SUCH_PAGE;
        }

        Graphics2D g2d = (Graphics2D) g;
        // Moves the origin to the imageable area's corner, which is 0,0 for the paper set in
        // actionPerformed.
        g2d.translate(pf.getImageableX(), pf.getImageableY());

        Rectangle rec = getContentPane().getBounds();
        // The image is never drawn into; it only supplies the content pane's width for the scale.
        BufferedImage snapshot = new BufferedImage(rec.width, rec.height, BufferedImage.TYPE_INT_ARGB);
        // For a page 612 points wide and content 480 pixels wide, scaleX is 1.275. The smaller of
        // that and the page height is taken, and 0.3 is added to it before scaling.
        double scaleX = pf.getWidth() / snapshot.getWidth();
        double scaleY = pf.getHeight();

        double scaleValue = Math.min(scaleX, scaleY);

        System.out.println(scaleValue);
        g2d.scale(scaleValue + 0.3, scaleValue + 0.3);

        // Paints the live components straight into the scaled printer graphics.
        getContentPane().print(g2d);
        return Printable.PAGE_EXISTS;
    }
}
