/*
 * Checks MapGraph's rendering and scaling through an anonymous subclass fed fixed samples. It then
 * checks that the process graphs return no values for a process that is not running. Last, it
 * checks that the disk transfer graph plots the change in transfer time between calls.
 */
package nl.dallezo.plugin.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.plugin.data.DataManager;

import org.bukkit.map.MapCanvas;
import org.junit.Test;

import oshi.SystemInfo;
import oshi.hardware.HWDiskStore;
import oshi.software.os.OSProcess;

public class MapGraphTest {

	/**
	 * Palette byte used as the only series key in the sample map.
	 */
	private static final byte BLUE = 48;

	@Test
	public void eachRenderAddsTheNewestSampleAtTheRightAndDoublesTheScalePastIt() {
		// One sample is taken per renderMap call, in this order.
		final double[] samples = { 10, 30, 20 };
		MapGraph graph = new MapGraph() {
			private int i = 0;

			@Override
			public void initGraph() {
				setUpdateValue(-1);
			}

			@Override
			public Map<Byte, Double> getNewValue() {
				Map<Byte, Double> m = new HashMap<Byte, Double>();
				m.put(BLUE, samples[i++]);
				return m;
			}
		};
		graph.initMap();
		MapCanvas canvas = new MapCanvas();
		graph.renderMap(null, canvas);
		// After the first sample, 10, the scale maximum is 20, twice the sample.
		assertEquals(20, graph.getMaxValue(), 0);
		graph.renderMap(null, canvas);
		// 30 exceeds 20, so the maximum is raised to 60, twice the new sample.
		assertEquals(60, graph.getMaxValue(), 0);
		// 10 of 60 is 21 pixels high, 30 of 60 is 65, drawn up from row 127.
		assertEquals(BLUE, canvas.getPixel(126, 127 - 20));
		assertEquals(0, canvas.getPixel(126, 127 - 21));
		assertEquals(BLUE, canvas.getPixel(127, 127 - 64));
		assertEquals(0, canvas.getPixel(127, 127 - 65));
		// 20 fits under 60, so the scale stays; the columns shift left by one, putting 10 at
		// column 125 and 30 at column 126.
		graph.renderMap(null, canvas);
		assertEquals(60, graph.getMaxValue(), 0);
		assertEquals(BLUE, canvas.getPixel(125, 127 - 20));
		// Column 124 has no sample yet, so it is blank at height 30.
		assertEquals(0, canvas.getPixel(124, 127 - 30));
	}

	@Test
	public void processGraphsScaleLargeSizesAndPlotNothingOnceTheProcessIsGone() {
		DataManager.os = new SystemInfo().getOperatingSystem();
		OSProcess gone = new OSProcess();
		// Integer.MAX_VALUE serves as an ID that no running process has, so each lookup of the
		// process fails.
		gone.setProcessID(Integer.MAX_VALUE);
		// A 3 GiB resident size; initGraph sets the scale to twice that, 6 GiB, built with shifts
		// so the value stays a long.
		gone.setResidentSetSize(3L << 30);
		ProcessSizeGraph size = new ProcessSizeGraph(gone);
		size.initGraph();
		assertEquals(6L << 30, size.getMaxValue(), 0);
		// Each graph returns an empty map, so nothing is plotted for the gone process.
		for (MapGraph graph : new MapGraph[] { size, new ProcessBytesGraph(gone), new ProcessCPUGraph(gone), new ProcessThreadsGraph(gone) })
			assertTrue(graph.getNewValue().isEmpty());
	}

	@Test
	public void transferGraphPlotsTheChangeInTransferTime() {
		HWDiskStore disk = new HWDiskStore();
		disk.setName("vdz");
		disk.setTransferTime(100);
		DataManager.disks = new HWDiskStore[] { disk };
		DiskTransferGraph graph = new DiskTransferGraph(disk);
		// The first call has no earlier transfer time, so it yields 0.
		assertEquals(0, graph.getNewValue().values().iterator().next(), 0);
		disk.setTransferTime(150);
		// 150 - 100 gives 50; the change in reads does not enter this graph's value.
		disk.setReads(900);
		assertEquals(50, graph.getNewValue().values().iterator().next(), 0);
	}
}
