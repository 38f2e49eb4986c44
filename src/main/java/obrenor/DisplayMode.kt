package obrenor

/** What the album page shows; Album is the bucket list mode. */
sealed class DisplayMode {
    object Album : DisplayMode()
}
