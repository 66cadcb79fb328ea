/*
 * Random source backed by ThreadLocalRandom. Each call fetches the current thread's generator, so
 * instances hold no state of their own. Upper bounds are exclusive.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import platformrandom.BasePlatformRandom

internal class ThreadLocalRandomSource : BasePlatformRandom()
{
	override val random : Random get() = ThreadLocalRandom.current()
	override fun nextDouble(until : Double) : Double = ThreadLocalRandom.current().nextDouble(until)
	override fun nextInt(from : Int, until : Int) : Int = ThreadLocalRandom.current().nextInt(from, until)
	override fun nextLong(until : Long) : Long = ThreadLocalRandom.current().nextLong(until)
	override fun nextLong(from : Long, until : Long) : Long = ThreadLocalRandom.current().nextLong(from, until)
}
