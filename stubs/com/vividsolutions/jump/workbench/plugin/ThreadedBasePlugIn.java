// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.plugin;

import com.vividsolutions.jump.task.TaskMonitor;

public abstract class ThreadedBasePlugIn implements PlugIn {
	public void initialize(PlugInContext context) throws Exception {
	}

	public boolean execute(PlugInContext context) throws Exception {
		return true;
	}

	public abstract void run(TaskMonitor monitor, PlugInContext context) throws Exception;
}
