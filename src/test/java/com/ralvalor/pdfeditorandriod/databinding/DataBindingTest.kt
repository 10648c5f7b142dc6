package com.ralvalor.pdfeditorandriod.databinding

import android.app.Activity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.ralvalor.pdfeditorandriod.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Plain Application until LApplication is in the build. Kept out of src/test/java until the app's
// DataBinderMapperImpl compiles (its cases cast to custom views not yet in the build).
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class DataBindingTest {

    @Test
    fun inflateBuildsTheBindingThroughTheMappers() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = ActivityMainBinding.inflate(LayoutInflater.from(activity))
        assertSame(binding.root.findViewById(R.id.viewpager), binding.viewpager)
        assertSame(binding.root.findViewById(R.id.rv_bottom), binding.rvBottom)
        // The layout tag is consumed and the root carries the binding instead
        assertNull(binding.root.tag)
        assertSame(binding, DataBindingUtil.getBinding(binding.root))
    }

    @Test
    fun setContentViewBindsIncludedLayouts() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val binding = DataBindingUtil.setContentView<FragmentRecentBinding>(activity, R.layout.fragment_recent)
        assertNotNull(binding.recyclerContent)
        assertSame(binding.header, DataBindingUtil.getBinding(binding.header.root))
        assertSame(binding.header.bottom, DataBindingUtil.getBinding(binding.header.bottom.root))
    }
}
