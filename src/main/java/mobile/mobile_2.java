/*
 * Entry point whose main method only constructs a new Login object.
 */
package mobile;

public class mobile_2 {
	
	public static void main (String args[]) {
		
		new Login();
	}

}
