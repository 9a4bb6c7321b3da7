// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.ui.plugin;

import com.vividsolutions.jump.task.TaskMonitor;
import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.plugin.MultiEnableCheck;
import com.vividsolutions.jump.workbench.plugin.PlugIn;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.plugin.ThreadedBasePlugIn;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class FeatureInstaller {
	private WorkbenchContext m_context;

	public FeatureInstaller(WorkbenchContext context) {
		m_context = context;
	}

	/**
	 * Adds the item under the menu path, making the menus that are missing. Choosing it runs execute
	 * and, for a ThreadedBasePlugIn that accepts, run with a monitor that prints each report.
	 */
	public void addMainMenuItem(final PlugIn plugIn, String[] menuPath, String itemName,
			boolean checkBox, Icon icon, MultiEnableCheck enableCheck) {
		Container menu = m_context.getWorkbench().getFrame().getJMenuBar();
		for (int i = 0; i < menuPath.length; i++)
			menu = getMenu(menu, menuPath[i]);
		// Ignores checkBox and enableCheck, unlike the workbench, which makes a check-box item
		// when asked and enables the item by the check.
		JMenuItem item = new JMenuItem(itemName, icon);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				PlugInContext context = new PlugInContext(m_context);
				try {
					// Calls run on the menu's event thread, unlike the workbench, which runs it in
					// a background thread with a progress dialog.
					if (plugIn.execute(context) && plugIn instanceof ThreadedBasePlugIn)
						((ThreadedBasePlugIn) plugIn).run(new TaskMonitor() {
							public void report(String description) {
								System.out.println(description);
							}
						}, context);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		menu.add(item);
	}

	private static JMenu getMenu(Container parent, String name) {
		Component[] children = parent instanceof JMenu ? ((JMenu) parent).getMenuComponents() : parent.getComponents();
		for (int i = 0; i < children.length; i++)
			if (children[i] instanceof JMenu && name.equals(((JMenu) children[i]).getText()))
				return (JMenu) children[i];
		JMenu menu = new JMenu(name);
		parent.add(menu);
		return menu;
	}
}
