// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench;

import com.vividsolutions.jump.workbench.datasource.LoadDatasetPlugIn;
import com.vividsolutions.jump.workbench.plugin.MultiEnableCheck;
import com.vividsolutions.jump.workbench.plugin.PlugIn;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.ui.WorkbenchFrame;
import com.vividsolutions.jump.workbench.ui.plugin.FeatureInstaller;

import javax.swing.JFrame;

public class JUMPWorkbench {
	private WorkbenchContext m_context = new WorkbenchContext(this);
	private WorkbenchFrame m_frame = new WorkbenchFrame(m_context);

	public JUMPWorkbench() throws Exception {
		// Only Load Dataset is installed here, where the real workbench installs its full set of
		// built-in plug-ins.
		LoadDatasetPlugIn loadDataset = new LoadDatasetPlugIn();
		loadDataset.initialize(new PlugInContext(m_context));
		new FeatureInstaller(m_context).addMainMenuItem(loadDataset, new String[] { "File" },
			"Load Dataset", false, null, new MultiEnableCheck());
	}

	public WorkbenchFrame getFrame() {
		return m_frame;
	}

	public WorkbenchContext getContext() {
		return m_context;
	}

	/**
	 * Initializes the plug-in classes named in the arguments, in order, then shows the frame.
	 */
	public static void main(String[] args) throws Exception {
		JUMPWorkbench workbench = new JUMPWorkbench();
		for (int i = 0; i < args.length; i++)
			((PlugIn) Class.forName(args[i]).newInstance()).initialize(new PlugInContext(workbench.getContext()));
		workbench.getFrame().setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		workbench.getFrame().setVisible(true);
	}
}
