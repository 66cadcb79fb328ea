/*
 * Computes the last value that a stepped Int progression really reaches, and iterates from first
 * up to that value.
 */
package ranges

/**
 * A progression of values of type `Int`: first, then first + step, and so on up to last, the
 * last value that lies within the bounds in whole steps.
 */
internal open class IntProgression(start : Int, endInclusive : Int, val step : Int) : Iterable<Int>
{
	val first : Int = start

	val last : Int = if (step > 0)
	{
		// Long arithmetic keeps endInclusive - start from overflowing. For start 1, end 9 and step
		// 3 the remainder is 2, so last is 7. When start lies past the end, last stays
		// endInclusive and isEmpty sees first > last.
		if (start >= endInclusive) endInclusive else endInclusive - Math.floorMod(endInclusive.toLong() - start, step.toLong()).toInt()
	}
	else
	{
		if (start <= endInclusive) endInclusive else endInclusive + Math.floorMod(start.toLong() - endInclusive, -step.toLong()).toInt()
	}

	override fun iterator() : IntIterator = IntRangeIterator(first, last, step)

	open fun isEmpty() : Boolean = if (step > 0) first > last else first < last
}
