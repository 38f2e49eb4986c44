package obrenor

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File

/**
 * Loads images into views through Glide; local paths and remote urls alike.
 */
object ImageLoader {

    /** A path on disk becomes a file uri; anything else is parsed as it is. */
    @JvmStatic
    fun parseUri(url: String): Uri =
        if (url.startsWith("/")) Uri.fromFile(File(url)) else Uri.parse(url)

    /** A path or url as Glide loads it; null stays null. */
    @JvmStatic
    fun getPath(path: String?): Uri? = path?.let { parseUri(it) }

    @JvmStatic
    fun load(
        view: ImageView,
        url: String?,
        placeholder: Int = 0,
        errorPlaceholder: Int = 0,
        diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC,
        centerCrop: Boolean = false,
        dontAnimate: Boolean = false
    ) {
        var request = Glide.with(view).load(if (url.isNullOrEmpty()) null else parseUri(url))
            .placeholder(placeholder)
            .error(errorPlaceholder)
            .diskCacheStrategy(diskCacheStrategy)
        if (centerCrop) request = request.centerCrop()
        if (dontAnimate) request = request.dontAnimate()
        request.into(view)
    }
}
