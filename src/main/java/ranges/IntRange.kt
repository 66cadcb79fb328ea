package ranges

/**
 * A range of values of type `Int`.
 */
internal class IntRange(start : Int, endInclusive : Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int>
{
	override val start : Int get() = first
	override val endInclusive : Int get() = last

	override fun equals(other : Any?) : Boolean
	{
		if (other is IntRange)
		{
			// Every empty range equals every other empty range whatever its bounds, which is why
			// hashCode returns -1 for all of them.
			return isEmpty() && other.isEmpty() ||
					first == other.first && last == other.last
		}

		return false
	}

	override fun hashCode() : Int = if (isEmpty()) -1 else 31 * first + last

	override fun isEmpty() : Boolean = first > last

	override fun toString() : String = "$first..$last"
	
	companion object
	{
		/**
		 * An empty range of values of type Int.
		 */
		val EMPTY : IntRange = IntRange(1, 0)
	}
}
