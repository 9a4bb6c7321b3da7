// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench;

import com.vividsolutions.jump.workbench.model.LayerManager;
import com.vividsolutions.jump.workbench.ui.LayerViewPanel;

public class WorkbenchContext {
	private JUMPWorkbench m_workbench;
	private Blackboard m_blackboard = new Blackboard();
	/**
	 * Fixed here; the real context takes it from the active window.
	 */
	private LayerManager m_layerManager = new LayerManager();
	private LayerViewPanel m_layerViewPanel = new LayerViewPanel();

	public WorkbenchContext(JUMPWorkbench workbench) {
		m_workbench = workbench;
	}

	public JUMPWorkbench getWorkbench() {
		return m_workbench;
	}

	public Blackboard getBlackboard() {
		return m_blackboard;
	}

	public LayerManager getLayerManager() {
		return m_layerManager;
	}

	public LayerViewPanel getLayerViewPanel() {
		return m_layerViewPanel;
	}
}
