/*
 * Once the workbench frame opens, passes the frame and its active internal frame, each under a
 * fixed key and with the workbench context, to JUMPUtil.rememberPosition and rememberSize. execute
 * does nothing and returns false.
 */
package net.jalvivia.util.jump;

import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.plugin.PlugIn;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class PersistentWindowPlugIn implements PlugIn {
	
	WorkbenchContext m_context;

	public void initialize(final PlugInContext context) throws Exception {
		this.m_context = context.getWorkbenchContext();
		context.getWorkbenchFrame().addWindowListener(
			new WindowAdapter() {
				public void windowOpened(final WindowEvent e) {
					JUMPUtil.rememberPosition("jump.workbench.frame", m_context.getWorkbench().getFrame(), m_context);
					JUMPUtil.rememberSize("jump.workbench.frame", m_context.getWorkbench().getFrame(), m_context);
					// The active internal frame is read at the moment the main frame opens, so
					// only the frame active then is passed.
					JUMPUtil.rememberPosition("jump.workbench.taskframe", m_context.getWorkbench().getFrame().getActiveInternalFrame(), m_context);
					JUMPUtil.rememberSize("jump.workbench.taskframe", m_context.getWorkbench().getFrame().getActiveInternalFrame(), m_context);
				}
			});
	}

	public boolean execute(final PlugInContext context) throws Exception {
		return false;
	}

	public String getName() {
		return "Persistent Window State PlugIn";
	}
}
