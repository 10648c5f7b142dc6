package app.thumbnail

import t.b0_2
import t.d0
import t.j_2
import t.t_2
import t.u_2
import java.io.InputStream

class LoaderFactory(private val model: Int) : u_2 {
    override fun a(multiFactory: b0_2): t_2 {
        // Models 0 to 2 get a ModelLoader of the same type. Any other value wraps the loader that
        // multiFactory supplies for j_2 to InputStream.
        return when (model) {
            0 -> {
                ModelLoader(0)
            }
            1 -> {
                ModelLoader(1)
            }
            2 -> {
                ModelLoader(2)
            }
            else -> {
                d0(multiFactory.c(j_2::class.java, InputStream::class.java), 1)
            }
        }
    }

}
