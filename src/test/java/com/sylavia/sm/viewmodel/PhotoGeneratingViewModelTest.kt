/*
 * Tests PhotoGeneratingViewModel against StubServers, after signIn has stored a user and an access
 * token. Each test sends a generated PNG and waits on the view model's LiveData for the text, the
 * translation or an error.
 */
package com.sylavia.sm.viewmodel

import com.sylavia.common.utils.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.servers.await
import stubs.servers.png
import stubs.servers.signIn

@RunWith(RobolectricTestRunner::class)
class PhotoGeneratingViewModelTest {
    // 40 x 20, three quarters red on white
    private val image = png(40, 20, 0xffffff, 0xdd2222, 0, 0, 30, 20).path
    /**
     * A new view model and a new image come with each test instance.
     */
    private val vm = PhotoGeneratingViewModel()

    @Before
    fun setUp() {
        signIn()
    }

    @Test
    fun textIsTheJoinedWordsReadFromTheImage() {
        vm.requestTextData(image)
        // 30 of 40 columns are red, which gives the 75% and 25% split. This result ends with a
        // newline, while the translated one below does not.
        assertEquals("尺寸 40x20\n主色 红色 75%\n次色 白色 25%\n亮度 130\n", vm.resultStr.await())
    }

    @Test
    fun translationFromChineseToEnglish() {
        vm.requestTranslateData(image, "zh", "en")
        assertEquals("Size 40x20\nMain colour red 75%\nSecond colour white 25%\nBrightness 130", vm.resultStr.await())
    }

    @Test
    fun badTokenIsAnError() {
        // Replaces the token from signIn, so the request fails. The error LiveData gets a value
        // and resultStr stays null.
        MMKVUtils.get().putString("access_token", "qionqi@stale")
        vm.requestTextData(image)
        vm.errorLiveData.await()
        assertNull(vm.resultStr.value)
    }
}
