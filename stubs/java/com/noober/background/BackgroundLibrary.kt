// Stand-in for BackgroundLibrary (com.noober.background, not served). The library reads its own
// bl_* layout attributes through a LayoutInflater factory; the app's layouts use none, so inject
// has nothing to install.
package com.noober.background

import android.content.Context

object BackgroundLibrary {
    @JvmStatic
    fun inject(context: Context?) {}
}
