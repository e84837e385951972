/*
 * Checks every generated binding class in the two databinding packages against a real activity.
 * Each must inflate its layout, attach it the right way and expose views that can be found under
 * its root. Class names come from listing compiled .class files in the classpath directories.
 * Adding or removing a layout therefore breaks the count of 34.
 */
package com.sylavia.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /** 每个 *Binding 填充自己的布局并绑定全部视图；<merge> 布局填充进给定的父容器 */
    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        val names = listOf("com/sylavia/common/databinding", "com/sylavia/app_real/databinding").flatMap { dir ->
            File(javaClass.classLoader!!.getResource(dir)!!.toURI()).list()!!
                .filter { it.endsWith("Binding.class") }
                .map { dir.replace('/', '.') + "." + it.removeSuffix(".class") }
        }
        assertEquals(34, names.size)
        for (name in names) {
            val cls = Class.forName(name)
            val parent = FrameLayout(activity)
            val binding = try {
                // Bindings with a three-argument inflate get attachToParent = false. The others
                // only have inflate(inflater, parent), which puts the layout straight into the
                // parent.
                val attach = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                (attach?.invoke(null, inflater, parent, false)
                    ?: cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, parent)) as ViewBinding
            } catch (e: InvocationTargetException) {
                // Rethrows the real inflation failure, tagged with the binding's class name.
                throw AssertionError(name, e.cause)
            }
            // A two-argument binding must use the parent itself as its root. A three-argument one
            // must leave the parent empty.
            if (attach(cls)) assertSame(name, parent, binding.root) else assertEquals(name, 0, parent.childCount)
            for (field in cls.fields) {
                // Public fields that are not views are skipped. Each view field must be the view
                // found by its own id under the root.
                val view = field.get(binding) as? View ?: continue
                assertSame("$name.${field.name}", view, binding.root.findViewById(view.id))
            }
        }
    }

    private fun attach(cls: Class<*>) = cls.methods.none { it.name == "inflate" && it.parameterCount == 3 }
}
