// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.datasource;

import com.vividsolutions.jump.workbench.plugin.PlugIn;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;

/**
 * Shows the dialog that chooses datasets. Loading them is the real workbench's and is left out.
 */
public class LoadDatasetPlugIn implements PlugIn {
	private DataSourceQueryChooserDialog m_dialog;

	public void initialize(PlugInContext context) throws Exception {
		m_dialog = new DataSourceQueryChooserDialog(context.getWorkbenchFrame());
		context.getWorkbenchContext().getBlackboard().put(LoadDatasetPlugIn.class.getName() + " - DIALOG", m_dialog);
	}

	public boolean execute(PlugInContext context) throws Exception {
		m_dialog.setVisible(true);
		return false;
	}

	public String getName() {
		return "Load Dataset";
	}
}
