/*
 * Draws each table header cell as a JButton showing the column name and a sort icon. columnClicked
 * flips that column's direction and resets every other column to the no-sort icon. The code
 * changes only icons and flags; it does not reorder rows.
 */
package net.jalvivia.util.jump;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class TableHeaderRenderer implements TableCellRenderer {
	
	/**
	 * Loaded from resources beside the class on the first construction and shared by all instances
	 * afterwards.
	 */
	static public Icon NOSORT;
	static public Icon ASCSORT;
	static public Icon DESCSORT;
    
	boolean[] ascending;
	JButton[] headers;
	 
    public TableHeaderRenderer (JTable table){
    	if (NOSORT == null){
    		NOSORT = new ImageIcon(TableHeaderRenderer.class.getResource("noSort.jpg"));
    		ASCSORT = new ImageIcon(TableHeaderRenderer.class.getResource("ascSort.jpg"));
    		DESCSORT = new ImageIcon(TableHeaderRenderer.class.getResource("descSort.jpg"));
    	}
    	
    	// The button and flag arrays are sized once from the model's column count at construction.
    	int ncols =  table.getModel().getColumnCount();
    	headers = new JButton[ncols];
    	ascending = new boolean[ncols];
    	
    	for (int i = 0 ; i < ncols; i++){
    		headers[i] = new JButton(table.getModel().getColumnName(i), NOSORT);
    		headers[i].setPreferredSize(new Dimension(120,19));
    		headers[i].setHorizontalTextPosition(SwingConstants.LEFT);
    		// Every column starts descending, so its first click shows the ascending icon.
    		ascending[i] = false;
    	}
    	
    }
    
    public Component getTableCellRendererComponent( final JTable table, final Object value, boolean isSelected, boolean hasFocus, final int row, final int column )
    {
        // Returns the same button per column each time, ignoring the value, selection and focus.
        return headers[column];
    }
    
    public void columnClicked(int column){
    	// Clicks on a disabled column change neither its icon nor its direction.
    	if (!headers[column].isEnabled())
    		return;
    	
    	// Directions are kept per column. Clicking A gives ascending, then B gives ascending, then
    	// A again gives descending, because A's flag stayed true.
    	ascending[column] = !ascending[column];
    	
    	if (ascending[column]) 
    		headers[column].setIcon(ASCSORT);
    	else 
    		headers[column].setIcon(DESCSORT);
    	
    	for (int i = 0; i < headers.length; i++){
    		if (i != column) 
    			headers[i].setIcon(NOSORT);
    	}
    }
    
    public void setEnabled(int column, boolean b){
    	headers[column].setEnabled(b);
    }
}
