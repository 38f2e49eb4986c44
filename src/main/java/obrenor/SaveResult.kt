package obrenor

/** The files a collage save wrote: the picture and, when it could be made, its thumbnail. */
class SaveResult(val imagePath: String, val thumbnailPath: String?)
