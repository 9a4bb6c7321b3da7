// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.ui;

import com.vividsolutions.jump.workbench.WorkbenchContext;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;

public class WorkbenchFrame extends JFrame {
	private JInternalFrame m_taskFrame = new JInternalFrame("Task", true, false, true, true);

	public WorkbenchFrame(WorkbenchContext context) throws Exception {
		super("Workbench");
		setJMenuBar(new JMenuBar());
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(800, 600);
		JDesktopPane desktop = new JDesktopPane();
		setContentPane(desktop);
		m_taskFrame.setContentPane(new JScrollPane(new JList(context.getLayerManager())));
		m_taskFrame.setBounds(10, 10, 400, 300);
		m_taskFrame.setVisible(true);
		desktop.add(m_taskFrame);
		m_taskFrame.setSelected(true);
	}

	/**
	 * Always returns the one task frame, unlike the workbench, which returns whichever internal
	 * frame is selected.
	 */
	public JInternalFrame getActiveInternalFrame() {
		return m_taskFrame;
	}
}
