package obrenor

/** A local 7z archive to unpack beside itself, into a folder of the task's name. */
class UnzipTask(private val path: String, private val name: String) {
  fun path(): String = path

  fun name(): String = name
}
