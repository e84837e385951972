/*
 * Builds Coil image loaders for an activity: one with memory and disk caches, and one able to
 * decode video frames as cover images. Each call creates a fresh loader, so memory-cache entries
 * are not shared between loaders, while disk entries persist in a fixed directory under the cache
 * dir.
 */
package com.sylavia.common.utils

import androidx.fragment.app.FragmentActivity

import coil.ImageLoader
import coil.decode.VideoFrameDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy

object CoilImageLoaderUtil {

    /**
     * 获取本地缓存
     */
    fun getCacheLoader(activity: FragmentActivity): ImageLoader {
        return ImageLoader.Builder(activity)
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCache {
                DiskCache.Builder()
                    .directory(activity.cacheDir.resolve("image_manager_disk_cache"))
                    .maxSizePercent(0.04)
                    .build()
            }
            .memoryCache {
                MemoryCache.Builder(activity).maxSizePercent(0.25).build()
            }
            .build()
    }

    /**
     * 视频封面加载
     */
    fun getVideoLoader(activity: FragmentActivity): ImageLoader {
        // No caches are configured here, so Coil's defaults apply.
        return ImageLoader.Builder(activity).components {
            add(VideoFrameDecoder.Factory())
        }.build()
    }
}
