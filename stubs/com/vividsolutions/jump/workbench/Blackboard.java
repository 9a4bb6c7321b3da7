// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.workbench;

import java.util.HashMap;

public class Blackboard extends HashMap {
}
