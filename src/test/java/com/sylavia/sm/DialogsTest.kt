/*
 * Shows SplashDialog on a FragmentActivity and reads the clickable spans in its content text. Each
 * span is clicked, and the test checks that PrivacyActivity is started with the matching type.
 */
package com.sylavia.sm

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.sylavia.common.activity.PrivacyActivity
import com.sylavia.sm.widgets.SplashDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /** 协议文字中《用户协议》《隐私政策》两处可点，分别打开协议页 0 与 1 */
    @Test
    fun splashDialogLinksTheAgreementAndThePrivacyPolicy() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The listener does nothing, because only the links are under test.
        val dialog = SplashDialog(object : SplashDialog.OnClickListener {
            override fun sure() {}
            override fun cancel() {}
        })
        dialog.show(activity.supportFragmentManager, "splash")
        shadowOf(Looper.getMainLooper()).idle()
        val content = dialog.requireView().findViewById<TextView>(R.id.tv_content)
        val text = content.text as Spanned
        // Sorting by start offset puts the spans in reading order, whatever order getSpans
        // returns.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        val types = links.map {
            it.onClick(content)
            // Takes the intent the span's click started from the activity's shadow, so each span
            // is checked against its own intent.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(PrivacyActivity::class.java.name, intent.component!!.className)
            // -1 means the extra is missing.
            intent.getIntExtra(PrivacyActivity.KEY_TYPE, -1)
        }
        assertEquals(listOf(0, 1), types)
    }
}
