/*
 * Shows customer sale rows from the mobile database in a table, with buttons to reload all rows,
 * delete the selected row, or filter by a typed date and report that day's totals. The constructor
 * places the widgets at fixed positions, opens the connection kept in con and st, and fills the
 * shared model mode. actionPerformed then acts according to which button fired the event. REFRESH
 * reuses the constructor's statement, while DELETE and Check each open a connection of their own.
 * Every loader writes into the same string fields before adding a row, so those fields end up
 * holding the last row read.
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class history extends JFrame implements ActionListener {

	Connection con;
	Statement st;
	/**
	 * Receives the counts returned by executeUpdate for the USE and DELETE statements.
	 */
	int rs;
	JTable table;
	ResultSet rst;

	/**
	 * Header labels for the table; their order must match the Object arrays passed to addRow,
	 * which put model before price.
	 */
	String colname[] = { "ID", "CUSTOMER NAME", "NUMBER", "BRAND", "MODEL", "PRICE", "DATE", "PROFIT", "IMEI 1",
			"IMEI 2" };

	static final String driver = "com.mysql.jdbc.Driver";
	/**
	 * The URL names no schema, so each connection runs USE mobile before it queries the
	 * unqualified customer table.
	 */
	static final String url = "jdbc:mysql://localhost:3306/";
	/**
	 * The login comes from the mobile.dbuser and mobile.dbpass system properties, falling back to
	 * root and an empty password.
	 */
	static final String user = System.getProperty("mobile.dbuser", "root");
	static final String pass = System.getProperty("mobile.dbpass", "");

	/**
	 * Holders for one result row at a time; each loader overwrites them.
	 */
	String name, cid, bname, price, date, phn, model, from, profit, im1, im2;
	JTextField pro;
	JButton refresh, check;
	/**
	 * One model serves the table and all three loaders, so emptying it with setRowCount(0) empties
	 * the view.
	 */
	DefaultTableModel mode = new DefaultTableModel();
	JButton delete ;

	public history() {
		super("customer Details");

		getContentPane().setBackground(Color.DARK_GRAY);

		JLabel view = new JLabel("ENTER DATE");
		view.setBounds(10, 10, 200, 20);
		view.setForeground(Color.orange);
		view.setBackground(Color.white);
		view.setFont(new Font("Georgia", Font.BOLD, 13));
		add(view);

		pro = new JTextField(20);
		pro.setBounds(10, 30, 90, 20);
		pro.setForeground(Color.red);
		pro.setBackground(Color.white);
		add(pro);
        
		check = new JButton("Check");
		check.setBounds(10, 55, 90, 20);
		check.setForeground(Color.black);
		check.setBackground(Color.LIGHT_GRAY);
		check.addActionListener(this);
		add(check);

		refresh = new JButton("REFRESH");
		refresh.setBounds(10, 640, 90, 20);
		refresh.setForeground(Color.black);
		refresh.setBackground(Color.LIGHT_GRAY);
		refresh.addActionListener(this);
		add(refresh);
		
		delete = new JButton("DELETE");
		delete.setBounds(10, 670, 90, 20);
		delete.setForeground(Color.black);
		delete.setBackground(Color.LIGHT_GRAY);
		delete.addActionListener(this);
		add(delete);
		
		try {
			
			// Loads the MySQL driver class by name before DriverManager is asked for a connection.
			Class.forName(driver);
			con = DriverManager.getConnection(url, user, pass);
			st = con.createStatement();

			String se = "USE mobile";
			rs = st.executeUpdate(se);

			String sql = "SELECT * from customer  ";
			rst = st.executeQuery(sql);

			// With no layout manager, each component is placed only by its setBounds values.
			setLayout(null);

			mode.setColumnIdentifiers(colname);

			// creating the object for JTable
			table = new JTable();
			table.setModel(mode);

			// creating the object for JScrollPane
			JScrollPane scroll = new JScrollPane();
			scroll.setBounds(110, 0, 1245, 710);

			table.setBackground(Color.DARK_GRAY);
			table.setForeground(Color.white);
			table.setFont(new Font("Georgia", Font.BOLD, 14));
			
			// Adding JTable to scroll Pane
			getContentPane().add(scroll);
			scroll.setViewportView(table);

			// The window is shown only after the connection and the query succeed; if any earlier
			// step throws, only the warning dialog appears.
			setVisible(true);
			setBounds(0, 0, 1420, 740);
			// Copies each customer row into the model by column name, reading every value as a
			// string.
			while (rst.next()) {

				cid = rst.getString("id");
				name = rst.getString("cname");
				phn = rst.getString("cphn");
				bname = rst.getString("pbrand");
				price = rst.getString("price");
				model = rst.getString("model");
				date = rst.getString("date");
				profit = rst.getString("profit");
				im1 = rst.getString("pimei1");
				im2 = rst.getString("pimei2");

				mode.addRow(new Object[] { cid, name, phn, bname, model, price, date, profit, im1, im2 });

			}

		}

		catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Oops Somthing Went Wrong...!!! ", "ERROR", JOptionPane.WARNING_MESSAGE);
		}

	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		if (ae.getSource() == refresh) {
			
			// Empties the table first so that reloading does not add the same rows twice.
			mode.setRowCount(0);
			
			try {

				String dse = "USE mobile";
				// Runs on the st opened in the constructor; if that setup failed, st is null and
				// the exception goes to the catch below.
				rs = st.executeUpdate(dse);

				String sel = "SELECT * from customer  ";
				rst = st.executeQuery(sel);
				
				mode.setColumnIdentifiers(colname);
				
				while (rst.next()) {

					cid = rst.getString("id");
					name = rst.getString("cname");
					phn = rst.getString("cphn");
					bname = rst.getString("pbrand");
					price = rst.getString("price");
					model = rst.getString("model");
					date = rst.getString("date");
					profit = rst.getString("profit");
					im1 = rst.getString("pimei1");
					im2 = rst.getString("pimei2");

					mode.addRow(new Object[] { cid, name, phn, bname, model, price, date, profit, im1, im2 });

					// Also echoes part of each row to standard output.
					System.out.println("\n" + cid + "\t" + name + "\t" + phn + "\t" + model + "\t"+price+"\t"+date);

				}
			}
			
			catch (Exception e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(this, "Oops Somthing Went Wrong...!!! ", "ERROR", JOptionPane.WARNING_MESSAGE);
			}
		}
		
		
		
		if (ae.getSource() == delete) {

			try {
				String id = "";
				int row, col;
				// getSelectedRow returns -1 when nothing is selected, so getValueAt throws and the
				// catch shows the selection prompt.
				row = table.getSelectedRow();
				col = table.getColumnCount();
				
				// The outer loop runs once, for the selected row, and every inner pass reads
				// column 0, so id ends as that row's ID cell.
				for (int j = row; j <= row; j++) {

					for (int i = 0; i < col; i++) {

						id = (String) table.getValueAt(j, 0);
						
					}

				}
				
				// A connection of its own, closed below; REFRESH keeps the window's one.
				Class.forName(driver);
				Connection con = DriverManager.getConnection(url, user, pass);
				Statement st = con.createStatement();

				
				String us = "USE mobile";
				rs = st.executeUpdate(us);


				String del = "DELETE FROM customer WHERE id = ?";
				PreparedStatement ps = con.prepareStatement(del);
				// The ID is bound as a parameter rather than spliced into the SQL text.
				ps.setString(1, id);
				// The model is not changed here, so the deleted row stays on screen until REFRESH
				// is pressed.
				rs = ps.executeUpdate();
				con.close();

				JOptionPane.showMessageDialog(this, " Product Deleted From The Database ", "Delete", JOptionPane.WARNING_MESSAGE);

			}

			catch (Exception e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(this, " Please Select A Product From Table...??? ", "Deletion Error", JOptionPane.WARNING_MESSAGE);
			}

		}
		

		
	if (ae.getSource() == check) {
		
		// Clears the table so that only the rows matching the typed date are shown.
		mode.setRowCount(0);

			try {
				Class.forName(driver);
				Connection con = DriverManager.getConnection(url, user, pass);
				Statement st = con.createStatement();
				
				String  total = "", total1 = "", sum = "", sum1 = "", dates = "", selpro = "";

				String use = "USE mobile";
				rs = st.executeUpdate(use);

			
				dates = pro.getText();
				String sel = "SELECT * from customer where date = ?";
				PreparedStatement ps = con.prepareStatement(sel);
				// The typed text is compared exactly with the date column, so it must be written
				// the way the column stores it.
				ps.setString(1, dates);
				rst = ps.executeQuery();
				
				mode.setColumnIdentifiers(colname);
				
				while (rst.next()) {

					cid = rst.getString("id");
					name = rst.getString("cname");
					phn = rst.getString("cphn");
					bname = rst.getString("pbrand");
					price = rst.getString("price");
					model = rst.getString("model");
					date = rst.getString("date");
					profit = rst.getString("profit");
					im1 = rst.getString("pimei1");
					im2 = rst.getString("pimei2");

					mode.addRow(new Object[] { cid, name, phn, bname, model, price, date, profit, im1, im2 });

					System.out.println("\n" + cid + "\t" + name + "\t" + phn + "\t" + model + "\t"+price+"\t"+date);

				}
					
				   selpro = pro.getText();
				   // Grouping by date gives one row when any sale matches and none otherwise; with
				   // no match, total1 keeps its empty string.
				   sum1 = " select sum(price) as PRICE from customer where date = ? group by date"; 
					ps = con.prepareStatement(sum1);
					ps.setString(1, selpro);
					// This local rs hides the int field rs inside this block.
					ResultSet rs = ps.executeQuery();

					// Total sales of the day
					while (rs.next()) {
						total1 = rs.getString("PRICE");
					}
					
					dates = pro.getText();
					// Same pattern for profit: with no matching sale, total stays empty.
					sum = " select sum(profit) as PROFIT from customer where date = ? group by date"; 
					ps = con.prepareStatement(sum);
					ps.setString(1, dates);
					ResultSet rsw = ps.executeQuery();

					// Total profit of the day
					while (rsw.next()) {
						total = rsw.getString("PROFIT");
					}
					
					// The dialog labels the typed date as today's, whatever date was entered.
					JOptionPane.showMessageDialog(this,"<html><p> Today Date  :"+ dates +"</p><p></p>  <p style='color:green'>"
							+ "Total Profit   :" + " " + total + "</p><p style='color:blue'>Total Sell   :" + " "
							+ total1 + "</p>", "Profit", JOptionPane.PLAIN_MESSAGE);
				// Reached only when no step throws; failures in this branch are only printed to
				// standard error, with no dialog.
				con.close();

			}
			
			catch (Exception e) {
				e.printStackTrace();
			}
		}

			
		}
}
