/*
 * Lists every row of the mobile table in one window, with REFRESH, UPDATE and DELETE buttons. The
 * constructor opens a connection and statement that stay in the fields, and REFRESH reuses that
 * statement to clear and reload the model. UPDATE passes the selected row's id to update, and
 * DELETE removes that row by id through a connection of its own. The table always keeps the same
 * nine columns, so whatever row is selected is used.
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
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class mupdate extends JFrame implements ActionListener
{
	Connection con;
	/**
	 * The statement stays open after the constructor, so REFRESH can run its queries on it. If the
	 * constructor's connection failed, this is null, and REFRESH falls into its catch.
	 */
	Statement st;
	int rs;
	/**
	 * One per window and separate from model.table, so each window's buttons read its own selection.
	 */
	JTable table;
	ResultSet rst;
	/**
	 * The order of these headers decides how addRow places values. For example, MODEL comes before
	 * PRICE, S BRAND shows nbrand, IN-STOCK shows storage and OUT_STOCK shows ostock.
	 */
	String[] colname={"ID","PRODUCT","TYPE","BRAND","MODEL","PRICE","S BRAND","IN-STOCK","OUT_STOCK"};
	static final String driver="com.mysql.jdbc.Driver";
	static final String url="jdbc:mysql://localhost:3306/";
	static final String user=System.getProperty("mobile.dbuser", "root");
	static final String pass=System.getProperty("mobile.dbpass", "");
	String id,name,bname,price,storage,model,from,os,ctype,sbrand,in,out,minv;
	JButton refresh,delete,update;
	DefaultTableModel mode=new DefaultTableModel();
	public mupdate()
	{
		super("Product Details");

		getContentPane().setBackground(Color.DARK_GRAY);

		// The buttons are added before the database work, so they are created even when the query
		// fails.
		refresh=new JButton("REFRESH");
		refresh.setBounds(930,210,90,20);
		refresh.setForeground(Color.black);
		refresh.setBackground(Color.LIGHT_GRAY);
		refresh.addActionListener(this);
		add(refresh);

		update=new JButton("UPDATE");
		update.setBounds(930,240,90,20);
		update.setForeground(Color.black);
		update.setBackground(Color.LIGHT_GRAY);
		update.addActionListener(this);
		add(update);

		delete=new JButton("DELETE");
		delete.setBounds(930,270,90,20);
		delete.setForeground(Color.black);
		delete.setBackground(Color.LIGHT_GRAY);
		delete.addActionListener(this);
		add(delete);


		try 
		{
			Class.forName(driver);
			con=DriverManager.getConnection(url,user,pass);			
			st=con.createStatement();
			String se="USE mobile";
			rs=st.executeUpdate(se);
			String sql="SELECT * from mobile  ";
			rst=st.executeQuery(sql);
			// With a null layout, the setBounds values given to the buttons and the scroll pane
			// take effect.
			setLayout(null);
			mode.setColumnIdentifiers(colname);
			table=new JTable();
			table.setModel(mode);
			JScrollPane scroll=new JScrollPane();
			scroll.setBounds(0,0,925,295);
			table.setBackground(Color.DARK_GRAY);
			table.setForeground(Color.red);
			table.setFont(new Font("Georgia",Font.BOLD,14));

			getContentPane().add(scroll);
			scroll.setViewportView(table); 
			setVisible(true);
			setBounds(300,200,1030,325);
			setResizable(false);
			// Rows are filled after the frame is shown; the table shows them through its model.
			while(rst.next())
			{
				id=rst.getString("id");
				name=rst.getString("pname");
				ctype=rst.getString("ptype");
				bname=rst.getString("pbrand");
				price=rst.getString("aprice");
				model=rst.getString("model");
				sbrand=rst.getString("nbrand");
				in=rst.getString("storage");
				out=rst.getString("ostock");
				mode.addRow(new Object[]{id, name,ctype,bname,model,price,sbrand,in,out});
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(this,"Oops Somthing Went Wrong...!!! ","ERROR", JOptionPane.WARNING_MESSAGE);
		}
	}
	public void actionPerformed(ActionEvent ae)
	{
		if(ae.getSource()==refresh)
		{
			// The old rows are cleared first, so a reload never duplicates them.
			mode.setRowCount(0);
			try
			{	
				String dse="USE mobile";
				rs=st.executeUpdate(dse);
				String sel="SELECT * from mobile  ";
				rst=st.executeQuery(sel);
				while(rst.next())
				{  
					id=rst.getString("id");
					name=rst.getString("pname");
					ctype=rst.getString("ptype");
					bname=rst.getString("pbrand");
					price=rst.getString("aprice");
					model=rst.getString("model");
					sbrand=rst.getString("nbrand");
					in=rst.getString("storage");
					out=rst.getString("ostock");
					mode.addRow(new Object[]{id, name,ctype,bname,model,price,sbrand,in,out});
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				JOptionPane.showMessageDialog(this,"Oops Somthing Went Wrong...!!! ","ERROR", JOptionPane.WARNING_MESSAGE);
			}
		}
		// These are independent if statements rather than else-if, so each event is checked
		// against every button. Only the one matching source acts.
		if(ae.getSource()==update)
		{
			try 
			{
				String id="";

				// With no selection, the row is -1, and getValueAt(-1, 0) throws into the catch
				// below.
				int row=table.getSelectedRow();
				int col=table.getColumnCount();
				for(int j=row;j<=row;j++)
				{
					for(int i=0;i<col;i++)
					{
						id=(String)table.getValueAt(j,0);
					}}
				System.out.print(id);
				// The id is the text of column 0 of the selected row.
				new update(id);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				JOptionPane.showMessageDialog(this," Please Select A Product From Table...??? ","Deletion Error",JOptionPane.WARNING_MESSAGE);

			}
		}


		if(ae.getSource()==delete)
		{
			int delt=JOptionPane.showConfirmDialog(this, " Do You Really Want Delete This Product.","Delete", JOptionPane.YES_NO_OPTION);
			if(delt==JOptionPane.YES_OPTION)
			{
				try 
				{
					String id="";
					// Uses the same single-pass read of column 0 as UPDATE, so a missing selection
					// also ends in the catch.
					int row=table.getSelectedRow();
					int col=table.getColumnCount();
					for(int j=row;j<=row;j++)
					{
						for(int i=0;i<col;i++)
						{
							id=(String)table.getValueAt(j,0);
						}
					}
					// Opens a connection of its own, closed below; REFRESH keeps the window's one.
					Class.forName(driver);
					Connection con=DriverManager.getConnection(url,user,pass);			
					Statement st=con.createStatement();
					String us="USE mobile";
					rs=st.executeUpdate(us);
					String del="DELETE FROM mobile WHERE id = ?";
					PreparedStatement qst=con.prepareStatement(del);
					qst.setString(1,id);
					// The deleted row stays on screen until REFRESH reloads the model.
					rs=qst.executeUpdate();
					con.close();
					JOptionPane.showMessageDialog(this," Product Deleted From The Database ","Delete",JOptionPane.WARNING_MESSAGE);
				} 
				catch (Exception e)
				{
					e.printStackTrace();
					JOptionPane.showMessageDialog(this," Please Select A Product From Table...??? ","Deletion Error",JOptionPane.WARNING_MESSAGE);

				}
			}
		}
	}

}
