// Stand-in for the GIS workbench (not part of the project).
package com.vividsolutions.jump.io;

import com.vividsolutions.jts.algorithm.CGAlgorithms;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jump.feature.Feature;
import com.vividsolutions.jump.feature.FeatureCollection;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the geometries to the .shp file named by "File" and its .shx index, in the shape type of
 * the first feature; empty ones as Null shapes. Attributes are not written.
 */
public class ShapefileWriter {

	public void write(FeatureCollection fc, DriverProperties dp) throws Exception {
		String file = dp.getProperty("File");
		List features = fc.getFeatures();
		// The type comes from the first feature alone here, while the workbench's writer examines
		// every feature to choose it.
		int type = features.isEmpty() ? 0 : getShapeType(((Feature) features.get(0)).getGeometry());
		ByteArrayOutputStream shp = new ByteArrayOutputStream();
		ByteArrayOutputStream shx = new ByteArrayOutputStream();
		Envelope box = new Envelope();
		for (int i = 0; i < features.size(); i++) {
			Geometry g = ((Feature) features.get(i)).getGeometry();
			box.expandToInclude(g.getEnvelopeInternal());
			byte[] content = getContent(g.isEmpty() ? 0 : type, g);
			shx.write(ByteBuffer.allocate(8).putInt(50 + shp.size() / 2).putInt(content.length / 2).array());
			shp.write(ByteBuffer.allocate(8).putInt(i + 1).putInt(content.length / 2).array());
			shp.write(content);
		}
		writeFile(file, shp.toByteArray(), type, box);
		writeFile(file.substring(0, file.length() - 4) + ".shx", shx.toByteArray(), type, box);
	}

	private static int getShapeType(Geometry g) {
		return g.isEmpty() ? 0 : g.getGeometryN(0) instanceof Point ? 1 : g.getGeometryN(0) instanceof LineString ? 3 : 5;
	}

	private static byte[] getContent(int type, Geometry g) {
		List parts = new ArrayList();
		for (int i = 0; i < g.getNumGeometries(); i++) {
			if (g.getGeometryN(i) instanceof Polygon) {
				Polygon p = (Polygon) g.getGeometryN(i);
				parts.add(orient(p.getExteriorRing().getCoordinates(), false));
				for (int j = 0; j < p.getNumInteriorRing(); j++)
					parts.add(orient(p.getInteriorRingN(j).getCoordinates(), true));
			} else
				parts.add(g.getGeometryN(i).getCoordinates());
		}
		int points = g.getNumPoints();
		ByteBuffer b = ByteBuffer.allocate(type == 0 ? 4 : type == 1 ? 20 : 44 + 4 * parts.size() + 16 * points);
		b.order(ByteOrder.LITTLE_ENDIAN).putInt(type);
		if (type == 1)
			b.putDouble(g.getCoordinate().x).putDouble(g.getCoordinate().y);
		if (type < 3)
			return b.array();
		Envelope e = g.getEnvelopeInternal();
		b.putDouble(e.getMinX()).putDouble(e.getMinY()).putDouble(e.getMaxX()).putDouble(e.getMaxY());
		b.putInt(parts.size()).putInt(points);
		for (int i = 0, start = 0; i < parts.size(); start += ((Coordinate[]) parts.get(i++)).length)
			b.putInt(start);
		for (int i = 0; i < parts.size(); i++) {
			Coordinate[] c = (Coordinate[]) parts.get(i);
			for (int j = 0; j < c.length; j++)
				b.putDouble(c[j].x).putDouble(c[j].y);
		}
		return b.array();
	}

	private static Coordinate[] orient(Coordinate[] ring, boolean counterClockwise) {
		if (CGAlgorithms.isCCW(ring) == counterClockwise)
			return ring;
		Coordinate[] reversed = new Coordinate[ring.length];
		for (int i = 0; i < ring.length; i++)
			reversed[i] = ring[ring.length - 1 - i];
		return reversed;
	}

	// the 100-byte header, lengths in 16-bit words, then the records
	private static void writeFile(String file, byte[] records, int type, Envelope box) throws IOException {
		ByteBuffer b = ByteBuffer.allocate(100 + records.length);
		b.putInt(9994).position(24);
		b.putInt(b.capacity() / 2).order(ByteOrder.LITTLE_ENDIAN).putInt(1000).putInt(type);
		b.putDouble(box.getMinX()).putDouble(box.getMinY()).putDouble(box.getMaxX()).putDouble(box.getMaxY());
		b.position(100);
		b.put(records);
		FileOutputStream out = new FileOutputStream(file);
		out.write(b.array());
		out.close();
	}
}
