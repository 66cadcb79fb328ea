/*
 * Walks from first towards end by step and yields end last. It stops only when next equals end, so
 * for first 1, end 7 and step 3 it yields 1, 4, 7.
 */
package ranges

import java.util.NoSuchElementException

internal class IntRangeIterator(first : Int, private val end : Int, private val step : Int) : IntIterator()
{
	private var hasMore = if (step > 0) first <= end else first >= end
	private var next = if (hasMore) first else end
	override fun hasNext() : Boolean
	{
		return this.hasMore
	}

	override fun nextInt() : Int
	{
		val next = this.next
		if (next == this.end)
		{
			if (!this.hasMore)
			{
				throw NoSuchElementException()
			}

			this.hasMore = false
		}
		else
		{
			this.next = next + this.step
		}

		return next
	}
}
