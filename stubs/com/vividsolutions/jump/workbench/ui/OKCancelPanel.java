// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * OK and Cancel buttons; which one was pressed is recorded before the listeners are told.
 */
public class OKCancelPanel extends JPanel {
	private boolean m_okPressed;
	private List m_listeners = new ArrayList();

	public OKCancelPanel() {
		add(createButton("OK", true));
		add(createButton("Cancel", false));
	}

	private JButton createButton(String text, final boolean ok) {
		JButton button = new JButton(text);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				m_okPressed = ok;
				for (Iterator i = m_listeners.iterator(); i.hasNext();)
					((ActionListener) i.next()).actionPerformed(e);
			}
		});
		return button;
	}

	public void addActionListener(ActionListener listener) {
		m_listeners.add(listener);
	}

	public boolean wasOKPressed() {
		return m_okPressed;
	}
}
