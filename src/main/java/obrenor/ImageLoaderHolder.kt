package obrenor

/**
 * Holds the collage screens' outside services: the event tracker and the image service (pick,
 * save, hand on to the editor or the saved page). Both can be replaced; by default they are the
 * project's own.
 */
object ImageLoaderHolder {
    @JvmStatic
    var eventTracker: CollageEventTracker? = LogEventTracker()

    @JvmStatic
    var imageService: ImageService? = CollageImageService()
}
