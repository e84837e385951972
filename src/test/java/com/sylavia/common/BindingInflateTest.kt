package com.sylavia.common

import android.view.LayoutInflater
import com.sylavia.common.databinding.RealToastLayoutBinding
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    @Test
    fun toastBindingInflatesItsLayout() {
        val binding = RealToastLayoutBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        assertSame(binding.tvMes, binding.root.findViewById(R.id.tvMes))
    }
}
