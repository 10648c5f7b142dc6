/*
 * Hands out a java.util.Random taken from a held object on each newRandom call.
 */
package app.random

import com.google.android.gms.internal.measurement.u0_2

import java.util.Random

internal class LegacyRandomProvider : RandomProvider() {
  private val randomHolder = u0_2(3)

  override fun newRandom(): Random {
    return randomHolder.get() as Random
  }
}
