// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.plugin;

import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.ui.WorkbenchFrame;

public class PlugInContext {
	private WorkbenchContext m_context;

	public PlugInContext(WorkbenchContext context) {
		m_context = context;
	}

	public WorkbenchContext getWorkbenchContext() {
		return m_context;
	}

	public WorkbenchFrame getWorkbenchFrame() {
		return m_context.getWorkbench().getFrame();
	}
}
