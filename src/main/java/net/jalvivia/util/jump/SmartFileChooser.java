/*
 * A JFileChooser that remembers the last directory and the last SimpleFileFilter extension. These
 * live in a WorkbenchState taken from the WorkbenchStateManager on the blackboard, keyed by the
 * runtime class name, so all instances of one class share them. Showing a dialog restores both;
 * reading the selection records them.
 */
package net.jalvivia.util.jump;

import com.vividsolutions.jump.workbench.WorkbenchContext;

import java.awt.Component;
import java.awt.HeadlessException;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import net.jalvivia.util.SimpleFileFilter;

public class SmartFileChooser extends JFileChooser{

	private WorkbenchState state;
	
	public SmartFileChooser (FileFilter[] filters, WorkbenchContext context){
		// The manager must already be on the blackboard under WorkbenchStateManager.KEY.
		state = ((WorkbenchStateManager)context.getBlackboard().get(WorkbenchStateManager.KEY)).getOrCreateState(this.getClass().getName());
		// Seeds empty strings on first use; an empty "lastfilter" then matches only a
		// SimpleFileFilter whose extension is empty.
		if( state.get("lastdir") == null ) state.set("lastdir","");
		if( state.get("lastfilter") == null ) state.set("lastfilter","");	
		
		for ( int i = 0; i < filters.length; i++ ){
			addChoosableFileFilter(filters[i]);
		}
			
	}
	
	/**
	 * @see javax.swing.JFileChooser#showOpenDialog(Component)
	 */
	public  int showOpenDialog(Component parent) throws HeadlessException{
		setDirectory();
		setFileFilter();
		return super.showOpenDialog(parent);
	}
	
	/**
	 * @see javax.swing.JFileChooser#showSaveDialog(Component)
	 */
	public int showSaveDialog(Component parent) throws HeadlessException{
		setDirectory();
		setFileFilter();
		return super.showSaveDialog(parent);
	}

	/**
	 * @see javax.swing.JFileChooser#getSelectedFile()
	 */
	public File getSelectedFile() {
		File selected = super.getSelectedFile();
		FileFilter filter =  super.getFileFilter();
		
		if ( selected == null ) return null;
		
		// State is recorded on every call, not only when the dialog closes.
		state.set("lastdir",selected.getParent());
		if (filter instanceof SimpleFileFilter)
			state.set("lastfilter",((SimpleFileFilter)filter).getExtension());
			
		return selected;
		
	}
	/**
	 * @see javax.swing.JFileChooser#getSelectedFiles()
	 */
	public File[] getSelectedFiles() {
		File[] selected = super.getSelectedFiles();
		FileFilter filter =  super.getFileFilter();
		
		// Returns null, not an empty array, when nothing is selected.
		if ( selected == null || selected.length == 0 ) return null;
		
		// Only the first file's parent directory is remembered.
		state.set("lastdir",selected[0].getParent());
		if (filter instanceof SimpleFileFilter)
			state.set("lastfilter",((SimpleFileFilter)filter).getExtension());
			
		return selected;
	}
	
	/**
	 * Sets the directory on the file chooser to 
	 * the latest directory selected
	 */
	private void setDirectory(){
		if (state.get("lastdir") != null)
			super.setCurrentDirectory(new File(state.get("lastdir")));
	}
	
	/**
	 * Sets the file filter to the
	 * latest filter selected
	 */
	private void setFileFilter(){
		// The first SimpleFileFilter whose extension equals the stored one is chosen. Other filter
		// types are skipped, and with no match the current filter stays.
		if(state.get("lastfilter") != null){
			FileFilter[] filters = super.getChoosableFileFilters();
			
			for (int i = 0; i < filters.length; i++){
				if (!(filters[i] instanceof SimpleFileFilter)) continue;
				SimpleFileFilter ff = (SimpleFileFilter)filters[i];
				
				if (ff.getExtension().equals(state.get("lastfilter"))){
					super.setFileFilter(ff);
					break;
				}
			}
		}
	}
}
