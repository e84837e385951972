package stubs.servers

import android.os.Looper
import androidx.lifecycle.LiveData
import com.sylavia.common.model.ConfigModelReq
import com.sylavia.common.model.CreateUserReq
import com.sylavia.common.model.UserInfoModel
import com.sylavia.common.utils.MMKVUtils
import com.sylavia.sm.viewmodel.SplashViewModel
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf

/** Test support: the device signed in as the start does, "user_info" and "access_token" stored from the backend's answers. */
fun signIn(deviceId: String = "device-${System.nanoTime()}"): UserInfoModel {
    StubServers.start()
    val vm = SplashViewModel()
    vm.createUserOrQuery(CreateUserReq(deviceId, "test"))
    val user = vm.userInfoLiveData.await().data!!
    MMKVUtils.get().putObject("user_info", user)
    vm.getConfigInfo(ConfigModelReq(user.userId, "test"))
    MMKVUtils.get().putString("access_token", vm.configModelLiveData.await().data!!.accessToken)
    return user
}

/** Idles the main looper, moving its clock on by step each round, until done (at most 500 rounds). */
fun until(step: Duration = Duration.ZERO, done: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

fun <T> LiveData<T>.await(): T {
    until { value != null }
    return value!!
}

/** A w x h PNG file of background colour with a block (x, y, bw, bh) of colour block. */
fun png(w: Int, h: Int, background: Int, block: Int, x: Int, y: Int, bw: Int, bh: Int): File {
    val image = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
    for (j in 0 until h) for (i in 0 until w) {
        image.setRGB(i, j, if (i in x until x + bw && j in y until y + bh) block else background)
    }
    return File.createTempFile("img", ".png").also { ImageIO.write(image, "png", it) }
}
