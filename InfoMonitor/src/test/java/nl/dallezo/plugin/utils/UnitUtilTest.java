/*
 * Checks UnitUtil's formatting for each unit type and listToString's joining of arrays.
 */
package nl.dallezo.plugin.utils;

import static org.junit.Assert.assertEquals;

import nl.dallezo.plugin.utils.UnitUtil.UnitType;

import org.junit.Test;

public class UnitUtilTest {

	@Test
	public void valuesTakeTheLargestUnitTheyReach() {
		// 1023 stays in bytes; 1536 / 1024 = 1.5 reaches kilobytes.
		assertEquals("1023 B", UnitUtil.getUnit(1023, UnitType.BYTE));
		assertEquals("1.5 KB", UnitUtil.getUnit(1536, UnitType.BYTE));
		assertEquals("2 GB", UnitUtil.getUnit(2L * 1073741824, UnitType.BYTE));
		// Percentages take a fraction: 0.25 becomes 25 %.
		assertEquals("25 %", UnitUtil.getUnit(0.25, UnitType.PERCENTAGE));
		assertEquals("1.5 minutes", UnitUtil.getUnit(90, UnitType.SECONDS));
		assertEquals("2 h", UnitUtil.getUnit(7200, UnitType.SHORT_SECONDS));
		// Milliseconds switch to seconds at 1500; the short form keeps 500 as ms.
		assertEquals("1.5 seconds", UnitUtil.getUnit(1500, UnitType.MILLISECONDS));
		assertEquals("500 ms", UnitUtil.getUnit(500, UnitType.SHORT_MILLISECONDS));
		assertEquals("1.5 GHz", UnitUtil.getUnit(1500000000L, UnitType.HERTZ));
		assertEquals("41.5C", UnitUtil.getUnit(41.5, UnitType.CELCIUS));
		// NUMBER keeps one decimal even for a whole value.
		assertEquals("-5.0", UnitUtil.getUnit(-5, UnitType.NUMBER));
	}

	@Test
	public void listsJoinWithCommasAndBytesReadAsUnsignedNumbers() {
		assertEquals("a, b", UnitUtil.listToString(new String[] { "a", "b" }));
		// An Integer array gives an empty string rather than "1".
		assertEquals("", UnitUtil.listToString(new Object[] { 1 }));
		// Each byte is read unsigned, so (byte) 192, stored as -64, prints as 192.
		assertEquals("192, 168, 0, 255", UnitUtil.listToString(new byte[] { (byte) 192, (byte) 168, 0, (byte) 255 }));
	}
}
