/*
 * Shows mobile stock from the MySQL database named mobile. On opening, the window lists one total
 * row per brand, shows the summed investment, and fills a brand box from the distinct nbrand
 * values. SELECT replaces the table with the chosen brand's per-model rows and queues a porder row
 * for each of its models with zero storage. BILL, DELETE and UPDATE take the id from the selected
 * row of the shared model. BILL moves one unit from storage to ostock before opening sell, DELETE
 * removes the row, and UPDATE opens update. The column count of mode tells these handlers whether
 * brand totals or model rows are on screen.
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

public class model extends JFrame implements ActionListener
{
	/**
	 * Reassigned by each database action and closed in that action's finally block, so no
	 * connection outlives one action.
	 */
	Connection con;

	Statement st;
	/**
	 * Receives the counts returned by each executeUpdate call.
	 */
	int rs;
	/**
	 * Holds the porder insert prepared for each out-of-stock model.
	 */
	PreparedStatement pst;
	/**
	 * One per window, so the button handlers of each model window read the selection from its own
	 * table.
	 */
	JTable table;
	/**
	 * Shared by every query, and replaced each time a query runs.
	 */
	ResultSet rst;
	/**
	 * These are the four headers of the brand-total view. The handlers compare mode's column count
	 * with this length (4 against colname's 9) to tell the brand-total view from the model view.
	 */
	String[] colnamem={"ID","PRODUCT","BRAND","IN-STOCK"};
	String[] colname={"ID","PRODUCT","BRAND","MODEL","PRICE","IN-STOCK","OUT_STOCK","PROFIT","INVESTMENT"};
	static final String driver="com.mysql.jdbc.Driver";
	/**
	 * The URL names no database, so every connection runs "USE mobile" before it queries.
	 */
	static final String url="jdbc:mysql://localhost:3306/";
	/**
	 * The user name and password come from the system properties mobile.dbuser and mobile.dbpass.
	 * The user falls back to root when the property is not set.
	 */
	static final String user=System.getProperty("mobile.dbuser", "root");
	static final String pass=System.getProperty("mobile.dbpass", "");
	/**
	 * These are scratch values for the row being read, overwritten on each pass of each result
	 * loop.
	 */
	String id,name,bname,price,storage,model,from,os,profit,inve,chkin,cin,ptype;
	JComboBox box;
	JButton sell,check,update,delete;
	/**
	 * This is the only model behind the table. Its column identifiers switch between colnamem and
	 * colname, depending on which view was loaded last.
	 */
	DefaultTableModel mode=new DefaultTableModel();
	public model()
	{
		super("Mobile Details");
		getContentPane().setBackground(Color.DARK_GRAY);
		String sel;

		// The first pass builds the brand box, the investment caption and the SELECT, UPDATE and
		// DELETE buttons on a connection that is closed before the second pass opens its own.
		try 
		{
			Class.forName(driver);
			con=DriverManager.getConnection(url,user,pass);			
			st=con.createStatement();
			String se="USE mobile";
			rs=st.executeUpdate(se);

			String na;
			JLabel mname=new JLabel("SELECT MODEL ");
			mname.setBounds(10,5,200,20);
			mname.setForeground(Color.white);
			add(mname);
			Vector v=new Vector();
			sel="SELECT DISTINCT nbrand from mobile where pname = 'mobile' ";
			rst=st.executeQuery(sel);
			// "ALL" goes in first, so it sits at index 0 and is the box's initial selection.
			v.add("ALL");
			while(rst.next())
			{
				na=rst.getString("nbrand");
				// Brand values equal to the empty string are left out of the box.
				if(!"".equals(na))
					v.add(na);
			}
			box=new JComboBox(v);
			box.setBounds(2,25,165,20);
			box.setBackground(Color.DARK_GRAY);
			box.setForeground(new Color(0,250,171));
			add(box);

			JLabel brandinv=new JLabel("TOTAL INVEST");
			brandinv.setBounds(12,100,150,20); 
			brandinv.setFont(new Font("Georgia",Font.BOLD,12));
			brandinv.setForeground(Color.orange);
			add(brandinv);

			check=new JButton("SELECT");
			check.setBounds(10,50,100,20);
			check.setForeground(Color.black);
			check.setBackground(Color.LIGHT_GRAY);
			check.addActionListener(this);
			add(check);

			update=new JButton("UPDATE");
			update.setBounds(10,620,100,20);
			update.setForeground(Color.black);
			update.setBackground(Color.LIGHT_GRAY);
			update.addActionListener(this);
			add(update);

			delete=new JButton("DELETE");
			delete.setBounds(10,650,100,20);
			delete.setForeground(Color.black);
			delete.setBackground(Color.LIGHT_GRAY);
			delete.addActionListener(this);
			add(delete);

		}
		catch(Exception e)
		{
			e.printStackTrace();
		} finally {
			// If getConnection failed, con may still be null; the NullPointerException from close
			// is swallowed here.
			try { con.close(); } catch (Exception ce) { }
		}
		// for product view
		try
		{
			JLabel mname=new JLabel("SELECT MODEL ");
			mname.setBounds(10,5,200,20);
			mname.setForeground(Color.white);
			add(mname);
			Class.forName(driver);
			con=DriverManager.getConnection(url,user,pass);			
			st=con.createStatement();
			String se="USE mobile";
			rs=st.executeUpdate(se);

			// The aggregate yields a single row, so the loop leaves that one value in cin. When no
			// row matches, the value is null, and the label below shows no text.
			chkin="SELECT sum(invest) as pinvest from mobile where pname ='Mobile'";
			rst=st.executeQuery(chkin);
			while(rst.next())
			{
				cin=rst.getString("pinvest");
			}

			JLabel brandin=new JLabel();
			brandin.setText(cin);
			brandin.setBounds(30,120,150,20); 
			brandin.setForeground(Color.orange);
			add(brandin);


			// This query gives one row per brand, with the smallest id and the summed storage. For
			// example, two rows of one brand with ids 3 and 7 and storage 2 and 5 become id 3 with
			// storage 7.
			String sql="select min(id) as id,pname,pbrand, sum(storage) as storage from mobile where pname='mobile'  group by pbrand";
			rst=st.executeQuery(sql);
			// With a null layout, the setBounds calls position every component.
			setLayout(null);
			mode.setColumnIdentifiers(colnamem);
			table=new JTable();
			table.setModel(mode);
			JScrollPane scroll=new JScrollPane();
			scroll.setBounds(170,0,1155,718);
			table.setBackground(Color.DARK_GRAY);
			table.setForeground(new Color(0,255,171));
			table.setFont(new Font("Georgia",Font.BOLD,14));

			sell=new JButton("BILL");
			sell.setBounds(10,680,100,20);
			sell.setBackground(Color.LIGHT_GRAY);
			sell.setForeground(Color.black);
			sell.addActionListener(this);
			add(sell);

			getContentPane().add(scroll);
			scroll.setViewportView(table); 
			setVisible(true);
			setBounds(0,0,1332,750);
			setResizable(false);
			// These rows are added after the frame is visible; the table shows them through its
			// model.
			while(rst.next())
			{
				id=rst.getString("id");
				name=rst.getString("pname");
				bname=rst.getString("pbrand");
				storage=rst.getString("storage");
				mode.addRow(new Object[]{id, name,bname,storage});
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(this,"Oops Somthing Went Wrong...!!! ","ERROR", JOptionPane.WARNING_MESSAGE);
		} finally {
			try { con.close(); } catch (Exception ce) { }
		}
	}
	// for check button
	public void actionPerformed(ActionEvent ae)
	{
		if(ae.getSource()==check)
		{
			// Clears the rows and switches the headers to the nine-column model view before
			// loading.
			mode.setRowCount(0);
			mode.setColumnIdentifiers(colname);
			try
			{	
				Class.forName(driver);
				con=DriverManager.getConnection(url,user,pass);			
				st=con.createStatement();
				String us="USE mobile";
				rs=st.executeUpdate(us);
				from=(String)box.getSelectedItem();
				if(from=="ALL")
				{
					String chk="select min(id) as id,pname,pbrand, sum(storage) as storage from mobile where  pname='mobile' group by pbrand  ";
					rst=st.executeQuery(chk);
					// The "ALL" view restores the four brand-total headers, so the handlers below
					// again treat the table as having no selection.
					mode.setColumnIdentifiers(colnamem);
					while(rst.next())
					{  
						id=rst.getString("id");
						name=rst.getString("pname");
						bname=rst.getString("pbrand");
						storage=rst.getString("storage");
						mode.addRow(new Object[]{id, name,bname,storage});
					}
				}
				// The brand's investment total is left in cin; this query is not limited to pname
				// 'mobile'.
				chkin="SELECT sum(invest) as pinvest from mobile where pbrand = ? ";
				PreparedStatement qst=con.prepareStatement(chkin);
				qst.setString(1,from);
				rst=qst.executeQuery();
				while(rst.next())
				{
					cin=rst.getString("pinvest");
				}
				String chk="SELECT * FROM mobile where pname = 'mobile' and pbrand =?";
				qst=con.prepareStatement(chk);
				qst.setString(1,from);
				rst=qst.executeQuery();
				while(rst.next()) {
					id=rst.getString("id");
					name=rst.getString("pname");
					bname=rst.getString("pbrand");
					price=rst.getString("aprice");
					model=rst.getString("model");
					storage=rst.getString("storage");
					os=rst.getString("ostock");
					profit=rst.getString("profit");
					inve=rst.getString("invest");
					// The values are added in colname order, so storage fills IN-STOCK and ostock
					// fills OUT_STOCK.
					mode.addRow(new Object[]{id, name,bname,model,price,storage,os,profit,inve});
				}
				// PURCHASE ORDER START
				// Every out-of-stock model of the chosen brand gets one porder row for a unit,
				// dated today; a model already in porder is not queued again.
				String cor="SELECT * FROM mobile where storage = 0 and pname = 'mobile' and pbrand =?";
				qst=con.prepareStatement(cor);
				qst.setString(1,from);
				rst=qst.executeQuery();
				while(rst.next())
				{
					id=rst.getString("id");
					name=rst.getString("pname");
					bname=rst.getString("pbrand");
					model=rst.getString("model");
					storage=rst.getString("storage");

					ptype=rst.getString("ptype");

					System.out.println("\nLess than 5 :\n"+model+"\n");
					GregorianCalendar today = new GregorianCalendar();
					// Selecting from DUAL with NOT EXISTS inserts only when porder has no row with
					// the same brand, model and ptype. Parameters 6 to 8 therefore repeat
					// parameters 1, 2 and 5.
					String inor="INSERT INTO porder (brand,model,quantity,date,ptype) SELECT ?,?,?,?,? FROM DUAL WHERE NOT EXISTS (SELECT id FROM porder WHERE brand = ? AND model = ? AND ptype = ?)";
					pst=con.prepareStatement(inor);
					pst.setString(1,bname);
					pst.setString(2,model);
					pst.setString(3, "1");
					// Calendar.MONTH counts from 0, hence the +1. For example, day 5 with MONTH 2
					// gives "5/3/" followed by the year.
					pst.setString(4, today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR));
					pst.setString(5,ptype);
					pst.setString(6, bname);
					pst.setString(7, model);
					pst.setString(8, ptype);
					pst.execute();	
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				JOptionPane.showMessageDialog(this,"                     Somthing Went Wrong Please check The Drivers..?","Error",JOptionPane.WARNING_MESSAGE);
			} finally {
				try { con.close(); } catch (Exception ce) { }
			}
		}
		// for sell button
		else if(ae.getSource()==sell)
		{
			// The stock changes below run only after the user answers YES.
			int selt=JOptionPane.showConfirmDialog(this, "You Want Sell To This Product.This Cannot Be Undone.","Sell", JOptionPane.YES_NO_OPTION);
			if (selt==JOptionPane.YES_OPTION) {
				try
				{
					String spro="",id="";
					// A brand total row counts as no selection; with none, row is -1, getValueAt
					// then throws and the catch shows the selection message.
					int row=mode.getColumnCount() == colnamem.length ? -1 : table.getSelectedRow();

					int col=table.getColumnCount();
					// The outer loop makes exactly one pass, for the selected row. It reads the id
					// from column 0 and the brand from column 2, which hold ID and BRAND in both
					// header sets.
					for(int j=row;j<=row;j++)
					{
						for(int i=0;i<col;i++)
						{
							id=(String)table.getValueAt(j,0);
							spro=(String)table.getValueAt(j,2);
						}}
					Class.forName(driver);
					con=DriverManager.getConnection(url,user,pass);			
					st=con.createStatement();
					long s1=0;
					String us="USE mobile";
					rs=st.executeUpdate(us);

					// Reads the stock of the selected id. If no row matches, the sum is null,
					// parseInt throws, and the generic catch below shows the selection message.
					String chk="select sum(storage) as SUM from mobile where id = ?";
					PreparedStatement qst=con.prepareStatement(chk);
					qst.setString(1,id);
					rst=qst.executeQuery();
					while(rst.next()) {
						String sum=rst.getString("SUM");
						s1=Integer.parseInt(sum);

					}
					if(s1==0)
					{
						JOptionPane.showMessageDialog(this,"Product is Out of Stock Please Buy Some More.","Stock",JOptionPane.WARNING_MESSAGE);
						// Returning here still runs the finally block, which closes the
						// connection.
						return;
					}


					// Decrements storage and then increments ostock, so together the two updates
					// move one unit from stock to sold.
					String min="UPDATE mobile set storage = storage-1 where id= ?";
					qst=con.prepareStatement(min);
					qst.setString(1,id);
					rs=qst.executeUpdate();  // for minus value of product in storage

					System.out.print(spro+"\n");
					String plus="UPDATE mobile set ostock = ostock+1 where id= ?";
					qst=con.prepareStatement(plus);
					qst.setString(1,id);
					rs=qst.executeUpdate();  // for plus value in out_stock product-table
					// The sell window is opened with the same id only after both updates succeed.
					new sell(id);
				}
				catch(SQLException e)
				{
					e.printStackTrace();
					JOptionPane.showMessageDialog(this,"Oops Somthing Went Wrong...!!! ","ERROR", JOptionPane.WARNING_MESSAGE);
				}
				catch(Exception e)
				{
					JOptionPane.showMessageDialog(this," Please Select A Product From Table...??? ","Selection Error",JOptionPane.WARNING_MESSAGE);
				} finally {
					try { con.close(); } catch (Exception ce) { }
				}
			}
		}
		// for delete button
		else if(ae.getSource()==delete)
		{
			int delt=JOptionPane.showConfirmDialog(this, " Do You Really Want Delete This Product.","Delete", JOptionPane.YES_NO_OPTION);
			if(delt==JOptionPane.YES_OPTION)
			{
				try 
				{
					String spro="",id="";
					// Same selection rule as BILL: in the brand-total view the row is -1, and
					// getValueAt throws into the catch below.
					int row=mode.getColumnCount() == colnamem.length ? -1 : table.getSelectedRow();
					int col=table.getColumnCount();
					for(int j=row;j<=row;j++)
					{
						for(int i=0;i<col;i++)
						{
							id=(String)table.getValueAt(j,0);
							spro=(String)table.getValueAt(j,2);
						}
					}
					System.out.print(spro);
					Class.forName(driver);
					con=DriverManager.getConnection(url,user,pass);			
					st=con.createStatement();
					String us="USE mobile";
					rs=st.executeUpdate(us);
					// Deletes by id only. mode is left as it is, so the row stays listed until the
					// next SELECT.
					String del="DELETE from mobile where id= ?";
					PreparedStatement qst=con.prepareStatement(del);
					qst.setString(1,id);
					rs=qst.executeUpdate();
					JOptionPane.showMessageDialog(this," Product Deleted From The Database ","Delete",JOptionPane.WARNING_MESSAGE);
				} 
				catch (Exception e)
				{
					e.printStackTrace();
					JOptionPane.showMessageDialog(this," Please Select A Product From Table...??? ","Deletion Error",JOptionPane.WARNING_MESSAGE);

				} finally {
					try { con.close(); } catch (Exception ce) { }
				}
			}
		}
		// for update button
		else if(ae.getSource()==update)
		{
			try
			{
				String id="";
				// No database work happens here. The selected id goes straight to update, and a
				// missing selection ends in the catch.
				int row=mode.getColumnCount() == colnamem.length ? -1 : table.getSelectedRow();
				int col=table.getColumnCount();
				for(int j=row;j<=row;j++)
				{
					for(int i=0;i<col;i++)
					{
						id=(String)table.getValueAt(j,0);
					}}
				new update(id);	
			}
			catch(Exception e)
			{
				JOptionPane.showMessageDialog(this," Please Select A Product From Table...??? ", "Updation Error",JOptionPane.WARNING_MESSAGE);
			}
		}
	}

}
