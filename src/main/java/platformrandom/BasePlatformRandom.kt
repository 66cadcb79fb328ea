/*
 * Adapts a java.util.Random, supplied by a subclass through the random property, to
 * kotlin.random.Random by passing each call straight to it.
 */
package platformrandom

import kotlin.random.Random

/**
 * A kotlin Random that answers every call from the java.util.Random that a subclass gives.
 */
internal abstract class BasePlatformRandom : Random()
{
	abstract val random : java.util.Random

	// The top bitCount bits of a random Int; 0 for a bitCount of 0.
	override fun nextBits(bitCount : Int) : Int = random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

	override fun nextInt() : Int = random.nextInt()

	override fun nextInt(until : Int) : Int = random.nextInt(until)

	override fun nextLong() : Long = random.nextLong()

	override fun nextBoolean() : Boolean = random.nextBoolean()

	override fun nextDouble() : Double = random.nextDouble()

	override fun nextFloat() : Float = random.nextFloat()

	override fun nextBytes(array : ByteArray) : ByteArray = array.also { random.nextBytes(it) }
}
