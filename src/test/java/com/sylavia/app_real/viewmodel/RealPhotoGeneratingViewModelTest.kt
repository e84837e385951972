/*
 * Drives RealPhotoGeneratingViewModel against the stub servers. ID card and document photos go in
 * through requestIdentityData or requestScanData. The crop comes back as Base64 in mResultText, or
 * a message comes back in errorMessage. The view model is built after StubServers.start, and
 * signIn then runs, so every request reaches a signed-in stub.
 */
package com.sylavia.app_real.viewmodel

import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.File
import java.util.Base64
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.servers.StubServers
import stubs.servers.await
import stubs.servers.png
import stubs.servers.signIn

@RunWith(RobolectricTestRunner::class)
class RealPhotoGeneratingViewModelTest {
    private val tencent = StubServers.start().tencent
    private val vm = RealPhotoGeneratingViewModel().also { signIn() }

    /**
     * Decodes the Base64 result into an image so its size and pixel type can be checked.
     */
    private fun image(base64: String): BufferedImage = ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(base64)))

    @Test
    fun idCardFrontThenBack_cardShapedGreyCrops() {
        val photo = png(300, 300, 0x3366cc, 0xffffff, 50, 100, 200, 100).path
        // Records how many card sides the stub has already seen, so only this test's requests are
        // compared later.
        val sides = tencent.cardSides.size
        vm.requestIdentityData(photo)
        val front = image(vm.mResultText.await())
        // Clearing the value makes the second await wait for the new result instead of returning
        // the front crop again.
        vm.mResultText.value = null
        vm.requestIdentityData(photo)
        val back = image(vm.mResultText.await())
        assertEquals(listOf("FRONT", "BACK"), tencent.cardSides.drop(sides))
        for (card in listOf(front, back)) {
            assertEquals(300, card.width)
            // Height follows the card ratio: 300 × 54 / 85.6 ≈ 189.25, which becomes 189.
            assertEquals(189, card.height) // 85.6 : 54
            assertEquals(BufferedImage.TYPE_BYTE_GRAY, card.type)
        }
    }

    @Test
    fun idCardThatIsNoImage_error() {
        val file = File.createTempFile("card", ".png").apply { writeText("not an image") }
        vm.requestIdentityData(file.path)
        assertTrue(vm.errorMessage.await().contains("图片解码失败"))
    }

    @Test
    fun documentCroppedToItsPageAndEnhanced() {
        vm.requestScanData(png(100, 80, 0x202020, 0xeeeeee, 20, 10, 40, 30).path)
        val page = image(vm.mResultText.await())
        assertEquals(40, page.width)
        // The expected 40x30 page matches the last two size arguments given to png.
        assertEquals(30, page.height)
        assertEquals(BufferedImage.TYPE_BYTE_GRAY, page.type)
    }
}
