/*
 * Runs UnzipCoroutineKt.unzip on a MusicPhotoEditPresenter for a good archive in the content
 * server's data folder and for a three-byte file. Failed tasks reach the TaskHost's onTaskFailed
 * and are kept in the failed list. Each run is followed by a wait until the presenter's task map
 * is empty.
 */
package obrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class UnzipCoroutineTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<UnzipTask> failed = new ArrayList<>();
    private final MusicPhotoEditPresenter presenter = new MusicPhotoEditPresenter(new TaskHost() {
        @Override
        public void onTaskFailed(UnzipTask task) {
            failed.add(task);
        }
    });

    private void unzip(UnzipTask task) throws Exception {
        // The task is registered under its name's hash before unzipping, and an empty map
        // afterwards means it was removed on either outcome.
        presenter.tasksOf().put(task.name().hashCode(), task);
        // The lambda adapts unzip into the runBlocking block by forwarding runBlocking's
        // continuation.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> UnzipCoroutineKt.unzip(presenter, task, continuation));
        ContentTestSupport.await(() -> presenter.tasksOf().isEmpty());
    }

    @Test
    public void anArchiveIsUnpackedBesideItselfAndABadOneFails() throws Exception {
        File data = folder.newFolder("server");
        try (ContentServer server = ContentServer.start(data)) {
            File archive = new File(data, "files/frames/wood.7z");
            unzip(new UnzipTask(archive.getPath(), "wood"));
            // The archive is unpacked beside itself into a folder named after the task, "wood".
            assertTrue(new File(archive.getParentFile(), "wood/frame/frame.png").isFile());
            assertTrue(failed.isEmpty());

            File bad = folder.newFile("bad.7z");
            Files.write(bad.toPath(), new byte[] {1, 2, 3});
            UnzipTask task = new UnzipTask(bad.getPath(), "bad");
            unzip(task);
            // Three arbitrary bytes do not form a readable archive, so exactly one failure is
            // reported and it is the same task object.
            assertEquals(1, failed.size());
            assertEquals(task, failed.get(0));
        }
    }
}
