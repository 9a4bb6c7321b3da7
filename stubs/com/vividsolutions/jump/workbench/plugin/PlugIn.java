// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench.plugin;

public interface PlugIn {
	void initialize(PlugInContext context) throws Exception;

	boolean execute(PlugInContext context) throws Exception;

	String getName();
}
