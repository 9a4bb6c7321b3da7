// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.datasource;

import com.vividsolutions.jump.workbench.ui.OKCancelPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public class DataSourceQueryChooserDialog extends JDialog {
	/**
	 * Just one chooser here; the workbench's dialog switches among several by format.
	 */
	private DataSourceQueryChooser m_chooser = new DataSourceQueryChooser();
	private OKCancelPanel m_okCancelPanel = new OKCancelPanel();

	public DataSourceQueryChooserDialog(Frame owner) {
		super(owner, "Load Dataset", true);
		getContentPane().add(m_chooser, BorderLayout.CENTER);
		getContentPane().add(m_okCancelPanel, BorderLayout.SOUTH);
		m_okCancelPanel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
			}
		});
		pack();
	}

	public boolean wasOKPressed() {
		return m_okCancelPanel.wasOKPressed();
	}

	public DataSourceQueryChooser getCurrentChooser() {
		return m_chooser;
	}
}
