/*
 * Form for adding stock: the user picks a category and types brand, model, unit price, quantity,
 * and optional type and new-brand text. SUBMIT checks the four required fields and opens a
 * connection for that submit. It then looks for a mobile row with the same brand, model and
 * category. It runs two UPDATE statements when such a row exists, or one INSERT when none does,
 * and closes the connection in finally. RESET clears the six visible text fields but keeps the
 * category choice. main opens the form on its own.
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
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class insert extends JFrame implements ActionListener {

	JTextField pbrand, ppprice, psprice, pstorage, model,tp,np,nd;
	JButton submit, clear;
	JComboBox box; 
	JLabel	top,name, brand, pprice, sprice, storage,  mname, type,nbrand;
	
	Connection con;
	Statement st;
	PreparedStatement pst;
	ResultSet rs;
	
	/**
	 * pup receives the update counts from the two UPDATE statements.
	 */
	int pup,profit;
	

	static final String driver = "com.mysql.jdbc.Driver";
	/**
	 * This URL already names the mobile schema, so no USE statement is needed here.
	 */
	static final String url = "jdbc:mysql://localhost:3306/mobile";
	static final String user = System.getProperty("mobile.dbuser", "root");
	static final String pass = System.getProperty("mobile.dbpass", "");

	
	
	
	public static void main(String[] args) {

		new insert();

	}

	public insert() {
		super("New Product Details");
		setLayout(null);
		
		top = new JLabel("Product  Details");
		top.setBounds(150, 5, 200, 20);
		top.setFont(new Font("Georgia", Font.BOLD, 20));
		top.setForeground(Color.LIGHT_GRAY);
		
		add(top);
		
		
		

		getContentPane().setBackground(Color.DARK_GRAY);
		
		name = new JLabel("PRODUCT NAME :");
		name.setBounds(10, 35, 200, 20);
		name.setFont(new Font("Georgia", Font.BOLD,12));
		name.setForeground(Color.LIGHT_GRAY);
		add(name);
		
		// The chosen item is stored as pname and is part of the key used to find an existing row.
		String items[] = { "Mobile", "Headphone","Cover","Screen","Other" };
		box = new JComboBox(items);
		box.setBounds(133, 35, 200, 20);
		box.setForeground(Color.DARK_GRAY);
		box.setBackground(Color.cyan);
		add(box);
		
		type = new JLabel("(COV/SCR) TYPE  :");
		type.setBounds(8, 65, 200, 20);
		type.setFont(new Font("Georgia", Font.BOLD,12));
		type.setForeground(Color.red);
		add(type);

		tp = new JTextField(20);
		tp.setBounds(133, 65, 200, 20);
		tp.setForeground(Color.black);
		add(tp);
		
		brand = new JLabel("BRAND :");
		brand.setBounds(72, 95, 112, 20);
		brand.setFont(new Font("Georgia", Font.BOLD,12));
		brand.setForeground(Color.LIGHT_GRAY);
		add(brand);

		pbrand = new JTextField(20);
		pbrand.setBounds(133, 95, 200, 20);
		pbrand.setForeground(Color.black);
		add(pbrand);
		
		mname = new JLabel("MODEL NAME :");
		mname.setBounds(28, 125, 112, 20);
		mname.setFont(new Font("Georgia", Font.BOLD,12));
		mname.setForeground(Color.LIGHT_GRAY);
		add(mname);

		model = new JTextField(20);
		model.setBounds(133, 125, 200, 20);
		model.setForeground(Color.black);	
		add(model);

		pprice = new JLabel("ACTUAL  PRICE :");
		pprice.setBounds(18, 155, 155, 20);
		pprice.setFont(new Font("Georgia", Font.BOLD,12));
		pprice.setForeground(Color.LIGHT_GRAY);
		add(pprice);

		ppprice = new JTextField(20);
		ppprice.setBounds(133, 155, 200, 20);
		ppprice.setForeground(Color.black);
		add(ppprice);
		
		

		storage = new JLabel("QUANTITY :");
		storage.setBounds(48, 185, 110, 20);
		storage.setFont(new Font("Georgia", Font.BOLD,12));
		storage.setForeground(Color.LIGHT_GRAY);
		add(storage);

		pstorage = new JTextField(20);
		pstorage.setBounds(133, 185, 200, 20);
		pstorage.setForeground(Color.black);
		add(pstorage);
		
		nbrand = new JLabel("NEW BRAND :");
		nbrand.setBounds(35,215, 205, 20);
		nbrand.setFont(new Font("Georgia", Font.BOLD,12));
		nbrand.setForeground(Color.red);
		add(nbrand);
		
		np = new JTextField(20);
		np.setBounds(133, 215, 200, 20);
		np.setForeground(Color.black);
		add(np);

		submit = new JButton("SUBMIT");
		submit.setBounds(165, 245, 80, 20);
		submit.setForeground(Color.black);
		submit.setBackground(Color.LIGHT_GRAY);
		submit.addActionListener(this);
		add(submit);

		clear = new JButton("RESET");
		clear.setBounds(252, 245, 80, 20);
		clear.setForeground(Color.black);
		clear.setBackground(Color.LIGHT_GRAY);
		clear.addActionListener(this);
		add(clear);

		
		

		setBounds(200, 200, 400, 300);
		setResizable(false);
		setVisible(true);

	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		// Submit Action Performed
		if (ae.getSource() == submit) {

			// Type and new brand are optional; only these four fields must be non-empty.
			if (pbrand.getText().equals("") || model.getText().equals("") || pstorage.getText().equals("")
					 || ppprice.getText().equals("")) {

				JOptionPane.showMessageDialog(this, " Please Fill All The Required Field's", "ERROR",
						JOptionPane.WARNING_MESSAGE);

			} else {

				try {

					Class.forName(driver);
					con = DriverManager.getConnection(url, user, pass);
					st = con.createStatement();
					
					String bnd = "",md = "",nb = "",pnm = "";
					
					String fr = (String) box.getSelectedItem();
					
					
					
					String b = pbrand.getText();

					String m = model.getText();
					
					String p = pstorage.getText();
					
					// parseInt throws NumberFormatException on non-numeric text, and the catch
					// reports it as a detail error; the int result is widened to long.
					long avr = Integer.parseInt(p);
					
					long pri = Integer.parseInt(ppprice.getText());
					
					// Investment is unit price times quantity: 1500 and 4 give 6000, computed in
					// long so the product of two ints cannot overflow.
					long totinv = pri * avr ;
					System.out.print("\nTotal Investement :"+totinv);
					
					
					// The key is brand, model and category together, so a row with the same brand
					// and model under another category does not match.
					String up = "SELECT pbrand,model,nbrand,pname from mobile where pbrand = ? and model = ? and pname = ? ";
					pst = con.prepareStatement(up);
					pst.setString(1, b);
					pst.setString(2, m);
					pst.setString(3, fr);
					rs = pst.executeQuery();

					
					// Only rows of the chosen category are read. With no match the strings stay "",
					// the equality check fails, and a new row is inserted.
					while(rs.next()) {
						
						// If several rows match, the values from the last row read are kept.
						bnd = rs.getString("pbrand");
						md = rs.getString("model");
						nb = rs.getString("nbrand");
						pnm = rs.getString("pname");
						
					}
					System.out.print("String :"+b+"\t"+m + "\nTable :"+bnd+"\t"+md+"\n") ;

					// Existing product: add the new quantity and investment
					if ( bnd.equals(b) && md.equals(m) && pnm.equals(fr)) {
						
						System.out.print("Yes") ;
                       
						
						// p is spliced into the SQL text, but it has already passed parseInt, so
						// it is an integer string; for example, a stock of 10 plus a quantity of 4
						// becomes 14.
						String updt = "UPDATE mobile set storage = storage+"+p+" where pbrand = ?  and model = ? and pname = ? ";
						pst = con.prepareStatement(updt);
						pst.setString(1, bnd);
						pst.setString(2, md);
						pst.setString(3, pnm);
						pup =  pst.executeUpdate();
						
						// Adds this batch's investment to the running total, for example 6000 more
						// for four units at 1500.
						String inves = "UPDATE mobile set invest = invest+"+totinv+" where pbrand = ?  and model = ? and pname = ?";
						pst = con.prepareStatement(inves);
						pst.setString(1, bnd);
						pst.setString(2, md);
						pst.setString(3, pnm);
						pup =  pst.executeUpdate();
						
						
						JOptionPane.showMessageDialog(this, "Product Detail's Updated Succesfully ", "Data Updated",
								JOptionPane.PLAIN_MESSAGE);
						
					}else {
						
						System.out.print("no") ;
					
					// A new row starts with ostock and profit at 0 and invest set to this batch's
					// total.
					String sql = "INSERT INTO mobile(pname,pbrand,model,aprice,storage,ostock,ptype,nbrand,profit,invest) VALUES (?,?,?,?,?,?,?,?,?,?)";
					pst = con.prepareStatement(sql);
					
					pst.setString(1, (String) box.getSelectedItem());
					
					pst.setString(2, pbrand.getText());
					pst.setString(3, model.getText());
					
					// Price and quantity are bound as their raw text, which the parse above has
					// already checked.
					pst.setString(4, ppprice.getText());
					pst.setString(5, pstorage.getText());
					pst.setLong(6, 0);
					pst.setString(7, tp.getText());
					pst.setString(8, np.getText());
					
					pst.setLong(9, 0);
					pst.setLong(10, totinv);
					
					pst.execute();

					JOptionPane.showMessageDialog(this, "Product Detail's Inserted Succesfully", "Data Inserted",
							JOptionPane.PLAIN_MESSAGE);
					}
				} catch (Exception e) {

					e.printStackTrace();
					JOptionPane.showMessageDialog(this, "Oops Somthing Went Wrong...!!! Please Check The Detail's",
							"ERROR", JOptionPane.WARNING_MESSAGE);
				} finally {
					// Closes the connection whether the submit succeeded or threw; any error from
					// close, including one from a null con, is ignored.
					try { con.close(); } catch (Exception ce) { }
				}
			}
		}

		// Clear Action Performed
		if (ae.getSource() == clear) {
			// The category selection is left unchanged.
			tp.setText("");
			np.setText("");
			pbrand.setText("");
			ppprice.setText("");
			pstorage.setText("");
			
			model.setText("");
		}
	}
}
