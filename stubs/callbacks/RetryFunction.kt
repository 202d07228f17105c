// Stand-in for the producePath lambda of androidx.datastore.preferences.PreferenceDataStoreFactory.create (private there): the file from produceFile, checked to be a .preferences_pb file, as an absolute okio Path.
package callbacks

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

class RetryFunction(@Suppress("UNUSED_PARAMETER") kind: Int, private val produceFile: () -> Any?) : () -> Path {
    override fun invoke(): Path {
        val file = produceFile() as File
        check(file.extension == "preferences_pb") {
            "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
        }
        return file.absoluteFile.toOkioPath()
    }
}
