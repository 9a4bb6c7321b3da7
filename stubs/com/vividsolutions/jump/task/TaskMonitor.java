// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.task;

public interface TaskMonitor {
	void report(String description);
}
