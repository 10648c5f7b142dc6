// Stand-ins for unidentified obfuscated library classes (Firebase measurement flags) that the first commit names only by their R8 names.
package com.google.android.gms.internal.measurement

class FlagSource { fun get(): Any? = null }
class Flag(private val value: Any?) { fun a(): Any? = value }

object da_2 { @JvmField val o = FlagSource() }
object fa_2 { @JvmField val c = Flag(false); @JvmField val f = Flag(false); @JvmField val i = Flag(false) }
object ja_2 { @JvmField val o = FlagSource() }
object la_2 { @JvmField val b = Flag(false) }
object w7_2 { @JvmField val o = FlagSource() }
object y7_2 {
    @JvmField val h = Flag(0L); @JvmField val s = Flag(0L); @JvmField val U = Flag(0L); @JvmField val a0 = Flag(0L)
    @JvmField val c0 = Flag(null); @JvmField val K = Flag(null)
}
object x9_2 { @JvmField val o = FlagSource() }
object z9_2 { @JvmField val f = Flag(null) }
object y9_2 { @JvmField val o = FlagSource() }
object aa_2 { @JvmField val a = Flag(false) }
object b8_2 { @JvmField val o = FlagSource() }
object d8_2 { @JvmField val a = Flag(0L) }
object ka_2 { @JvmField val o = FlagSource() }
object ma_2 { @JvmField val c = Flag(false) }
