/*
 * Checks the project's IntRange and ThreadLocalRandomSource. For ranges it covers iteration,
 * equality, hashing, printing and empty ranges; for random draws it checks that they stay within
 * their bounds and that bad bounds are refused.
 */
package com.vallelia.copybook

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import random.ThreadLocalRandomSource
import ranges.IntRange

@RunWith(RobolectricTestRunner::class)
class RangesRandomTest
{
	@Test
	fun intRangeIteratesComparesHashesAndPrints()
	{
		val range = IntRange(-2, 2)
		assertEquals(listOf(-2, -1, 0, 1, 2), range.toList())
		assertEquals(IntRange(-2, 2), range)
		assertNotEquals(IntRange(-2, 3), range)
		// The hash is 31 times first plus last, here -60.
		assertEquals(31 * -2 + 2, range.hashCode())
		assertEquals("-2..2", range.toString())
	}

	@Test
	fun emptyRangesYieldNothingAndEqualEachOther()
	{
		val empty = IntRange(9, 3)
		assertTrue(IntRange.EMPTY.isEmpty() && empty.isEmpty())
		// Any two empty ranges are equal, whatever their bounds, and both hash to -1.
		assertEquals(IntRange.EMPTY, empty)
		assertEquals(-1, empty.hashCode())
		val iterator = empty.iterator()
		assertFalse(iterator.hasNext())
		// An empty range's iterator throws NoSuchElementException instead of returning a value.
		assertThrows(NoSuchElementException::class.java) { iterator.nextInt() }
	}

	@Test
	fun threadLocalRandomStaysInBoundsAndRejectsOutOfOrderBounds()
	{
		val random = ThreadLocalRandomSource()
		repeat(200) {
			// Upper bounds are exclusive: nextInt(-3, 4) gives -3 to 3, and nextLong(-7, -2) gives
			// -7 to -3.
			assertTrue(random.nextInt(-3, 4) in -3..3)
			assertTrue(random.nextInt(5) in 0..4)
			assertTrue(random.nextLong(7L) in 0L..6L)
			assertTrue(random.nextLong(-7L, -2L) in -7L..-3L)
			assertTrue(random.nextDouble(0.5).let { it >= 0.0 && it < 0.5 })
			assertTrue(random.nextBits(3) in 0..7)
		}
		// Zero bits always give 0.
		assertEquals(0, random.nextBits(0))
		// Equal bounds, a zero bound, reversed bounds and a negative double bound each throw
		// IllegalArgumentException.
		for (call in listOf({ random.nextInt(4, 4) }, { random.nextInt(0) }, { random.nextLong(5L, 1L) }, { random.nextDouble(-1.0) }))
		{
			assertThrows(IllegalArgumentException::class.java) { call() }
		}
	}
}
